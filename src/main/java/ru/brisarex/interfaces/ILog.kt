package ru.brisarex.interfaces

import android.content.Context

/**
 * Error log that a library hands its errors to; the app supplies it.
 */
interface ILog {

    fun e(ex: Throwable)

    /**
     * context is nullable, so implementations must handle null.
     */
    fun e(context: Context?, ex: Throwable)
}

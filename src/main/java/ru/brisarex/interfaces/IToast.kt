package ru.brisarex.interfaces

import android.content.Context
import android.widget.Toast

/**
 * Styled toasts that a library shows through the app; each returns the toast, for the caller to
 * show.
 */
interface IToast {

    fun success(context: Context, message: String): Toast

    /**
     * duration takes Toast.LENGTH_SHORT or Toast.LENGTH_LONG.
     */
    fun success(context: Context, message: String, duration: Int): Toast

    fun info(context: Context, message: String): Toast

    fun warning(context: Context, message: String): Toast

    fun error(context: Context, message: String): Toast
}

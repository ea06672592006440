package ru.garralia

import android.content.Context

object AppLog {
    /**
     * Routes through BROWSER.log, so BROWSER.init must have run before the first call.
     */
    fun e(context: Context?, ex: Throwable) {
        // Before BROWSER.init this throws UninitializedPropertyAccessException.
        BROWSER.log.e(context, ex)
    }
}

/*
 * Forwards an error and an optional context to the logger held by MENU.
 */
package ru.quaretia

import android.content.Context

object AppLog {
    fun e(context: Context?, ex: Throwable) {
        MENU.log.e(context, ex)
    }
}

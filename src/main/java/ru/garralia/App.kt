package ru.garralia

import android.app.Application

/**
 * The browser module's view of the application that BROWSER.init was given.
 */
object App {
    /**
     * Throws NullPointerException if BROWSER.init has not run.
     */
    val instance: Application
        get() = BROWSER.application
}

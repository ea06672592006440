package ru.selvavio

import android.app.Application
import android.content.res.Configuration

/**
 * The application's start-up hooks, which App calls: init from attachBaseContext, then
 * onApplicationCreate and onConfigurationChanged as the framework calls App's.
 */
open class CoreBase {

    /**
     * Called from attachBaseContext, before onCreate. The empty bodies let Core override only what
     * it needs.
     */
    open fun init(application: Application) {
    }

    open fun onApplicationCreate(application: Application) {
    }

    open fun onConfigurationChanged(application: Application, newConfig: Configuration) {
    }
}

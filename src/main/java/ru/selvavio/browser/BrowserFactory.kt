package ru.selvavio.browser

import ru.garralia.Factory

/**
 * The browser module's parts as the app uses them: the module's own.
 */
class BrowserFactory : Factory()

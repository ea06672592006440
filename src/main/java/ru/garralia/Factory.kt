package ru.garralia

import android.webkit.WebViewClient

/**
 * Builds the browser module's parts; an app subclass, passed to BROWSER.init, may swap them.
 */
open class Factory {
    /**
     * Returns WebViewClient, so a replacement need not extend BrowserWebViewClient.
     */
    open fun newBrowserWebViewClient(listener: BrowserWebViewClient.IBrowserClientListener): WebViewClient {
        return BrowserWebViewClient(listener)
    }
}

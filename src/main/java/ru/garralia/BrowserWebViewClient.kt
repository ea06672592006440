/*
 * Routes every navigation through the listener. http and https links on the listener's target host
 * are loaded by listener.loadUrl, and any other link becomes an ACTION_VIEW intent. Page start and
 * finish drive listener.setLoading. A failed main-frame load switches to the listener's empty
 * page.
 */
package ru.garralia

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.view.ViewGroup

/**
 * Keeps the pages of the target host in the app's browser screen and hands links to other hosts
 * and other schemes (tel:, mailto:, …) to the system.
 */
open class BrowserWebViewClient(private val listener: IBrowserClientListener) : WebViewClient() {

    /**
     * What the browser screen supplies; BrowserWebChromeClient takes the same listener for file
     * choosing and popups.
     */
    interface IBrowserClientListener {
        /**
         * Compared with Uri.host exactly, so a subdomain counts as another host and opens outside
         * the app.
         */
        val targetUrlHost: String

        fun getContext(): Context

        fun setLoading(loading: Boolean)

        fun loadEmptyPage()

        fun loadUrl(url: String?)

        fun setCurrentUrl(value: String?)

        fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                              fileChooserParams: WebChromeClient.FileChooserParams?): Boolean

        fun createPopupWebView(): WebView?

        fun getPopupWebView(): WebView?

        fun setPopupWebView(view: WebView)

        fun getPopupWebViewContainer(): ViewGroup?
    }

    /**
     * Returns true in both branches, so the WebView never follows a link by itself; even
     * target-host links are loaded by listener.loadUrl.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if ((uri.scheme == "http" || uri.scheme == "https") && uri.host == listener.targetUrlHost) {
            listener.loadUrl(uri.toString())
        } else {
            try {
                listener.getContext().startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                AppLog.e(listener.getContext(), e)
            }
        }
        return true
    }

    override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
        listener.setLoading(true)
    }

    override fun onPageFinished(view: WebView, url: String?) {
        listener.setLoading(false)
    }

    /**
     * Errors for subresources such as images are ignored; only a failed page load turns off
     * loading and shows the empty page.
     */
    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        if (request.isForMainFrame) {
            listener.setLoading(false)
            listener.loadEmptyPage()
        }
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // Cancelling stops the load on any certificate error, and the loading state is cleared
        // here as well.
        handler.cancel()
        listener.setLoading(false)
    }
}

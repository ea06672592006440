/*
 * Forwards file-chooser requests to the listener. For window.open() it takes a popup WebView from
 * the listener, adds it to the listener's container and hands it back to the opening page through
 * the result message. onCloseWindow removes that popup from the container again.
 */
package ru.garralia

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Passes file uploads to the browser screen and opens window.open() pages in a popup WebView over
 * the page.
 */
open class BrowserWebChromeClient(private val listener: BrowserWebViewClient.IBrowserClientListener) : WebChromeClient() {

    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                                   fileChooserParams: FileChooserParams?): Boolean =
        listener.onShowFileChooser(webView, filePathCallback, fileChooserParams)

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // Returning false when the listener gives no popup tells the WebView that no window was
        // created.
        val popup = listener.createPopupWebView() ?: return false
        popup.settings.javaScriptEnabled = true
        popup.webViewClient = WebViewClient()
        // The popup shares this client, so its own window.open and window.close calls come back
        // here.
        popup.webChromeClient = this
        listener.getPopupWebViewContainer()?.addView(popup)
        (resultMsg.obj as WebView.WebViewTransport).webView = popup
        // The transport has to be filled in before the message is sent, or the new window has no
        // WebView.
        resultMsg.sendToTarget()
        return true
    }

    override fun onCloseWindow(window: WebView) {
        listener.getPopupWebViewContainer()?.removeView(window)
    }
}

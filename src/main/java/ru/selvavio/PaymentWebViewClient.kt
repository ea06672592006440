/*
 * Runs a payment page inside a WebView, telling a PaymentWebViewListener when each page starts and
 * finishes loading and passing on the bank order id once navigation reaches the return URL. Both
 * URL-loading overrides load the URL in the same view themselves and report it as handled. Pages
 * with SSL errors are cancelled, and load errors are only logged.
 */
package ru.selvavio

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslError
import android.os.Build
import android.util.Log
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class PaymentWebViewClient(val listener: PaymentWebViewListener) : WebViewClient() {

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        handler?.cancel() // Не загружаем страницу с недействительным сертификатом
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        listener.setLoading(true)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        listener.setLoading(false)
    }

    // Обработка переадресации
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Matching is by substring, so any URL that contains PaymentActivity.returnUrl counts. The
        // orderId query parameter is passed on only if it exists; for example,
        // returnUrl?orderId=42 yields "42".
        if (url?.contains(PaymentActivity.returnUrl) == true) {
            val bankOrderId = Uri.parse(url).getQueryParameter("orderId")
            if (bankOrderId != null) {
                listener.onPaymentResult(bankOrderId)
            }
        }
        // The URL is still loaded in the same view, even the return URL. Returning true tells
        // WebView that the navigation has been handled here.
        view?.loadUrl(url ?: "")
        return true
    }


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Below Lollipop, returning false lets WebView handle the request itself.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val url: String? = request?.url?.toString()
            if (url?.contains(PaymentActivity.returnUrl) == true) {
                val bankOrderId = request?.url?.getQueryParameter("orderId")
                if (bankOrderId != null) {
                    listener.onPaymentResult(bankOrderId)
                }
            }
            view?.loadUrl(url ?: "")
            true
        } else false
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        // A null description is logged as an empty string.
        Log.e(TAG, description ?: "")
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        Log.e(TAG, error.toString())
        super.onReceivedError(view, request, error)
    }

    companion object {
        const val TAG: String = "PaymentWebViewClient"
    }

}

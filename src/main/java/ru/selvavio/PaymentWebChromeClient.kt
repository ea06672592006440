package ru.selvavio

import android.webkit.WebChromeClient

/**
 * The payment page's chrome client: the page runs as it is, with no popups or uploads.
 */
class PaymentWebChromeClient : WebChromeClient()

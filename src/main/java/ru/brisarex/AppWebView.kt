package ru.brisarex

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * The WebView that the app's layouts name.
 */
open class AppWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.webViewStyle
) : WebView(context, attrs, defStyleAttr)

package ru.brisarex

import android.text.Spanned
import androidx.core.text.HtmlCompat

object HtmlUtils {

    /**
     * Legacy mode separates block elements with blank lines.
     */
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)
}

/**
 * The same conversion under the name that StringUtils.kt and the menu models call.
 */
typealias StringUtils = HtmlUtils

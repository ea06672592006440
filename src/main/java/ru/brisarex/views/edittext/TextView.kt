/*
 * Converts HTML to spans with HtmlUtils, then swaps each URL span for a clickable span over the
 * same range, which passes the link's URL to onLink. LinkMovementMethod is set so that taps on
 * those spans reach onClick.
 */
package ru.brisarex.views.edittext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import ru.brisarex.HtmlUtils

object TextView {

    /**
     * Shows the HTML with its links handed to onLink instead of being opened.
     */
    fun android.widget.TextView.setTextViewHTML(html: String, onLink: (String) -> Unit) {
        // A mutable copy is needed because spans are removed and added in the loop below.
        val text = SpannableStringBuilder(HtmlUtils.fromHtml(html))
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) = onLink(span.url)
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        setText(text)
        movementMethod = LinkMovementMethod.getInstance()
    }
}

package ru.garralia

import android.webkit.JavascriptInterface
import androidx.core.util.Pair
import org.json.JSONObject
import ru.garralia.fragments.IHtmlOutInterface

/**
 * The page's "HtmlOutInterface" object: HtmlOutInterface.saveFormValues('{"name":"…"}') keeps the
 * form's values for the next visit.
 */
class HtmlOutInterface(private val listener: IHtmlOutInterface) {

    /**
     * Called on a WebView thread, not on the main thread.
     */
    @JavascriptInterface
    fun saveFormValues(json: String) {
        val values = JSONObject(json)
        // Malformed JSON throws JSONException out of the bridge. Non-string values are turned into
        // strings.
        listener.saveFormValues(values.keys().asSequence().map { Pair(it, values.getString(it)) }.toList())
    }
}

package ru.brisarex

import org.json.JSONObject

/**
 * createJSONObject removes every U+FEFF in the text, wherever it stands. Malformed JSON still
 * throws JSONException.
 */
object AppJSONObject {

    /**
     * A leading byte-order mark is dropped first, since JSONObject fails on text that starts with one.
     */
    fun createJSONObject(json: String): JSONObject = JSONObject(json.replace("\uFEFF", ""))
}

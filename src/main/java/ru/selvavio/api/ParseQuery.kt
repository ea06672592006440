package ru.selvavio.api

import android.content.Context
import org.json.JSONObject
import ru.selvavio.api.model.ApiItem

/**
 * A query on one class of the backend's data store, run by find() through SelvaVioApi.find. The
 * condition is a JSON object of column → value; a value {"$ne": v} asks for rows whose column
 * differs from v. find() blocks on the network.
 */
class ParseQuery private constructor(private val className: String) {

    private val condition = JSONObject()

    fun whereEqualTo(key: String, value: Any?) {
        // A second condition on the same key replaces the first.
        condition.put(key, value)
    }

    fun whereNotEqualTo(key: String, value: Any?) {
        // The backslash escapes Kotlin's template sign, so the key is the literal $ne.
        condition.put(key, JSONObject().put("\$ne", value))
    }

    fun find(): List<ApiItem> = SelvaVioApi.find(className, condition)

    companion object {
        // context is not used. Each call starts with an empty condition.
        fun getQuery(context: Context, className: String) = ParseQuery(className)
    }
}

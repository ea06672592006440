package ru.selvavio.api.model

import android.content.Context
import ru.selvavio.api.SelvaVioApi

/**
 * One row of a class (table) in the backend's data store, which queryData, saveData and
 * deleteData work on. The row's id lives among its values under "objectId", so a saved item with
 * an id updates that row and one without adds a row. save() and delete() block on the network.
 */
class ApiItem(context: Context, val className: String) {

    /**
     * A LinkedHashMap keeps the keys in insertion order.
     */
    val values: MutableMap<String, Any?> = LinkedHashMap()

    /**
     * Set by put, cleared by a save; SelvaVioApi.save leaves unchanged items out.
     */
    var changed = false

    /**
     * Setting objectId does not mark the item changed.
     */
    var objectId: String?
        get() = values[OBJECT_ID]?.toString()
        set(value) {
            // Null removes the key, so the next save adds a new row.
            if (value == null) values.remove(OBJECT_ID) else values[OBJECT_ID] = value
        }

    fun put(key: String, value: Any?) {
        values[key] = value
        // Marking only here lets putAny load backend values without making the item look edited.
        changed = true
    }

    /**
     * Takes a value as the backend sent it, without marking the item changed.
     */
    fun putAny(key: String, value: Any?) {
        values[key] = value
    }

    /**
     * Numbers and numeric text are read as Int; anything else gives defaultValue.
     */
    fun getInt(key: String, defaultValue: Int): Int = when (val value = values[key]) {
        is Number -> value.toInt()
        is String -> value.toIntOrNull() ?: defaultValue
        else -> defaultValue
    }

    fun save() {
        SelvaVioApi.save(this)
        // Cleared only after save returns; if save throws, the item stays changed.
        changed = false
    }

    fun delete() {
        SelvaVioApi.delete(this)
    }

    companion object {
        private const val OBJECT_ID = "objectId"
    }
}

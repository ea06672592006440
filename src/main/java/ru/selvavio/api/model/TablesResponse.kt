package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The devices a disconnect took off their tables, each with the table it left.
 */
class TablesResponse {

    /**
     * Null when the body has no items field; Gson keeps the default.
     */
    @SerializedName("items")
    @Expose
    var items: List<Item>? = null

    /**
     * One entry per device; tableNum may be null.
     */
    class Item {

        @SerializedName("deviceId")
        @Expose
        var deviceId: String? = null

        @SerializedName("tableNum")
        @Expose
        var tableNum: Int? = null
    }
}

package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The songs asked for at a table (or, for a DJ, at all tables), in queue order.
 */
class SongsResponse {

    /**
     * Stays null when the body has no items field, as Gson then keeps the default.
     */
    @SerializedName("items")
    @Expose
    var items: List<RequestSongItem>? = null
}

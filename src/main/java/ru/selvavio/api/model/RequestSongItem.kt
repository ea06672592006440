package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A song asked for at a table: who asked, whether it has been sung, and its place in the queue.
 * objectId is the backend's id of the request (null for a new one).
 */
class RequestSongItem : SongItem() {

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    /**
     * A new request starts as not sung.
     */
    @SerializedName("executed")
    @Expose
    var executed: Boolean = false

    @SerializedName("sortOrder")
    @Expose
    var sortOrder: Int = 0

    /**
     * Stays null until the backend has given the request an id.
     */
    @SerializedName("objectId")
    @Expose
    var objectId: String? = null

    /**
     * Nullable, so a request can be made without a table.
     */
    @SerializedName("tableNum")
    @Expose
    var tableNum: Int? = null
}

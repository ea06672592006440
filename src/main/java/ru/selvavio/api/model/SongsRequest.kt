/*
 * Request body wrapping song requests as the items array.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SongsRequest {

    @SerializedName("items")
    @Expose
    var items: Array<RequestSongItem>? = null
}

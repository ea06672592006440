/*
 * Gson fills each field from the JSON key of the same name. The two booleans stay false when their
 * key is absent. The class is open so that RequestSongItem can add a request's queue fields.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A karaoke song; songId is its number in the karaoke catalogue.
 */
open class SongItem {

    @SerializedName("songId")
    @Expose
    var songId: String? = null

    @SerializedName("author")
    @Expose
    var author: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("type")
    @Expose
    var type: String? = null

    @SerializedName("isFavorite")
    @Expose
    var isFavorite: Boolean = false

    @SerializedName("backVocal")
    @Expose
    var backVocal: Boolean = false

    @SerializedName("comment")
    @Expose
    var comment: String? = null
}

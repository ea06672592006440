package ru.quaretia.model

import com.google.gson.annotations.SerializedName

/**
 * What a section shows: a list of items, or images only (a gallery).
 */
enum class ContentType {
    /**
     * Gson reads the JSON text "empty" into this; a value matching no constant reads as null.
     */
    @SerializedName("empty")
    CONTENT_TYPE_EMPTY,

    @SerializedName("images")
    CONTENT_TYPE_IMAGES
}

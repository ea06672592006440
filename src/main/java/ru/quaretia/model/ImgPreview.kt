package ru.quaretia.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An image of a menu item, {"path": url} in the menu data.
 */
class ImgPreview(
    @SerializedName("path")
    @Expose
    var path: String?
) : Serializable

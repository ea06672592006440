package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The table the device now sits at (after disconnecting: the one it left, or null).
 */
class TableResponse(
    @SerializedName("tableNum")
    @Expose
    var tableNum: Int? = null
)

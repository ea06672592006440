package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A place to collect a pickup order; its name is what the points spinner shows.
 */
class PickupPoint : Serializable {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    /**
     * A point without a name shows blank in the spinner.
     */
    override fun toString() = name ?: ""
}

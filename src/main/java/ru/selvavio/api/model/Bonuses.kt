package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A missing balance leaves null.
 */
class Bonuses {

    /**
     * The number of bonuses, as text (e.g. "350").
     */
    @SerializedName("balance")
    @Expose
    var balance: String? = null
}

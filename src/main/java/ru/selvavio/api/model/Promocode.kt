package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The member's own code, which friends enter at registration; shareMessage is the text offered
 * for sharing it.
 */
class Promocode {

    @JvmField
    @SerializedName("code")
    @Expose
    var code: String? = null

    @SerializedName("shareMessage")
    @Expose
    var shareMessage: String? = null
}

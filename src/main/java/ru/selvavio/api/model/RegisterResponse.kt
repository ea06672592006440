package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterResponse : SelvaVioResponse() {

    /**
     * Null when the reply has no user key.
     */
    @SerializedName("user")
    @Expose
    var user: User? = null

    /**
     * The welcome bonuses given for a friend's promocode; null when none were given.
     */
    @SerializedName("hello_bonuses")
    @Expose
    var hello_bonuses: Double? = null
}

package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A user that has a promocode is already in the bonus programme; one without must register.
 */
class CheckSmsResponse : SelvaVioResponse() {

    /**
     * Null when the reply has no user key.
     */
    @SerializedName("user")
    @Expose
    var user: User? = null
}

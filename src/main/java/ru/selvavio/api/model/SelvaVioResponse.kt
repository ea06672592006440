package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The common part of the backend's replies: a refused request comes back with an error message,
 * the login calls with a token.
 */
open class SelvaVioResponse {

    /**
     * Check this first: a refused request comes back with it set, and the other fields may then be
     * empty.
     */
    @SerializedName("error")
    @Expose
    var error: Error? = null

    /**
     * Only the login calls fill token; in other replies it stays null.
     */
    @SerializedName("token")
    @Expose
    var token: String? = null

    class Error {

        @SerializedName("message")
        @Expose
        var message: String? = null
    }
}

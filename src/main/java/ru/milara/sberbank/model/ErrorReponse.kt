package ru.milara.sberbank.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The gateway's error fields; errorCode is 0 or absent on success (see OrderStatusExtendedError).
 */
open class ErrorReponse {

    /**
     * Boxed, so an absent errorCode stays null instead of reading as 0.
     */
    @SerializedName("errorCode")
    @Expose
    var errorCode: Int? = null

    @SerializedName("errorMessage")
    @Expose
    var errorMessage: String? = null
}

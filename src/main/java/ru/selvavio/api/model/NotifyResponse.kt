package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The texts of the dialogs shown after registration (regSuccess) and on the bonuses screen after
 * welcome bonuses were given (welcome).
 */
class NotifyResponse {

    /**
     * Null when the reply holds no welcome text; either dialog's text may be absent.
     */
    @SerializedName("welcome")
    @Expose
    var welcome: NotifyInfo? = null

    @SerializedName("regSuccess")
    @Expose
    var regSuccess: NotifyInfo? = null
}

/*
 * Gson model of a reply that adds the programme member, read from key "user".
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class UserInfoResponse : SelvaVioResponse() {

    @SerializedName("user")
    @Expose
    var user: User? = null
}

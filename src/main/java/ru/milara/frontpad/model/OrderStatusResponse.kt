/*
 * Gson fills the three fields from the status reply, and a key missing from the JSON leaves its
 * field null.
 */
package ru.milara.frontpad.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderStatusResponse {

    @SerializedName("result")
    @Expose
    var result: String? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

    @SerializedName("status")
    @Expose
    var status: String? = null
}

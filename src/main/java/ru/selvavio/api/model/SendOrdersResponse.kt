/*
 * Gson model for the result of sending orders; timer keeps 3600 unless the response supplies its
 * own value.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class SendOrdersResponse : SelvaVioResponse() {

    @SerializedName("status")
    @Expose
    var status: String? = null

    @SerializedName("timer")
    @Expose
    var timer: Long? = 3600L

    @SerializedName("order")
    @Expose
    var order: Order? = null
}

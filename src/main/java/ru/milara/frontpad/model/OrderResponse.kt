package ru.milara.frontpad.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The reply to a new order; the app also keeps its own orders in this form, with their timer.
 */
class OrderResponse {

    /**
     * Every field is nullable, since Gson leaves any absent key as null.
     */
    @SerializedName("result")
    @Expose
    var result: String? = null

    @SerializedName("error")
    @Expose
    var error: String? = null

    /**
     * The property names keep the JSON's snake case, so callers use order_id and order_number.
     */
    @SerializedName("order_id")
    @Expose
    var order_id: String? = null

    @SerializedName("order_number")
    @Expose
    var order_number: String? = null

    @SerializedName("warnings")
    @Expose
    var warnings: Warnings? = null

    /**
     * Seconds the order is expected to take.
     */
    @SerializedName("timer")
    @Expose
    var timer: Long? = null
}

package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * discount is a fraction of the order (0 for a coupon that does not apply); text tells the user
 * what the coupon gives or why it does not apply.
 */
class CouponResponse {

    /**
     * A fraction: 0.1 on an order of 2000 takes off 200. Null if the reply had no discount.
     */
    @SerializedName("discount")
    @Expose
    var discount: Double? = null

    @SerializedName("text")
    @Expose
    var text: String? = null
}

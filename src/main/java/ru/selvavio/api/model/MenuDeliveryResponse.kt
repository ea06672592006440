package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The ordering terms for this user: discount is a fraction (0.05 takes 5% off), mincost the
 * smallest order; user is null without a valid token.
 */
class MenuDeliveryResponse {

    /**
     * With 0.05, an order of 2000 costs 1900.
     */
    @SerializedName("discount")
    @Expose
    var discount: Double? = null

    /**
     * Null if the reply had no mincost.
     */
    @SerializedName("mincost")
    @Expose
    var mincost: Double? = null

    @SerializedName("user")
    @Expose
    var user: User? = null
}

package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A delivery zone with its terms; its name is what the zone spinner shows.
 */
class Location {

    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("terms")
    @Expose
    var terms: Terms? = null

    /**
     * A zone without a name shows blank rather than the object's default text.
     */
    override fun toString() = name ?: ""

    /**
     * Delivery costs deliveryCost for orders below deliveryFree; deliveryInfo tells the user so.
     */
    class Terms {

        /**
         * With deliveryFree 1500 and deliveryCost 200, an order of 1200 pays 200 for delivery and
         * one of 1500 pays nothing.
         */
        @SerializedName("deliveryFree")
        @Expose
        var deliveryFree: Double? = null

        @SerializedName("deliveryCost")
        @Expose
        var deliveryCost: Double? = null

        @SerializedName("deliveryInfo")
        @Expose
        var deliveryInfo: String? = null
    }
}

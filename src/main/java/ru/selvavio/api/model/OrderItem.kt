package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One line of an order: a dish (or, inside mods, a modifier of it), its count and its price in
 * roubles.
 */
class OrderItem : Serializable {

    @SerializedName("id")
    @Expose
    var id: String = ""

    @SerializedName("external_id")
    @Expose
    var external_id: String? = null

    /**
     * Defaults to 0, so an item whose count was never set sends 0.
     */
    @SerializedName("amount")
    @Expose
    var amount: Int = 0

    @SerializedName("original_cost")
    @Expose
    var original_cost: Int? = null

    /**
     * Each mod is an OrderItem of its own, so mods can nest. The list starts empty, never null.
     */
    @SerializedName("mods")
    @Expose
    var mods: ArrayList<OrderItem> = arrayListOf()
}

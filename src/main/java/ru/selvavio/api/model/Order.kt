package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * An order as the backend took it: its number and the total it charges, as text.
 */
class Order {

    @SerializedName("id")
    @Expose
    var id: String? = null

    /**
     * Kept as text; parse it before doing sums.
     */
    @SerializedName("totalCost")
    @Expose
    var totalCost: String? = null
}

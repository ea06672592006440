package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The statuses of the orders asked for; an order the backend does not know is left out.
 */
class OrdersResponse {

    /**
     * Match by id, not by position: unknown orders are left out, so the list can be shorter than
     * the ids asked for.
     */
    @SerializedName("items")
    @Expose
    var items: List<Item>? = null

    class Item {

        @SerializedName("id")
        @Expose
        var id: String? = null

        @SerializedName("status")
        @Expose
        var status: String? = null
    }
}

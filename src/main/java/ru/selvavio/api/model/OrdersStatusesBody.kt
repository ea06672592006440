/*
 * Request body listing the order ids whose statuses are asked for.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrdersStatusesBody {

    @SerializedName("ids")
    @Expose
    var ids: Array<String?>? = null
}

/*
 * Gson writes this as {"query": …, "count": …} and leaves a null field out by default.
 */
package ru.milara.dadata.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AddressRequest {

    @SerializedName("query")
    @Expose
    var query: String? = null

    @SerializedName("count")
    @Expose
    var count: Int? = null
}

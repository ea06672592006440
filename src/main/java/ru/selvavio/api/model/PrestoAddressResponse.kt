/*
 * Gson model for an address reply; both fields stay null when absent, and Serializable lets it
 * travel in a Bundle.
 */
package ru.selvavio.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class PrestoAddressResponse : Serializable {
    @SerializedName("addressFull")
    var addressFull: String? = null

    @SerializedName("addressJSON")
    var addressJSON: String? = null
}

/*
 * Gson reads this from the suggestions reply; a key missing from the JSON leaves its field null,
 * so callers must expect a null list or null values.
 */
package ru.milara.dadata.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The suggested addresses, best match first.
 */
class AddressResponse {

    @SerializedName("suggestions")
    @Expose
    var suggestions: List<Suggestion>? = null

    class Suggestion {

        @SerializedName("value")
        @Expose
        var value: String? = null

        @SerializedName("unrestricted_value")
        @Expose
        var unrestrictedValue: String? = null
    }
}

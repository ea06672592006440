/*
 * Gson model for an invalid product keys list, null when absent.
 */
package ru.milara.frontpad.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Warnings {
    @SerializedName("invalid_product_keys")
    @Expose
    var invalidProductKeys: List<Int>? = null
}

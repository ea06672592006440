package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderBonusesInfo {

    /**
     * The largest share of an order, in percent, that bonuses may pay.
     */
    @SerializedName("maxPercents")
    @Expose
    var maxPercents: Double? = null
}

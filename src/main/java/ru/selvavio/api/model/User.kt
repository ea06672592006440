package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A member of the bonus programme. promocode and bonuses are plain fields, as the data binding of
 * the bonuses screen reads them.
 */
class User {

    @SerializedName("deviceId")
    @Expose
    var deviceId: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @JvmField
    @SerializedName("promocode")
    @Expose
    var promocode: Promocode? = null

    /**
     * Same as promocode: a field the bonuses screen binds to.
     */
    @JvmField
    @SerializedName("bonuses")
    @Expose
    var bonuses: Bonuses? = null
}

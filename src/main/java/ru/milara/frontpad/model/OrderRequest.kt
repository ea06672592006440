/*
 * Order payload whose Gson keys match the short address keys in ClientInfoResponse (home, pod, et,
 * apart, descr), while the Kotlin properties use longer names. It is Serializable, so the whole
 * request can go through Java serialization.
 */
package ru.milara.frontpad.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OrderRequest : Serializable {

    /**
     * Non-null with a 0.0 default, so this key is always written. The nullable pay, person, sale
     * and sale_amount are dropped from the output while null, because Gson skips nulls by default.
     */
    @SerializedName("amount")
    @Expose
    var amount: Double = 0.0

    @SerializedName("pay")
    @Expose
    var pay: String? = null

    @SerializedName("person")
    @Expose
    var person: Int? = null

    @SerializedName("sale")
    @Expose
    var sale: Int? = null

    @SerializedName("sale_amount")
    @Expose
    var sale_amount: Double? = null

    @SerializedName("score")
    @Expose
    var score: Double = 0.0

    /**
     * The brackets belong to the key itself: Gson writes the literal name product[], and
     * product_kol[] below works the same way.
     */
    @SerializedName("product[]")
    @Expose
    var product: List<String> = emptyList()

    @SerializedName("product_kol[]")
    @Expose
    var product_kol: List<Int> = emptyList()

    @SerializedName("street")
    @Expose
    var street: String = ""

    @SerializedName("home")
    @Expose
    var house: String = ""

    @SerializedName("pod")
    @Expose
    var entrance: String = ""

    @SerializedName("et")
    @Expose
    var floor: String = ""

    @SerializedName("apart")
    @Expose
    var apartment: String = ""

    @SerializedName("phone")
    @Expose
    var phone: String = ""

    @SerializedName("descr")
    @Expose
    var comment: String = ""

    @SerializedName("name")
    @Expose
    var name: String = ""
}

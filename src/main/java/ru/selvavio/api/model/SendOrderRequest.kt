package ru.selvavio.api.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * An order as sendorders2 takes it in JSON. The backend reads the point's id and the bonuses
 * written off under the names the form version of the call uses (pointID, off_bonuses).
 */
class SendOrderRequest : Serializable {

    @SerializedName("token")
    @Expose
    var token: String? = null

    @SerializedName("name")
    @Expose
    var name: String? = null

    @SerializedName("phone")
    @Expose
    var phone: String? = null

    @SerializedName("city")
    @Expose
    var city: String? = null

    @SerializedName("location")
    @Expose
    var location: String? = null

    @SerializedName("street")
    @Expose
    var street: String? = null

    @SerializedName("home")
    @Expose
    var home: String? = null

    @SerializedName("housing")
    @Expose
    var housing: String? = null

    @SerializedName("entrance")
    @Expose
    var entrance: String? = null

    @SerializedName("floor")
    @Expose
    var floor: String? = null

    @SerializedName("apart")
    @Expose
    var apart: String? = null

    @SerializedName("addressFull")
    @Expose
    var addressFull: String? = null

    /**
     * A JSON string nested inside the JSON body, not an object.
     */
    @SerializedName("addressJSON")
    @Expose
    var addressJSON: String? = null

    @SerializedName("point")
    @Expose
    var point: String? = null

    /**
     * The field is pointId, but the JSON key is pointID, the name the backend reads.
     */
    @SerializedName("pointID")
    @Expose
    var pointId: String? = null

    /**
     * 0 for delivery, 1 for pickup.
     */
    @SerializedName("type")
    @Expose
    var type: Int? = null

    @SerializedName("comment")
    @Expose
    var comment: String? = null

    @SerializedName("payment")
    @Expose
    var payment: String? = null

    /**
     * CARD, CASH or ONLINE.
     */
    @SerializedName("paymentType")
    @Expose
    var paymentType: String? = null

    /**
     * The field is bonusesMinus, but the JSON key is off_bonuses, the name the backend reads.
     */
    @SerializedName("off_bonuses")
    @Expose
    var bonusesMinus: Double? = null

    /**
     * The basket's sum before discount, bonuses and coupon.
     */
    @SerializedName("orderCost")
    @Expose
    var orderCost: Double? = null

    @SerializedName("deliveryCost")
    @Expose
    var deliveryCost: Double? = null

    /**
     * One line of HTML per item, for the staff to read.
     */
    @SerializedName("product")
    @Expose
    var product: ArrayList<String> = arrayListOf()

    /**
     * The structured lines, sent alongside the HTML in product.
     */
    @SerializedName("items")
    @Expose
    var items: ArrayList<OrderItem> = arrayListOf()

    @SerializedName("couponName")
    @Expose
    var couponName: String? = null

    @SerializedName("couponDiscount")
    @Expose
    var couponDiscount: Double? = null
}

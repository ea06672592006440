/*
 * Gson model of the extended order-status reply. It extends ErrorReponse, so the error fields
 * parsed there come along. Every field is nullable and stays null when its key is missing.
 */
package ru.milara.sberbank.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class OrderStatusExtendedResponse : ErrorReponse() {

    @SerializedName("actionCode")
    @Expose
    var actionCode: Int? = null

    @SerializedName("actionCodeDescription")
    @Expose
    var actionCodeDescription: String? = null

    @SerializedName("amount")
    @Expose
    var amount: Int? = null

    @SerializedName("attributes")
    @Expose
    var attributes: List<Attribute>? = null

    @SerializedName("bankInfo")
    @Expose
    var bankInfo: BankInfo? = null

    @SerializedName("currency")
    @Expose
    var currency: String? = null

    /**
     * Typed Long rather than Int, so large numeric values fit without overflow.
     */
    @SerializedName("date")
    @Expose
    var date: Long? = null

    /**
     * Elements are typed Any, so Gson builds generic containers: maps for JSON objects and Double
     * for numbers.
     */
    @SerializedName("merchantOrderParams")
    @Expose
    var merchantOrderParams: List<Any>? = null

    @SerializedName("orderNumber")
    @Expose
    var orderNumber: String? = null

    @SerializedName("orderStatus")
    @Expose
    var orderStatus: Int? = null

    @SerializedName("paymentAmountInfo")
    @Expose
    var paymentAmountInfo: PaymentAmountInfo? = null

    @SerializedName("terminalId")
    @Expose
    var terminalId: String? = null

}

/*
 * Gson model of the register reply: formUrl and orderId, plus the error fields from ErrorReponse.
 */
package ru.milara.sberbank.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class RegisterOrderResponse : ErrorReponse() {

    @SerializedName("formUrl")
    @Expose
    var formUrl: String? = null

    @SerializedName("orderId")
    @Expose
    var orderId: String? = null

}

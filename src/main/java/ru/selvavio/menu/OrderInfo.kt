/*
 * Holds the checkout form: pickup or delivery, contact, address, cutlery, comment and payment
 * flags. It is Serializable. Only pickup is observable, because its setter raises BR.pickup for
 * bound views.
 */
package ru.selvavio.menu

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import java.io.Serializable
import ru.selvavio.BR
import ru.selvavio.api.model.PickupPoint

class OrderInfo: BaseObservable(), Serializable {

    @get:Bindable
    var pickup: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.pickup)
        }

    var pickupPoint: PickupPoint? = null

    var name: String = ""
    var phone: String = ""

    var street: String = ""
    var house: String = ""
    var housing: String = ""
    var cutlery: String = ""

    var entrance: String = ""
    var floor: String = ""
    var apartment: String = ""

    var comment: String = ""

    var paymentCash: Boolean = true
    var paymentCard: Boolean = false
    var paymentOnline: Boolean = false


}

/*
 * Stores one past order, and showTimer shows its countdown only when the timer is non-zero and the
 * state is one of three listed values.
 */
package ru.quaretia.model

import java.io.Serializable

class OrderHistoryItem: Serializable {
    var dbId: Long? = null

    var id: String? = null

    var number: String? = null

    var timer: Long? = null

    var state: String? = null

    var dateTime: Long? = null

    var sum: Double? = null

    val showTimer: Boolean
        get() = (timer ?: 0L) != 0L && (state == "В пути"
                || state == "В ожидании"
                || state == "В производстве")

    companion object {
        const val TABLE_NAME = "OrdersHistory"
    }
}

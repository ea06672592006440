package ru.quaretia.model

import java.io.Serializable

/**
 * An order of the history with its items (OrderedItem.orderHistoryItemDbId = order.dbId).
 */
class OrderWithItems : Serializable {

    /**
     * Must be set before it is read, or lateinit throws.
     */
    lateinit var order: OrderHistoryItem

    @JvmField
    var items: List<OrderedItem> = emptyList()
}

package ru.quaretia.model

/**
 * An item of an order in the history; orderHistoryItemDbId is the dbId of its order.
 */
class OrderedItem : BarMenuItem() {

    /**
     * Null until the item is tied to an order.
     */
    var orderHistoryItemDbId: Long? = null

    companion object {
        fun createFromItem(item: BarMenuItem): OrderedItem = OrderedItem().copyStoredFields(item)
    }
}

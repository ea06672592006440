package ru.quaretia.model

/**
 * A row of the basket table.
 */
class BasketItem : BarMenuItem() {

    companion object {
        /**
         * dbId is copied too, so the new row carries the source item's row id.
         */
        fun createFromItem(item: BarMenuItem): BasketItem = BasketItem().copyStoredFields(item)
    }
}

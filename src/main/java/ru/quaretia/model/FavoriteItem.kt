package ru.quaretia.model

/**
 * A row of the favorite table.
 */
class FavoriteItem : BarMenuItem() {

    companion object {
        /**
         * dbId is copied too, so the new row carries the source item's row id.
         */
        fun createFromItem(item: BarMenuItem): FavoriteItem = FavoriteItem().copyStoredFields(item)
    }
}

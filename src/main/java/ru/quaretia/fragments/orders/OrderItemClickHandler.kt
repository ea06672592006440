package ru.quaretia.fragments.orders

import ru.quaretia.model.BarMenuItem

/**
 * The buttons of an item row or card: add one, take one off, mark as favourite.
 */
interface OrderItemClickHandler {

    /**
     * OrderItemInfoFragment binds itself to its layout as clickHandler for these.
     */
    fun onPlusClick(barMenuItem: BarMenuItem)

    fun onMinusClick(barMenuItem: BarMenuItem)

    fun onFavoriteClick(barMenuItem: BarMenuItem)
}

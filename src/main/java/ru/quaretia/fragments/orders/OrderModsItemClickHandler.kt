package ru.quaretia.fragments.orders

import ru.quaretia.model.BarMenuItem

/**
 * The buttons of an item card with mods: count up and down, then add with the chosen mods.
 */
interface OrderModsItemClickHandler {

    /**
     * Called once the count and picks are set; stores them in the basket.
     */
    fun onModsAdd()

    fun onModsPlusClick(barMenuItem: BarMenuItem?)

    fun onModsMinusClick(barMenuItem: BarMenuItem?)
}

package ru.quaretia.fragments

import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.BR
import ru.quaretia.model.SectionItem

/**
 * Binds the item models of one section to the cell layout as "model".
 */
class MenuItemsAdapter(layout: Int, items: List<MenuItemModel>, val section: SectionItem, val isBasket: Boolean) :
    RecyclerBindingAdapter<MenuItemModel>(layout, BR.model, items)

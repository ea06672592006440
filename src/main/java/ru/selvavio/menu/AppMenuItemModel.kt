/*
 * Adds basket display text and a bindable modificator choice to the shared menu item model.
 */
package ru.selvavio.menu

import androidx.databinding.Bindable
import ru.selvavio.BR
import ru.selvavio.Core
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem

class AppMenuItemModel(item: BarMenuItem, isBasket: Boolean, sectionItem: SectionItem?): MenuItemModel(item, isBasket, sectionItem) {
    /**
     * The weight is appended only for modificator items, so title 'Tea' with weight '200' gives
     * 'Tea 200'.
     */
    val basketTitle = "${item.title}${if (item.isModificator) " ${item.weight}" else ""}"
    val basketMods = item.parseMods()?.map { it.title }?.joinToString()

    @get:Bindable
    override var modelItem = selectedModelItem
        set(value) {
            field = value
            // The broadcast is sent only when the modificator actually changes, while the binding
            // is notified on every set.
            if (item.selectedModificator != value) {
                item.selectedModificator = value
                Core.sendMenuItemModificatorChangedBroadcast(item.id, value.externalId)
            }
            notifyPropertyChanged(BR.modelItem)
        }

}

/*
 * Binding model for one menu item, optionally priced with modificator groups from a section. The
 * init block listens to the item's ordersCount and to each mod's count and checked flags, and
 * re-announces the cost properties that depend on them. count mirrors the selected item's
 * ordersCount in basket mode or when there are no mod groups; otherwise it is a local quantity
 * starting at 1. Identity checks delegate to the wrapped item.
 */
package ru.quaretia.fragments

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable

import ru.brisarex.model.ISamable
import ru.quaretia.BR
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.ModItem
import ru.quaretia.model.SectionItem

open class MenuItemModel(val item: BarMenuItem, val isBasket: Boolean, val section: SectionItem?)
    : BaseObservable(), ISamable {
    init {
        item.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback(){
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Only ordersCount changes re-announce basketCost; other item properties are
                // ignored.
                if (propertyId == BR.ordersCount) {
                    notifyPropertyChanged(BR.basketCost)
                }
            }
        })
        val mods = section?.mods
        if (mods != null) {
            for (modSection in mods) {
                val items = modSection.items
                if (items != null) {
                    for (modItem in items) {
                        // Both count and checked feed selectedMods, so either change re-announces
                        // modsBasketCost.
                        modItem.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                                if (propertyId == BR.count) {
                                    notifyPropertyChanged(BR.modsBasketCost)
                                }
                                else if (propertyId == BR.checked) {
                                    notifyPropertyChanged(BR.modsBasketCost)
                                }
                            }
                        })
                    }
                }
            }
        }
    }
    fun refreshBindings() {
        notifyPropertyChanged(BR.count)
        notifyPropertyChanged(BR.modsBasketCost)
        notifyPropertyChanged(BR.basketCost)
    }
    /**
     * selectedModelItem and isModsMode are getters over constructor values, so they can be read
     * during initialization.
     */
    @Bindable var count: Int = if (isModsMode) 1 else selectedModelItem.ordersCount
    get() {
        // In basket mode or without mods the field is ignored and ordersCount is the source of
        // truth.
        return if (isBasket || !isModsMode) selectedModelItem.ordersCount else field
    }
    set(value) {
        field = value
        // The field is always written, but ordersCount is updated only when the getter reads from
        // it.
        if (isBasket || !isModsMode) {
            selectedModelItem.ordersCount = value
        }
        notifyPropertyChanged(BR.count)
        notifyPropertyChanged(BR.modsBasketCost)
        notifyPropertyChanged(BR.basketCost)
    }
    @get:Bindable open var modelItem: BarMenuItem = selectedModelItem
    set(value) {
        field = value
        // Skips the write when this value is already the selected modificator.
        if (item.selectedModificator != value) {
            item.selectedModificator = value
        }
        notifyPropertyChanged(BR.modelItem)
    }
    /**
     * A null section or mods list counts as zero groups.
     */
    val isModsMode get() = (section?.mods?.size ?: 0) > 0
    /**
     * Collects mods that are checked or have a positive count, across all groups in order.
     */
    private val selectedMods: List<ModItem> get() {
        var list: List<ModItem> = emptyList()
        section?.mods?.forEach { modSection ->
            modSection.items?.filter { it.checked || (it.count > 0) }?.let { items ->
                list = list.plus(items)
            }
        }
        return list
    }
    private val selectedModsCost: Double get() {
        return selectedMods.sumByDouble {
            // A checked mod with count 0 is charged once, and a null or non-numeric cost counts as
            // 0; a checked mod at 50 with count 0 plus one at 20 with count 3 gives 50 + 60 = 110.
            val c = if (it.count == 0) 1 else it.count
            c * (it.cost?.toDoubleOrNull() ?: 0.0)
        }
    }
    @get:Bindable
    val modsBasketCost: String get() {
        // With count 2, mods 110 and item cost 200 the sum is 2 × 310 = 620 before getCostWithRub
        // formats it.
        val d = count.toDouble()
        val sum = (d * (selectedModsCost +
                (modelItem.cost?.toDoubleOrNull() ?: 0.0)))
        return BarMenuItem.getCostWithRub(sum).toString()
    }
    @get:Bindable
    val basketCost get() = BarMenuItem.getCostWithRub(modelItem.calcFullCost()).toString()

    @get:Bindable
    val basketCostWithoutCount get() = BarMenuItem.getCostWithRub(modelItem.calcFullCostWithoutCount()).toString()

    // The item itself, or its selected modificator (first one by default) when it has modificators
    protected val selectedModelItem: BarMenuItem get() {
        val modificators = item.modificators
        val selectedModificator = item.selectedModificator
        return when {
            (modificators?.size ?: 0) == 0 -> item
            selectedModificator != null -> selectedModificator
            else -> modificators!![0]
        }
    }
    override fun areIdsTheSame(item: Any?): Boolean {
        // Any other class is unequal; null is passed on to item.areIdsTheSame as a null argument.
        if (item != null && javaClass != item.javaClass) return false
        val o = item as MenuItemModel?
        return this.item.areIdsTheSame(o?.item)
    }
    override fun areContentsTheSame(item: Any?): Boolean {
        if (item != null && javaClass != item.javaClass) return false
        val o = item as MenuItemModel?
        return this.item.areContentsTheSame(o?.item)
    }
}

/*
 * Wraps one ModItem together with its ModSection for data binding. Setting checked to true
 * unchecks every other item of the section, so the items act like radio buttons. The wrapper also
 * re-announces the item's own checked changes to its bindings.
 */
package ru.quaretia.model

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import androidx.databinding.Observable
import ru.quaretia.BR

class SingleModItemModel(val modSection: ModSection, val modItem: ModItem) : BaseObservable() {

    @get:Bindable
    @set:Bindable
    var checked: Boolean
        get() = modItem.checked
        set(value) {
            modItem.checked = value
            if (value) {
                // only one item of the section may stay checked
                modSection.items?.forEach {
                    if (modItem != it) {
                        it.checked = false
                    }
                }
            }

        }

    /**
     * The wrapper keeps no checked state of its own, so it forwards the ModItem's checked
     * notifications to anything bound to it.
     */
    init {
        modItem.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (propertyId == BR.checked) {
                    notifyPropertyChanged(BR.checked)
                }
            }
        })
    }
}

/*
 * Wraps one modifier item for a checkbox binding. The checked state is stored on the item itself,
 * and checking is refused once the section already holds its allowed number of checked items.
 */
package ru.quaretia.model

import android.widget.Toast
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import ru.quaretia.BR
import ru.quaretia.MENU

class MultipleModItemModel(val modSection: ModSection, val modItem: ModItem) :
    BaseObservable() {

    @get:Bindable
    @set:Bindable
    var checked: Boolean
        get() = modItem.checked
        set(value) {
            if (value) {
                val maxMultiple: Int = modSection.maxMultiple
                    ?.toIntOrNull() ?: Int.MAX_VALUE
                val checkedSize = modSection.items?.count { it.checked } ?: 0
                if (maxMultiple <= checkedSize) {
                    Toast.makeText(
                        MENU.application,
                        "Максимально количество для выбора: $maxMultiple",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Nothing is stored, so the bound view rereads false and unchecks itself; with
                    // maxMultiple "2" and two items checked, a third check ends here.
                    notifyPropertyChanged(BR.checked)
                    return
                }
            }

            modItem.checked = value
        }
}

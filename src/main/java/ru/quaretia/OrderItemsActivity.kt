/*
 * Opens a section screen filled by MENU.factory's order-items fragment. It is started by handing
 * the section and this class to SectionActivity.start.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.SectionItem

class OrderItemsActivity : SectionActivity() {

    override fun newFragment(sectionItem: SectionItem) = MENU.factory.newInstanceOrderItemsFragment(sectionItem)

    companion object {
        fun startActivity(activity: Activity, sectionItem: SectionItem) = start(activity, OrderItemsActivity::class.java, sectionItem)
    }
}

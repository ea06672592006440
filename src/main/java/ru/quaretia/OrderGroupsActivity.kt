/*
 * Opens a section screen filled by MENU.factory's order-groups fragment. startActivity passes the
 * section through SectionActivity.start, naming this class.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.SectionItem

class OrderGroupsActivity : SectionActivity() {

    override fun newFragment(sectionItem: SectionItem) = MENU.factory.newInstanceOrderGroupsFragment(sectionItem)

    companion object {
        fun startActivity(activity: Activity, sectionItem: SectionItem) = start(activity, OrderGroupsActivity::class.java, sectionItem)
    }
}

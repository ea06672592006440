/*
 * Opens a section screen filled by MENU.factory's menu-items fragment. startActivity hands the
 * section and this class to SectionActivity.start.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.SectionItem

class MenuItemsActivity : SectionActivity() {

    override fun newFragment(sectionItem: SectionItem) = MENU.factory.newInstanceMenuItemsFragment(sectionItem)

    companion object {
        fun startActivity(activity: Activity, sectionItem: SectionItem) = start(activity, MenuItemsActivity::class.java, sectionItem)
    }
}

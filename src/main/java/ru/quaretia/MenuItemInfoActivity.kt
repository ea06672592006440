/*
 * Pages through item screens, each built by MENU.factory's menu-item info fragment with the shared
 * basket flag. startActivity passes the title, start index and items to ItemsPagerActivity.start.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.BarMenuItem

class MenuItemInfoActivity : ItemsPagerActivity() {

    override fun newFragment(item: BarMenuItem, isBasket: Boolean?) = MENU.factory.newInstanceMenuItemInfoFragment(item, isBasket)

    companion object {
        fun startActivity(activity: Activity, title: String, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) =
            start(activity, MenuItemInfoActivity::class.java, title, startIndex, items, isBasket)
    }
}

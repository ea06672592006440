/*
 * Pages through ordered items, each page an order-item info fragment from MENU.factory.
 * startActivity passes no title, so the title extra is stored as null.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.BarMenuItem

class OrderItemInfoActivity : ItemsPagerActivity() {

    override fun newFragment(item: BarMenuItem, isBasket: Boolean?) = MENU.factory.newInstanceOrderItemInfoFragment(item, isBasket)

    companion object {
        fun startActivity(activity: Activity, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) =
            start(activity, OrderItemInfoActivity::class.java, null, startIndex, items, isBasket)
    }
}

/*
 * Supplies the app's own App-prefixed basket activity, fragments and menu item model wherever the
 * shared menu module asks its Factory. Each method only forwards to the matching startActivity,
 * newInstance or constructor.
 */
package ru.selvavio.menu

import android.app.Activity
import androidx.fragment.app.Fragment
import ru.quaretia.Factory
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem

/**
 * The menu module's screens, models and basket as the app shows them.
 */
class MenuFactory : Factory() {

    override fun startBasketActivity(activity: Activity) {
        AppBasketActivity.startActivity(activity)
    }

    override fun newInstanceOrderGroupsFragment(parentGroup: SectionItem): Fragment = AppOrderGroupsFragment.newInstance(parentGroup)

    /**
     * Here parentGroup may be null, unlike in the groups fragment.
     */
    override fun newInstanceOrderItemsFragment(parentGroup: SectionItem?): Fragment = AppOrderItemsFragment.newInstance(parentGroup)

    /**
     * isBasket stays nullable and is passed through unchanged.
     */
    override fun newInstanceOrderItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment = AppOrderItemInfoFragment.newInstance(item, isBasket)

    override fun newInstanceBasketOptionsItemFragment(): Fragment = AppBasketOptionsItemFragment.newInstance()

    override fun newInstanceBasketMenuItemsFragment(): Fragment = AppBasketMenuItemsFragment.newInstance()

    override fun newInstanceMenuItemModel(item: BarMenuItem, isBasket: Boolean, sectionItem: SectionItem?): MenuItemModel =
        AppMenuItemModel(item, isBasket, sectionItem)
}

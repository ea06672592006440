/*
 * Central place for screen launches and fragment creation, reached through MENU.factory once
 * MENU.init has stored an instance. Each method only delegates to a static startActivity or
 * newInstance on the target class and adds no logic of its own. The open members are the override
 * points: a subclass passed to MENU.init can swap in its own basket screen, order fragments,
 * basket fragments or item models. The non-open members always produce the library's own screens.
 */
package ru.quaretia

import android.app.Activity
import androidx.fragment.app.Fragment
import ru.quaretia.common.findSectionById
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.fragments.gallery.GalleryGroupsFragment
import ru.quaretia.fragments.gallery.GalleryItemsFragment
import ru.quaretia.fragments.orders.BasketMenuItemsFragment
import ru.quaretia.fragments.orders.BasketOptionsItemFragment
import ru.quaretia.fragments.orders.OrderGroupsFragment
import ru.quaretia.fragments.orders.OrderItemInfoFragment
import ru.quaretia.fragments.orders.OrderItemsFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class Factory {
    /**
     * Open, so a subclass can send the basket action to a different activity.
     */
    open fun startBasketActivity(activity: Activity) {
        BasketActivity.startActivity(activity)
    }

    fun startGalleryGroupsActivity(activity: Activity, sectionItem: SectionItem) {
        GalleryGroupsActivity.startActivity(activity, sectionItem)
    }

    fun startGalleryItemsActivity(activity: Activity, sectionItem: SectionItem) {
        GalleryItemsActivity.startActivity(activity, sectionItem)
    }

    fun startOrderActivity(activity: Activity) {
    }

    fun startOrderGroupsActivity(activity: Activity, sectionItem: SectionItem) {
        OrderGroupsActivity.startActivity(activity, sectionItem)
    }

    /**
     * isBasket is nullable and is passed on unchanged, so null reaches the activity as a third
     * state distinct from true and false.
     */
    fun startOrderItemInfoActivity(activity: Activity, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) {
        OrderItemInfoActivity.startActivity(activity, startIndex, items, isBasket)
    }

    fun startOrderItemsActivity(activity: Activity, sectionItem: SectionItem) {
        OrderItemsActivity.startActivity(activity, sectionItem)
    }

    fun startMenuItemsActivity(activity: Activity, sectionItem: SectionItem) {
        MenuItemsActivity.startActivity(activity, sectionItem)
    }

    /**
     * Like the order variant but also takes a title for the target screen.
     */
    fun startMenuItemInfoActivity(activity: Activity, title: String, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) {
        MenuItemInfoActivity.startActivity(activity, title, startIndex, items, isBasket)
    }

    /**
     * Open so an app can replace the group list of the order flow with its own subclass.
     */
    open fun newInstanceOrderGroupsFragment(parentGroup: SectionItem): Fragment {
        return OrderGroupsFragment.newInstance(parentGroup)
    }

    /**
     * parentGroup may be null here, unlike most other factories, and is passed through to
     * OrderItemsFragment.newInstance.
     */
    open fun newInstanceOrderItemsFragment(parentGroup: SectionItem?): Fragment {
        return OrderItemsFragment.newInstance(parentGroup)
    }

    /**
     * isBasket is passed on as given, null included.
     */
    open fun newInstanceOrderItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment {
        return OrderItemInfoFragment.newInstance(item, isBasket)
    }

    fun newInstanceMenuItemInfoFragment(item: BarMenuItem, isBasket: Boolean?): Fragment {
        return MenuItemInfoFragment.newInstance(item, isBasket)
    }

    /**
     * Open, like the basket list factory below, so both basket fragments can be replaced together.
     */
    open fun newInstanceBasketOptionsItemFragment(): Fragment {
        return BasketOptionsItemFragment.newInstance()
    }

    /**
     * BasketActivity obtains its only fragment through this method via MENU.factory.
     */
    open fun newInstanceBasketMenuItemsFragment(): Fragment {
        return BasketMenuItemsFragment.newInstance()
    }

    /**
     * The menu, gallery and group factories below are not open, so subclasses cannot change which
     * fragment class they create.
     */
    fun newInstanceMenuItemsFragment(sectionItem: SectionItem): Fragment {
        return MenuItemsFragment.newInstance(sectionItem)
    }

    fun newInstanceGalleryItemsFragment(sectionItem: SectionItem): Fragment {
        return GalleryItemsFragment.newInstance(sectionItem)
    }

    fun newInstanceGalleryGroupsFragment(sectionItem: SectionItem): Fragment {
        return GalleryGroupsFragment.newInstance(sectionItem)
    }

    fun newInstanceMenuGroupsFragment(parentGroup: SectionItem): Fragment {
        return MenuGroupsFragment.newInstance(parentGroup)
    }

    /**
     * The default sectionItem is looked up from ApiService.currentMenuData by item.sectionId; it is
     * null when that data is not loaded, or whatever findSectionById returns when no section
     * matches.
     */
    open fun newInstanceMenuItemModel(item: BarMenuItem, isBasket: Boolean,
                                 sectionItem: SectionItem? = ApiService.currentMenuData?.let { findSectionById(it, item.sectionId) }): MenuItemModel {
        // The model bundles the item, its basket flag and its section; a caller can pass an
        // explicit sectionItem to skip the lookup.
        return MenuItemModel(item, isBasket, sectionItem)
    }
}

/*
 * Shows the dishes of one order menu section and lets the user add them to the basket or remove
 * them. loadData maps each MenuData emission of ApiService.basketDataObservable to the items of
 * the section whose id equals mSectionItem's id. It then carries the picked modificators over,
 * replaces mData and pushes new models to mAdapter. A plus click inserts the item through
 * BasketItemDao only when its section has no mods; otherwise, like a row click, it opens the item
 * info screen at the item's position in mData. Every subscription is handed to addToDisposable.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle

import androidx.fragment.app.Fragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.findSectionById
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.db.BasketItemDao
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

/**
 * Фрагмент, покаызвающий список блюд заказа
 */
open class OrderItemsFragment : MenuItemsFragment(), OrderItemClickHandler {

    companion object {

        /**
         * The arguments bundle is always set, even when it stays empty, and the section goes under
         * SECTION_ITEM_KEY only when it is non-null.
         */
        fun newInstance(parentGroup: SectionItem?): Fragment {

            val fragment = OrderItemsFragment()

                val args = Bundle()
                if (parentGroup != null) {
                    args.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)
                }

                fragment.arguments = args

            return fragment
        }
    }

    override fun getName(): String {
        return OrderItemsFragment::class.java.name
    }

    override fun getItemResId(): Int {
        return R.layout.fragment_order_menu_items_item
    }

    /**
     * Models are built from mData as it is at creation time. This fragment is bound as
     * clickHandler, so row buttons reach onPlusClick/onMinusClick, while a tap on the row itself
     * goes to onClick.
     */
    override fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> {

        return RecyclerBindingAdapter(
            itemResId,
            BR.model,
            mData.map { o: BarMenuItem -> MENU.factory.newInstanceMenuItemModel(o, false) },
            BR.clickHandler,
            this
        ).setOnItemClickListener(object: RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {

            override fun onItemClick(position: Int, item: MenuItemModel) {
                this@OrderItemsFragment.onClick(item.modelItem)
            }
        })
    }

    override fun onPlusClick(barMenuItem: BarMenuItem) {

        // The section comes from mSectionItem first, or else from a search of the current menu by
        // the item's sectionId. With no menu data it is null, so modsCount is 0 and the item is
        // inserted directly.
        val sectionItem: SectionItem? = if (mSectionItem != null) {
            mSectionItem
        } else {
            ApiService.currentMenuData?.let { menu ->
                findSectionById(menu, barMenuItem.sectionId)
            }
        }

        val modsCount = sectionItem?.mods?.size ?: 0

        // For example, a section with 2 mods opens the info screen so a mod can be chosen, and a
        // section with 0 mods adds one unit at once.
        if (modsCount > 0) {

            // When no item in mData has this id, indexOfFirst gives -1, and that value is passed
            // on unchanged.
            val itemPosition = mData.indexOfFirst { it.id == barMenuItem.id }
            MENU.factory.startOrderItemInfoActivity(activity!!, itemPosition, mData, isBasket = false)

        } else {
            // The insert runs on the io scheduler and its result is ignored; a failure is only
            // logged, without a context.
            addToDisposable(
                BasketItemDao.insertOneItemObservable(item = barMenuItem).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ _ ->
                    }, { throwable ->
                        AppLog.e(context = null, ex = throwable)
                    })
            )
        }
    }


    override fun onMinusClick(barMenuItem: BarMenuItem) {

        // The decrement runs through menuMinusOrderObservable with the same threading and error
        // logging as the plus path.
        addToDisposable(BasketItemDao.menuMinusOrderObservable(item=barMenuItem).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ _ ->
            }, { throwable ->
                AppLog.e(context = null, ex = throwable)
            })
        )
    }

    override fun onClick(item: BarMenuItem) {
        // The position is looked up by id, so the info screen gets the index of the matching entry
        // in the shared mData list.
        val position = mData.indexOfFirst {
            it.id == item.id
        }
        MENU.factory.startOrderItemInfoActivity(activity!!, position, items = mData, isBasket = false)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_menu
    }

    override fun loadData(reload: Boolean?) {

        setLoading(true)

        // When there are no sections, or no nested section (searched recursively) has
        // mSectionItem's id, the emission becomes an empty list, which empties the screen.
        val sectionItems: Observable<ArrayList<BarMenuItem>> = ApiService.basketDataObservable.map { menuData: MenuData ->
            menuData.sections?.let { sections ->

                sections.getChildrenRecursive()?.firstOrNull { it.id == mSectionItem?.id }?.let { sectionItem ->
                    sectionItem.items
                } ?: kotlin.run {
                    ArrayList<BarMenuItem>()
                }

            } ?: ArrayList<BarMenuItem>()
        }

        addToDisposable(sectionItems
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list: ArrayList<BarMenuItem> ->

            // The variants picked in the rows stay picked in the fresh items of each emission.
            list.forEach { item ->
                val picked = mData.firstOrNull { it.id == item.id }?.selectedModificator ?: return@forEach
                // The match goes by externalId. For example, a picked variant with externalId "a"
                // stays picked only if the fresh item still offers a modificator with "a";
                // otherwise the selection becomes null.
                item.selectedModificator = item.modificators?.firstOrNull { it.externalId == picked.externalId }
            }
            // The contents are replaced in place, so mData keeps the same list object that the
            // click handlers read from.
            mData.clear()
            mData.addAll(list?.toList() ?: listOf())

            setLoading(false)

            // Models are built with isBasket = false and the current section, unlike
            // createAdapter, which passes only the flag.
            mAdapter.updateList(mData?.map { o: BarMenuItem ->
                MENU.factory.newInstanceMenuItemModel(o, isBasket = false, sectionItem = mSectionItem)
            }?.toList() ?: listOf<MenuItemModel>())
        }, { throwable ->
            setLoading(false)
            // On an error the refresh indicator is stopped and the failure is logged with the
            // hosting activity.
            AppLog.e(context = this@OrderItemsFragment.activity, ex = throwable)
        }))
    }

}

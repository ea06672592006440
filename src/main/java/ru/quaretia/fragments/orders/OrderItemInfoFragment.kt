/*
 * Item card for the order screens, built on MenuItemInfoFragment's view with this fragment bound
 * as both click handlers. Plain plus and minus change the basket at once: the DAO call runs on the
 * io scheduler, and any error is logged on the main thread. With mods, plus and minus only change
 * the card's count, and onModsAdd then writes one basket row holding that count and the chosen
 * mods. Every subscription goes through addToDisposable.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.common.toJson
import ru.quaretia.db.BasketItemDao
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.quaretia.model.BarMenuItem

/**
 * Item card of the order screens: adds the item to the basket, or with mods, the chosen mods and
 * the count set on the card.
 */
open class OrderItemInfoFragment : MenuItemInfoFragment(), OrderItemClickHandler, OrderModsItemClickHandler {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // getBinding gives null for a view that has no data binding, and then neither handler is
        // set.
        view?.let { DataBindingUtil.getBinding<ViewDataBinding>(it) }?.apply {
            setVariable(BR.clickHandler, this@OrderItemInfoFragment)
            setVariable(BR.modsClickHandler, this@OrderItemInfoFragment)
        }
        return view
    }

    override fun onPlusClick(barMenuItem: BarMenuItem) {
        addToDisposable(BasketItemDao.insertOneItemObservable(barMenuItem)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { AppLog.e(activity, it) }))
    }

    override fun onMinusClick(barMenuItem: BarMenuItem) {
        // The lambda compares a candidate's mods text with this item's mods.
        addToDisposable(BasketItemDao.menuMinusOrderObservable(barMenuItem, { it.mods == barMenuItem.mods })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, { AppLog.e(activity, it) }))
    }

    override fun onModsPlusClick(barMenuItem: BarMenuItem?) {
        // Changes only the card's count; the basket is untouched until onModsAdd.
        mMenuItemModel.count = mMenuItemModel.count + 1
    }

    override fun onModsMinusClick(barMenuItem: BarMenuItem?) {
        // Keeps the count at 1 or more, so at 1 a press does nothing.
        if (mMenuItemModel.count > 1) mMenuItemModel.count = mMenuItemModel.count - 1
    }

    /**
     * Puts the item in the basket as one row holding the count and the chosen mods, each with the
     * title of its mod section.
     */
    override fun onModsAdd() {
        // A mod is chosen when it is checked or its count is above 0. onEach writes the section
        // title into the mod objects themselves. With no section or no mods, the list is empty.
        val mods = mMenuItemModel.section?.mods?.flatMap { modSection ->
            modSection.items.orEmpty().filter { it.checked || it.count > 0 }.onEach { it.sectionTitle = modSection.title }
        }.orEmpty()
        // The mods and the count are set on the clone, not on modelItem.
        val item = mMenuItemModel.modelItem.clone().apply {
            this.mods = mods.toTypedArray().toJson()
        }
        val count = mMenuItemModel.count
        addToDisposable(BasketItemDao.insertItemObservable(item.apply { ordersCount = count })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ MENU.toast.success(requireContext(), "Добавлено в корзину").show() }, { AppLog.e(activity, it) }))
    }

    companion object {
        /**
         * isBasket may be null and is stored as given.
         */
        fun newInstance(item: BarMenuItem, isBasket: Boolean?): Fragment {
            val fragment = OrderItemInfoFragment()
            fragment.arguments = Bundle().apply {
                putSerializable(ITEM_KEY, item)
                putSerializable(IS_BASKET_KEY, isBasket)
            }
            return fragment
        }
    }
}

/*
 * Shows one menu item's details and keeps its basket count and favourite flag live from the
 * database. onCreate takes the title from the item's section, and onResume applies that title and
 * a close icon. initItemModel hooks the model so that every change of its modelItem rebuilds the
 * subscription for the new ids. subscribe combines the basket and favourite streams, updates the
 * model on the main thread, and then refreshes the bindings.
 */
package ru.selvavio.menu

import android.os.Bundle
import androidx.databinding.Observable
import androidx.fragment.app.Fragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.selvavio.BR
import ru.selvavio.R
import ru.quaretia.AppLog
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.fragments.MenuItemInfoFragment
import ru.quaretia.fragments.orders.OrderItemInfoFragment
import ru.quaretia.model.BarMenuItem

class AppOrderItemInfoFragment : OrderItemInfoFragment() {

    override fun onResume() {
        super.onResume()
        // This class's override always returns the close icon, so the let branch always runs here.
        getHomeAsUpIndicatorIconResId()?.let { setHomeAsUpIndicator(it) }
        getFragmentTitle()?.let { setTitle(it) }
    }

    override fun getHomeAsUpIndicatorIconResId(): Int? {
        return R.drawable.ic_close
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mItem is read only after super.onCreate, so it must be set by the time the base class
        // returns.
        setFragmentTitle(mItem.sectionTitle)
    }

    override fun initItemModel() {
        super.initItemModel()

        mMenuItemModel.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                when (propertyId) {
                    // Switching the model to another variant changes the ids to watch, so the
                    // database subscription is rebuilt.
                    BR.modelItem -> subscribe()
                }
            }
        })
    }

    /**
     * Holds the latest subscription so that the next subscribe call can dispose it first, which
     * leaves at most one live query from this method.
     */
    private var mSubscription: Disposable? = null

    override fun subscribe() {
        // Only the counts of the current entry are watched.
        mSubscription?.dispose()
        // The cast throws a ClassCastException if the base class built a model of another type.
        val menuItemModel = mMenuItemModel as AppMenuItemModel
        val basketItems = BasketItemDao.getByIdFlowable(menuItemModel.modelItem.id, menuItemModel.modelItem.externalId)
        val favoriteItems = FavoriteItemDao.getByIdFlowable(menuItemModel.modelItem.id)
        // combineLatest waits until both streams have emitted once, then emits on every change of
        // either. Only basket rows whose mods equal the item's mods are counted.
        val pair = Flowable.combineLatest(basketItems, favoriteItems, { basketRows: List<BarMenuItem>, favoriteRows: List<*> ->
            return@combineLatest Pair(basketRows.filter { it.mods == menuItemModel.item.mods }, favoriteRows)
        })

        addToDisposable(pair
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    menuItemModel.modelItem.ordersCount = result.first.sumOf { if (it.ordersCount == 0) 1 else it.ordersCount }
                    menuItemModel.item.favorite = result.second.any()

                    // Bindings are refreshed once, after both fields have been written.
                    menuItemModel.refreshBindings()

                }) { error -> AppLog.e(activity, error) }
                .also { mSubscription = it })
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_app_order_menu_item_info
    }

    companion object {

        fun newInstance(item: BarMenuItem?, isBasket: Boolean?): Fragment {
            val arguments = Bundle()
            arguments.putSerializable(MenuItemInfoFragment.ITEM_KEY, item)
            // Both values are stored even when null.
            arguments.putSerializable(MenuItemInfoFragment.IS_BASKET_KEY, isBasket)
            val fragment = AppOrderItemInfoFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }

}

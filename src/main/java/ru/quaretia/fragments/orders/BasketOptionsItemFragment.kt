/*
 * Adds a basket entry to the host's options menu that shows the basket total and opens the basket
 * activity when tapped. Each time the menu is created it subscribes again to the basket table
 * through MENU.db, and each emission sums calcFullCost over the rows into the badge text. The
 * subscription lasts until the next menu creation or onDestroy.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.view.MenuItemCompat
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.model.BarMenuItem

open class BasketOptionsItemFragment : Fragment() {

    private var mOrdersCountMenuItem: TextView? = null

    private var mSubscriber: Disposable? = null

    var menuItem: MenuItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this the host never calls onCreateOptionsMenu, so the badge would not be set up
        // or subscribed.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {

        inflater.inflate(R.menu.basket_menu, menu)

        menuItem = menu.findItem(R.id.menu_item_basket)

        MenuItemCompat.getActionView(menuItem).setOnClickListener { startBasketActivity() }

        // The as cast throws if the action view has no ordersCountTextView, so the menu layout
        // must provide it.
        mOrdersCountMenuItem = menuItem?.actionView?.findViewById<View>(R.id.ordersCountTextView) as TextView

        // Each menu re-creation subscribes anew; subscribe() disposes the previous subscription.
        subscribe()

        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun startBasketActivity() {
        MENU.factory.startBasketActivity(activity!!)
    }

    private fun setLoading(b: Boolean) {
    }

    open fun refreshInfo(items: List<BarMenuItem>) {

        // Example: rows costing 150.0 and 90.0 give 240.0 for getCostWithRub; rows are summed as
        // stored, without the merging done in BasketMenuItemsFragment, and an empty basket gives
        // 0.0.
        var total = 0.0

        for (item in items) {
            total += item.calcFullCost()
        }

        // Before the menu is created the field is null and the update is skipped.
        mOrdersCountMenuItem?.text = BarMenuItem.getCostWithRub(total)
    }

    private fun subscribe() {

        setLoading(true)

        mSubscriber?.dispose()
        mSubscriber = MENU.db.basketItemDao()
                .getAllFlowable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t ->
                            setLoading(false)

                            refreshInfo(t)
                        },
                        { error ->
                            setLoading(false)

                            AppLog.e(activity, error)
                        }
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        mSubscriber?.dispose()
    }

    companion object {

        const val TAG = "BasketOptionsItemFragment"

        fun newInstance(): BasketOptionsItemFragment {
            return BasketOptionsItemFragment()
        }
    }
}

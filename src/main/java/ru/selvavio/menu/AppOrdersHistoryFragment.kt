/*
 * Shows the order history list by joining orders stored in the local database with their current
 * statuses from the server. Each row is bound through an OrderModel. A tap or long press opens a
 * delete menu, but only for some states. Reply copies an order's items into the basket and opens
 * the basket screen, and delete removes the order from the database. The list refreshes itself
 * from the database stream, so a delete needs no reload call, and setLoading is switched on and
 * off around every background call.
 */
package ru.selvavio.menu

import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import ru.brisarex.dip2px
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.selvavio.App
import ru.selvavio.BR
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.OrdersResponse
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.common.ObservableUtils
import ru.quaretia.db.BasketItemDao
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.fragments.orders.OrdersHistoryFragment
import ru.quaretia.model.OrderWithItems

/**
 * Acts as the click handler for the item layout, so the buttons in each row call onReplyClick and
 * onDeleteClick here.
 */
class AppOrdersHistoryFragment : OrdersHistoryFragment<OrderModel>(), ClickHandler {

    override fun getItemResId() = R.layout.fragment_app_orders_history_item

    override fun getViewResId() = R.layout.fragment_orders_history

    /**
     * Runs on every resume because another screen may have replaced the activity's action bar with
     * its own toolbar.
     */
    private fun restoreState() {
        val toolbar = view?.findViewById<Toolbar>(R.id.app_toolbar)
        val activity = activity ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        setSupportActionBarText("Заказы")
        supportActionBar?.setIcon(R.drawable.ic_bar_orders_active)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun addDecorations() {
        // Adds 4 dp of space above and below each row, converted to pixels with the application
        // context.
        val verticalSpace: Int = dip2px(4, App.instance)
        if (context != null) {
            mListView?.addItemDecoration(
                VerticalSpaceItemDecoration(0, verticalSpace, 0, verticalSpace)
            )
        }
    }

    override fun createAdapter(): RecyclerBindingAdapter<OrderModel> {
        val viewResources = mapOf(BR.clickHandler to this)
        // Both binding ids must match the variables declared in the item layout; the list is
        // built from mData, or empty when mData is null.
        return RecyclerBindingAdapter(getItemResId(), BR.model, mData?.map { OrderModel(it) } ?: listOf(), viewResources).setOnItemClickListener(
                object : RecyclerBindingAdapter.OnItemClickListener<OrderModel> {
                    override fun onItemClick(position: Int, item: OrderModel) {
                        showOrderMenu(item)
                    }
                }
        ).setItemLongClickListener(
                object : RecyclerBindingAdapter.OnItemLongClickListener<OrderModel> {
                    override fun onItemLongClick(position: Int, item: OrderModel): Boolean {
                        showOrderMenu(item)
                        return true
                    }
                }
        ).setOnBindViewHolderListener(object :
                RecyclerBindingAdapter.OnBindViewHolderListener<OrderModel> {
            override fun onBindViewHolder(holder: RecyclerBindingAdapter.BindingHolder, position: Int, item: OrderModel) {
                // Holders are reused, so any timer left from the order this holder showed before
                // is stopped before a new one is started.
                holder.timer?.cancel()
                if (item.orderWithItems.order.showTimer) {
                    // A missing dateTime or timer counts as 0. With dateTime 1000000, timer 60 and
                    // now at 1030000, the countdown lasts 30000 ms, about 30 ticks.
                    val startTime = item.orderWithItems.order.dateTime ?: 0L
                    val countTime = item.orderWithItems.order.timer ?: 0L
                    // The timer runs until dateTime plus timer seconds, as milliseconds, from now.
                    // A tick each second only signals the state property to redraw.
                    holder.timer = object : CountDownTimer(startTime + countTime * 1000 - System.currentTimeMillis(), 1000) {
                        override fun onTick(millisUntilFinished: Long) = item.notifyPropertyChanged(BR.state)
                        override fun onFinish() = Unit
                    }.start()
                }
            }
        })
    }

    private fun showOrderMenu(item: OrderModel) {
        // only orders without a known state, or finished/declined ones, can be deleted
        val state = item.state?.toString()
        // A null state lets the menu open. A state whose text is not one of the listed values
        // returns without showing anything.
        if (state != null && state !in listOf(
                        "",
                        "Отклонен",
                        "Выполнен")) {
            return
        }
        // A detached fragment has no context to build the dialog with, so the menu is skipped.
        val context = this.context ?: return
        val items = listOf("Удалить")
        AlertDialog.Builder(context).setItems(items.toTypedArray()) { dialogInterface, i ->
            dialogInterface.dismiss()
            // The index matches the position in items, so index 0 is the only delete entry.
            when (i) {
                0 -> onDeleteClick(item)
            }
        }.show()
    }

    /**
     * Each emission writes the server status onto the matching order by id, or null when the
     * server has none. When reload is true, the old rows are cleared first; otherwise the new rows
     * are added to mData.
     */
    override fun loadData(reload: Boolean?) {
        // The outer stream emits on each database change, and each emission fetches statuses for
        // the order ids then in the database; switchMap drops the earlier inner stream.
        addToDisposable(
                OrderHistoryItemDao.allOrdersWithItemsFlowable
                        .toObservable().switchMap { basketOrders ->
                            // combine local orders with their statuses from the server
                            Observable.combineLatest(
                                    OrderHistoryItemDao.allOrdersWithItemsFlowable
                                            .toObservable(),
                                    SelvaVioApi.getOrdersStatuses(ids = basketOrders.mapNotNull { it.order.id }.toTypedArray<String?>())
                                            .toObservable(),
                                    BiFunction { currentOrders: List<OrderWithItems>, ordersStatus: OrdersResponse ->
                                        Pair(currentOrders, ordersStatus)
                                    }
                            )
                        }.map { (basketOrders, ordersStatus) ->
                            basketOrders.forEach { order ->
                                order.order.state = ordersStatus.items?.firstOrNull { it.id == order.order.id }?.status
                            }
                            // The status is written straight onto the OrderWithItems objects from
                            // the database stream before they are handed on.
                            basketOrders
                        }
                        .doOnSubscribe {
                            // The empty placeholder stays hidden while loading, so it does not
                            // flash before the first result arrives.
                            requireView().findViewById<Group>(R.id.empty_group)?.visibility = View.GONE
                            setLoading(true)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { response ->
                                    setLoading(false)
                                    if (reload == true)
                                        mData?.clear()
                                    // Newest orders come first, and orders with a null dateTime
                                    // sort last.
                                    mData?.addAll(response.sortedByDescending { it.order.dateTime })
                                    // The placeholder is shown only when mData ends up empty or
                                    // null.
                                    requireView().findViewById<Group>(R.id.empty_group)
                                            ?.let { it.visibility = if ((mData?.size ?: 0) != 0) View.GONE else View.VISIBLE }
                                    // The adapter gets new OrderModel wrappers each time, so any
                                    // timers from the earlier models stop causing redraws.
                                    mAdapter?.updateList(mData?.map { OrderModel(it) } ?: listOf())
                                },
                                { e ->
                                    setLoading(false)
                                    // Errors from either the database or the status request end up
                                    // here, and the list keeps what it had.
                                    AppLog.e(activity, e)
                                }
                        )
        )
    }

    /**
     * Replaces the basket with this order's items, so anything already in the basket is lost.
     */
    override fun onReplyClick(model: OrderModel) {
        setLoading(true)
        addToDisposable(
                ObservableUtils.makeObservable {
                    // Clearing must come before the insert, or the old basket items would stay
                    // alongside the reordered ones.
                    BasketItemDao.deleteAll()
                    BasketItemDao.insertAll(model.orderWithItems.items)
                } .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    setLoading(false)
                                    // Runs only after both database writes have finished, so the
                                    // basket screen opens on the new contents.
                                    MENU.factory.startBasketActivity(activity!!)
                                },
                                { e ->
                                    setLoading(false)
                                    AppLog.e(activity, e)
                                }
                        )
        )
    }

    /**
     * After a delete, loading is turned off by the refreshed list from the database stream; after
     * a failed one, here.
     */
    override fun onDeleteClick(model: OrderModel) {
        // The database stream in loadData sees the removed row and emits again, and its success
        // handler turns loading off.
        setLoading(true)
        addToDisposable(
                OrderHistoryItemDao.deleteObservable(model.orderWithItems.order)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {
                                    // ignore
                                },
                                { e ->
                                    setLoading(false)
                                    AppLog.e(activity, e)
                                }
                        )
        )
    }

}

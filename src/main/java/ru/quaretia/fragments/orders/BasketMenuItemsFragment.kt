/*
 * Shows the basket as a list fed by BasketItemDao: loadData subscribes to getMenu, which folds
 * rows for the same dish into one with a summed count, and each emission replaces both mData and
 * the adapter contents. Plus and minus taps only write to the database on the io scheduler; the
 * visible list changes only when the flowable emits again. Subclasses react through the
 * onDataChanged and refreshInfo hooks, which run after mData is refilled. The flowable
 * subscription lives in mSubscriber until onDestroy, while click writes go through
 * addToDisposable.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import androidx.fragment.app.Fragment
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.findSectionById
import ru.quaretia.db.BasketItemDao
import ru.quaretia.fragments.MenuItemModel
import ru.quaretia.fragments.MenuItemsBaseFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.service.ApiService

open class BasketMenuItemsFragment : MenuItemsBaseFragment(), OrderItemClickHandler {

    /**
     * Holds the basket flowable subscription started in loadData; it is disposed in onDestroy.
     */
    private var mSubscriber: Disposable? = null

    open fun onDataChanged() {}

    override fun onPlusClick(barMenuItem: BarMenuItem) {

        // The database id is cleared before inserting, so the stored row does not carry this
        // item's id; getMenu later merges rows that match by id, external id and mods.
        barMenuItem.dbId = null

        addToDisposable(BasketItemDao.insertOneItemObservable(barMenuItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            setLoading(false)
                        },
                        { error ->
                            setLoading(false)
                            AppLog.e(activity, error)
                        }
                ))
    }

    override fun onMinusClick(barMenuItem: BarMenuItem) {
        // The predicate selects stored rows equal in id, externalId and mods by ==, so a null
        // externalId matches only null; this is stricter than getMenu, where a kept entry with
        // null externalId absorbs any externalId.
        addToDisposable(BasketItemDao.menuMinusOrderObservable(barMenuItem, { item ->
                    item.id == barMenuItem.id && item.externalId == barMenuItem.externalId && item.mods == barMenuItem.mods
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            setLoading(false)
                        },
                        { error ->
                            setLoading(false)
                            AppLog.e(activity, error)
                        }
                ))

    }

    override fun getName(): String {
        return BasketMenuItemsFragment::class.java.name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)

        // Drop a previously attached detail fragment
        // The transaction is committed even when nothing was removed, which is harmless.
        val fragmentTransaction = childFragmentManager.beginTransaction()

        val detail = childFragmentManager.findFragmentByTag("f1")
        if (detail != null) {
            fragmentTransaction.remove(detail)
        }
        fragmentTransaction.commit()
    }

    override fun getItemResId(): Int {
        return R.layout.fragment_basket_menu_item
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_basket_menu_items
    }

    protected open fun refreshInfo() {

    }

    /**
     * Rows are built from the current mData, each paired with its section from
     * ApiService.currentMenuData, which gives null when no menu data is loaded; passing this under
     * BR.clickHandler routes row buttons to onPlusClick and onMinusClick.
     */
    override fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> {
        return RecyclerBindingAdapter<MenuItemModel>(
                itemResId,
                BR.model,
                mData.map {
                    MENU.factory.newInstanceMenuItemModel(it, true, ApiService.currentMenuData?.findSectionById(it.sectionId))
                },
                BR.clickHandler,
                this)
                .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {
                    override fun onItemClick(position: Int, item: MenuItemModel) {
                        // A tap on the whole row opens the item info screen for the underlying
                        // BarMenuItem.
                        onClick(item.item)
                    }
                })
    }

    fun onClick(item: BarMenuItem) {
        // Positions in mData match the adapter because both are filled from the same emission in
        // loadData.
        val pos = mData.indexOf(item)
        MENU.factory.startOrderItemInfoActivity(activity!!, pos, mData, true)
    }

    private fun getMenu(): Flowable<ArrayList<BarMenuItem>> {

        // Merges basket entries with the same id, external id and modifiers into one with summed count
        return BasketItemDao
                .allFlowable
                .map { t ->
                    val mergedItems = ArrayList<BarMenuItem>()

                    for (item in t) {
                        var isMerged = false
                        // A stored count of 0 is treated as 1, written back into the item, so rows
                        // saved without a count still add one unit.
                        item.ordersCount = if (item.ordersCount == 0) 1 else item.ordersCount
                        for (kept in mergedItems) {
                            if (kept.id == item.id) {
                                // A kept entry with null externalId matches any incoming
                                // externalId; a non-null one needs an equal value. Example: kept
                                // (id 5, ext null, count 1) and item (id 5, ext "A", same mods,
                                // count 2) merge into count 3.
                                val equalExternal = kept.externalId?.let { kept.externalId == item.externalId
                                } ?: true

                                val equalMods = kept.mods == item.mods

                                if (equalExternal && equalMods) {
                                    // The kept object is changed in place and the absorbed row is
                                    // dropped from the result.
                                    kept.ordersCount = kept.ordersCount + item.ordersCount
                                    isMerged = true
                                    break
                                }
                            }
                        }
                        if (!isMerged) {
                            mergedItems.add(item)
                        }
                    }
                    // Entries keep the order in which their first row appeared; an empty basket
                    // yields an empty list.
                    mergedItems
                }
    }

    override fun loadData(reload: Boolean?) {

        // Loading is cleared in both callbacks, so it stays on until the first emission or an
        // error.
        setLoading(true)

        mSubscriber = getMenu()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { t ->
                            setLoading(false)

                            // Each emission is the whole basket, so it replaces mData.
                            mData.clear()

                            mData.addAll(t)

                            // Both hooks see the new mData before the adapter is updated.
                            onDataChanged()

                            refreshInfo()

                            // The adapter receives the same items as mData.
                            mAdapter.updateList(
                                    t.map {
                                        MENU.factory.newInstanceMenuItemModel(it, true, ApiService.currentMenuData?.findSectionById(it.sectionId))
                                    })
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
        fun newInstance(): Fragment {

            val args = Bundle()

            val fragment = BasketMenuItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

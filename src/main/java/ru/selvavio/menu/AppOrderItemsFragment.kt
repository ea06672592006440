/*
 * Lists the menu items of an order section, optionally taking over the action bar on resume. The
 * restoreState flag comes from saved state or arguments and is saved again, so it survives
 * recreation. Column count and item spacing come from resources and item decorations. A broadcast
 * receiver lives from attach to detach. For each item-changed broadcast it switches the matching
 * row's model to the named modificator and redraws only that row.
 */
package ru.selvavio.menu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import ru.brisarex.dip2px
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.selvavio.App
import ru.selvavio.R
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.fragments.orders.OrderItemsFragment
import ru.quaretia.model.SectionItem

open class AppOrderItemsFragment : OrderItemsFragment() {

    private var dataUpdateReceiver: BroadcastReceiver? = null
    /**
     * Defaults to true, so the action bar is restored unless the arguments or saved state say
     * otherwise.
     */
    private var restoreState = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over the arguments. If the key is absent from the bundle, the current
        // value is kept.
        val savedData = savedInstanceState ?: arguments
        restoreState = savedData?.getBoolean(KEY_RESTORE_STATE, restoreState) ?: restoreState
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RESTORE_STATE, restoreState)
    }

    override fun setTitle(title: String) {
        // The title is not shown by this fragment
    }

    private fun restoreState() {
        // When false, the action bar is left as the host set it.
        if (restoreState) {
            setSupportActionBarText(mSectionItem?.title)
            setSupportActionIcon(null)
            supportActionBar?.setHomeButtonEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
        }
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun getColumnCount(): Int {
        // Read from an integer resource, so the value can differ per resource qualifier, such as
        // screen size or orientation.
        return resources.getInteger(R.integer.fragment_menu_items_columns_count)
    }

    override fun addDecorations() {
        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)

        // context!! and drawable!! throw if the fragment is not attached or the drawable cannot be
        // loaded.
        ContextCompat.getDrawable(context!!, R.drawable.menu_items_divider).let { drawable ->
            divider.setDrawable(drawable!!)
        }

        mListView?.addItemDecoration(divider)

        val spaceInDIP8 = dip2px(8, App.instance)
        val spaceInDIP4 = dip2px(4, App.instance)

        context?.let { context ->
            mListView?.addItemDecoration(VerticalSpaceItemDecoration(spaceInDIP4, spaceInDIP8, spaceInDIP4, spaceInDIP8))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The receiver instance is created only once and reused if one already exists.
        if (dataUpdateReceiver == null) {
            dataUpdateReceiver = DataUpdateReceiver()
        }

        val intentFilter = IntentFilter("MENU_ITEM_CHANGED_ACTION")
        // Registered on the context given to onAttach and later unregistered through the activity.
        context.registerReceiver(dataUpdateReceiver, intentFilter)
    }

    override fun onDetach() {
        super.onDetach()

        // The field is cleared after unregistering, so onDestroy does not unregister the same
        // receiver a second time, which Android would reject with an exception.
        dataUpdateReceiver?.let {
            activity?.unregisterReceiver(it)
            dataUpdateReceiver = null
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Acts only if onDetach has not already unregistered and cleared the receiver.
        dataUpdateReceiver?.let {
            activity?.unregisterReceiver(it)
            dataUpdateReceiver = null
        }
    }

    private inner class DataUpdateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "MENU_ITEM_CHANGED_ACTION" -> {
                    val menuItemId = intent.getStringExtra("MENU_ITEM_ID_KEY")
                    val menuItemModificatorId = intent.getStringExtra("MENU_ITEM_MODIFICATOR_ID_KEY")

                    (mAdapter.items.firstOrNull { (it as AppMenuItemModel).item.id == menuItemId } as AppMenuItemModel?)?.let { adapterModel ->

                        val adapterModificator = adapterModel.item.modificators?.firstOrNull { it.externalId == menuItemModificatorId }
                                ?: adapterModel.item.modificators!![0]
                        // The row is rebound only when the selected modificator actually changes.
                        if (adapterModificator != adapterModel.modelItem) {
                            adapterModel.modelItem = adapterModificator

                            mAdapter.notifyItemChanged(mAdapter.items.indexOf(adapterModel))
                        }
                    }
                }
            }
        }
    }

    override fun getItemResId(): Int {
        return R.layout.fragment_app_order_menu_items_item
    }

    companion object {
        private const val KEY_RESTORE_STATE = "KEY_RESTORE_STATE"

        /**
         * restoreState defaults to true. Passing false lets the host keep control of the action
         * bar. The parent group is stored even when it is null.
         */
        fun newInstance(parentGroup: SectionItem?, restoreState: Boolean = true): Fragment {
            val fragment = AppOrderItemsFragment()
            val arguments = Bundle()
            arguments.putBoolean(KEY_RESTORE_STATE, restoreState)
            arguments.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)
            fragment.arguments = arguments
            return fragment
        }
    }

}

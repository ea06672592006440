/*
 * Hosts the bottom-navigation tabs and swaps the matching child fragment into fragment_container.
 * A tab can be requested by a FRAGMENT_KEY value in the fragment arguments or through
 * refreshArguments. The key is kept in _showFragment until a view exists, then turned into a
 * selectedItemId change. That change runs onNavigationItemSelected, which redraws the custom item
 * views, consumes the stored arguments once and commits the new fragment.
 */
package ru.selvavio

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.braretro.IBackButtonSupportFragment
import ru.selvavio.bonuses.BonusesFragment
import ru.selvavio.browser.AppActionsBrowserFragment
import ru.selvavio.menu.AppOrdersHistoryFragment
import ru.selvavio.menu.MenuFlowFragment

class MainFragment : FlowFragment(), BottomNavigationView.OnNavigationItemSelectedListener, IBackButtonSupportFragment {
    /**
     * These arguments are handed to the next tab created and then cleared; only BonusesFragment
     * receives them.
     */
    private var _args: Bundle? = null
    /**
     * This holds a tab key that is still waiting to be applied. Any selection clears it.
     */
    private var _showFragment: String? = null
    /**
     * It is null before onCreateView and after the view is destroyed, so selections made through
     * it are silently skipped then.
     */
    private val bottom_navigation: BottomNavigationView? get() = view?.bottom_navigation
    private val View.bottom_navigation: BottomNavigationView get() = findViewById(R.id.bottom_navigation)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are read only on first creation; after a restore, the navigation's saved
        // selection and the child fragments come back instead.
        if (savedInstanceState == null && arguments != null) {
            _showFragment = arguments?.getString(FRAGMENT_KEY, _showFragment)
            _args = arguments
        }
    }

    fun refreshArguments(args: Bundle?) {
        _args = args
        // If no view exists yet, showFragment only records the key, and onViewStateRestored
        // applies it later.
        if (_args != null && _args!!.containsKey(FRAGMENT_KEY)) {
            showFragment(_args!!.getString(FRAGMENT_KEY))
        }
    }

    private fun showFragment(fragmentKey: String?) {
        _showFragment = fragmentKey
        if (fragmentKey != null) {
            // Unknown keys select nothing but stay stored. For example, STOCK_FRAGMENT_KEY selects
            // miStock, which opens AppActionsBrowserFragment. miOther has no key.
            when (fragmentKey) {
                MENU_FRAGMENT_KEY -> bottom_navigation?.selectedItemId = R.id.miMenu
                BONUSES_FRAGMENT_KEY -> bottom_navigation?.selectedItemId = R.id.miBonuses
                STOCK_FRAGMENT_KEY -> bottom_navigation?.selectedItemId = R.id.miStock
                HISTORY_FRAGMENT_KEY -> bottom_navigation?.selectedItemId = R.id.miOrders
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tint is removed so the icons keep their own colours; the custom item layouts supply
        // separate active and inactive drawables.
        view.bottom_navigation.itemIconTintList = null
        view.bottom_navigation.setOnNavigationItemSelectedListener(this)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The item views are redrawn for the current selection. A pending key then wins; otherwise
        // only a first creation selects Menu, and a restored state keeps its tab.
        setBottomNavigationItemViews(view?.bottom_navigation?.selectedItemId!!)
        if (_showFragment != null) {
            showFragment(_showFragment)
            return
        }
        if (savedInstanceState == null) {
            bottom_navigation?.selectedItemId = R.id.miMenu
        }
    }

    private fun setBottomNavigationItemView(itemIndex: Int, isActive: Boolean, iconResId: Int, activeIconResId: Int, title: String) {
        // This relies on the menu view being the navigation's first child and on items sitting at
        // indices 0 to 4 in the order used below. The item's default content is replaced by the
        // inflated layout.
        val menuView = view!!.bottom_navigation.getChildAt(0) as BottomNavigationMenuView
        val itemView = menuView.getChildAt(itemIndex) as BottomNavigationItemView
        val layoutID = if (isActive) R.layout.custom_bottom_item_active else R.layout.custom_bottom_item
        val view = LayoutInflater.from(context).inflate(layoutID, menuView, false)

        view.findViewById<ImageView>(R.id.icon).setImageResource(if (isActive) activeIconResId else iconResId)
        view.findViewById<TextView>(R.id.title).text = title

        itemView.removeAllViews()
        itemView.addView(view)
    }

    private fun setBottomNavigationItemViews(activeItemId: Int) {
        // Only the item whose id equals activeItemId gets the active layout and icon; for example,
        // miOrders makes index 2 active and the other four inactive.
        setBottomNavigationItemView(0, activeItemId == R.id.miBonuses, R.drawable.ic_bar_bonuses, R.drawable.ic_bar_bonuses_active, "Бонусы")
        setBottomNavigationItemView(1, activeItemId == R.id.miMenu, R.drawable.ic_bar_menu, R.drawable.ic_bar_menu_active, "Меню")
        setBottomNavigationItemView(2, activeItemId == R.id.miOrders, R.drawable.ic_bar_orders, R.drawable.ic_bar_orders_active, "Заказы")
        setBottomNavigationItemView(3, activeItemId == R.id.miStock, R.drawable.ic_bar_stock, R.drawable.ic_bar_stock_active, "Акции")
        setBottomNavigationItemView(4, activeItemId == R.id.miOther, R.drawable.ic_bar_other, R.drawable.ic_bar_other_active, "Ещё")
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        var fragment: Fragment? = null
        // Clearing the key stops onViewStateRestored from selecting the tab again. The arguments
        // are taken once, so later tab switches get none.
        _showFragment = null
        setBottomNavigationItemViews(item.itemId)
        val httpParams = AppPrefs.httpParams
        val args = _args
        _args = null
        when (item.itemId) {
            R.id.miBonuses -> {
                fragment = BonusesFragment.createInstance(args)
            }
            R.id.miMenu -> {
                fragment = MenuFlowFragment.newInstance()
            }
            R.id.miOrders -> {
                fragment = AppOrdersHistoryFragment()
            }
            R.id.miOther -> {
                fragment = OthersFlowFragment()
            }
            R.id.miStock -> {
                // The query string is taken from AppPrefs.httpParams at the moment the tab is
                // selected.
                val stockUrl = "https://cafe.example/admin/frames/stock.php?$httpParams"
                fragment = AppActionsBrowserFragment.newInstance("Акции", stockUrl)
            }
        }
        // The fragment is replaced without being added to the back stack, so FlowFragment's back
        // handling never undoes a tab switch. Returning false for an unmatched id leaves the
        // selection unchanged.
        if (fragment != null) {
            val fragmentManager = childFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction().replace(R.id.fragment_container, fragment)
            fragmentTransaction.commit()
            return true
        }
        return false
    }

    companion object {
        /**
         * FRAGMENT_KEY names the argument or extra that carries one of the four tab keys below.
         */
        const val FRAGMENT_KEY = "FRAGMENT_KEY"
        const val MENU_FRAGMENT_KEY = "MENU_FRAGMENT_KEY"
        const val BONUSES_FRAGMENT_KEY = "BONUSES_FRAGMENT_KEY"
        const val HISTORY_FRAGMENT_KEY = "HISTORY_FRAGMENT_KEY"
        const val STOCK_FRAGMENT_KEY = "STOCK_FRAGMENT_KEY"
    }
}

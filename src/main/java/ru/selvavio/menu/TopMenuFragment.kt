/*
 * Top-level groups screen built on OrderGroupsFragment: a two-column grid with a logo in the
 * action bar, and a synthetic favorites entry added in front of the loaded sections. It picks the
 * child screen per section and handles the favorites entry itself. It also pops its own back stack
 * before the host handles back.
 */
package ru.selvavio.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.brisarex.dip2px
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.braretro.BaseFragment
import ru.braretro.IBackButtonSupportFragment
import ru.selvavio.App
import ru.selvavio.R
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.fragments.orders.OrderGroupsFragment
import ru.quaretia.model.SectionItem

class TopMenuFragment : OrderGroupsFragment(), IBackButtonSupportFragment {
    companion object {
        fun newInstance(sectionItem: SectionItem): BaseFragment {
            val fragment = TopMenuFragment()
            val bundle = Bundle()
            // The section is stored under the key MenuGroupsFragment defines.
            bundle.putSerializable(MenuGroupsFragment.GROUP_KEY, sectionItem)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun restoreState() {
        // Clears the title and disables home/up, which a pushed child screen may have changed;
        // running in onResume reapplies this after returning from one.
        setSupportActionBarText("")
        setSupportActionIcon(R.drawable.logo)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun addItemDecorations() {
        // The same 2 dp gap is applied on all four sides of each grid cell.
        val space = dip2px(2, App.instance)
        mListView?.addItemDecoration(VerticalSpaceItemDecoration(space, space, space, space))
    }

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        // A section with 3 subsections opens MenuHolderFragment; one with 1 or 0 falls back to the
        // parent's choice.
        return if (item.sections.size > 1) MenuHolderFragment.newInstance(item) else super.newMenuGroupsFragmentInstance(item)
    }

    override fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return AppOrderItemsNoGroupFragment.newInstance(parentGroup)
    }

    override fun onDataLoaded() {
        // Nothing is added when data is null.
        data?.let {
            // Id "-1" is what onClick checks below; sort "-1" and index 0 put it first.
            val section = SectionItem("-1", "favorites", "Избранное")
            section.sort = "-1"
            it.add(0, section)
        }
    }

    override fun onClick(item: SectionItem) {
        // Matches only the synthetic favorites entry; return skips the parent's click handling.
        if (item.id == "-1") {
            fragmentManager?.beginTransaction()
                    ?.replace(R.id.fragment_container, AppFavoritesItemsFragment())
                    ?.addToBackStack(item.id)
                    ?.commit()
            return
        }
        super.onClick(item)
    }

    override fun onBackPressed(): Boolean {
        // Returns true to consume back after popping one entry; returns false with an empty stack
        // so the host can handle back.
        if ((fragmentManager?.backStackEntryCount ?: 0) > 0) {
            fragmentManager?.popBackStack()
            return true
        }
        return false
    }

    override fun getColumnCount(): Int {
        return 2
    }
    override fun getItemResId(): Int {
        return R.layout.fragment_app_menu_groups_item
    }
}

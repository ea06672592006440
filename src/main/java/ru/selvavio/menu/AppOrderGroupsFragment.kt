/*
 * Customizes the order-groups screen so that, whenever it resumes, the action bar shows the owning
 * group's title with no icon and a back arrow as the up indicator. The companion factory packs the
 * optional parent group into the arguments bundle under MenuGroupsFragment.GROUP_KEY.
 */
package ru.selvavio.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.selvavio.R
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.fragments.orders.OrderGroupsFragment
import ru.quaretia.model.SectionItem

open class AppOrderGroupsFragment : OrderGroupsFragment() {

    private fun restoreState() {
        setSupportActionBarText(ownerGroup?.title)
        setSupportActionIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onResume() {
        super.onResume()
        // Runs after super.onResume, so these action bar settings are applied last, after the base
        // class's own resume work.
        restoreState()
    }

    companion object {

        fun newInstance(parentGroup: SectionItem?): Fragment {
            val arguments = Bundle()
            // A null group leaves the bundle empty instead of storing a null entry under the key.
            if (parentGroup != null) {
                arguments.putSerializable(MenuGroupsFragment.GROUP_KEY, parentGroup)
            }
            val fragment = AppOrderGroupsFragment()
            fragment.setArguments(arguments)
            return fragment
        }
    }
}

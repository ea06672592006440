/*
 * Order-flow version of the menu group screen: child group fragments, item fragments and the items
 * activity are all obtained through MENU.factory rather than by direct construction. newInstance
 * stores the parent group in the arguments only when one is given.
 */
package ru.quaretia.fragments.orders

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quaretia.MENU
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.model.SectionItem

open class OrderGroupsFragment : MenuGroupsFragment() {

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return MENU.factory.newInstanceOrderGroupsFragment(item)
    }

    override fun startMenuItemsActivity(item: SectionItem) {
        // The !! on activity throws if the fragment is detached when a group is opened.
        MENU.factory.startOrderItemsActivity(activity!!, item)
    }

    override fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.factory.newInstanceOrderItemsFragment(parentGroup)
    }

    companion object {

        fun newInstance(parentGroup: SectionItem?): Fragment {

            val args = Bundle()
            // A null parent leaves the argument bundle empty, with no GROUP_KEY entry.
            if (parentGroup != null) {
                args.putSerializable(MenuGroupsFragment.GROUP_KEY, parentGroup)
            }

            val fragment = OrderGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

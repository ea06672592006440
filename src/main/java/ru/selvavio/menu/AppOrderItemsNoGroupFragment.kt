/*
 * Reuses the order items list with a no-groups layout. Unlike its parent, which ignores titles, it
 * forwards the title to the activity.
 */
package ru.selvavio.menu

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.selvavio.R
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.SectionItem

open class AppOrderItemsNoGroupFragment : AppOrderItemsFragment() {

    override fun setTitle(title: String) {
        activity?.setTitle(title)
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_menu_no_groups
    }

    companion object {

        /**
         * No KEY_RESTORE_STATE is stored, so the inherited flag keeps its default of true and the
         * action bar is still set up on resume.
         */
        fun newInstance(parentGroup: SectionItem?): Fragment {
            val fragment = AppOrderItemsNoGroupFragment()
            val arguments = Bundle()
            arguments.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)
            fragment.arguments = arguments
            return fragment
        }
    }
}

/*
 * A back press first pops this fragment's own child back stack. Otherwise it goes to visible
 * children that handle back presses, and stops at the first one that returns true.
 */
package ru.selvavio

import androidx.fragment.app.Fragment
import ru.braretro.IBackButtonSupportFragment

open class FlowFragment : Fragment(), IBackButtonSupportFragment {

    override fun onBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            return true
        }
        return childFragmentManager.fragments.any { it.isVisible && it is IBackButtonSupportFragment && it.onBackPressed() }
    }
}

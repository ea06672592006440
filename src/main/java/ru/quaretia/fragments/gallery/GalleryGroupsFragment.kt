/*
 * Specialises the shared menu group screen for the gallery: nested groups open as further gallery
 * group fragments, and leaf groups start the gallery items activity through MENU.factory. The
 * companion builds instances either with a parent group stored in the arguments or with an empty
 * bundle.
 */
package ru.quaretia.fragments.gallery

import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quaretia.MENU
import ru.quaretia.fragments.MenuGroupsFragment
import ru.quaretia.model.SectionItem

class GalleryGroupsFragment : MenuGroupsFragment() {

    override fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return GalleryGroupsFragment.newInstance(item)
    }

    override fun startMenuItemsActivity(item: SectionItem) {
        // The !! on activity throws if the fragment is no longer attached when a leaf group is
        // chosen.
        MENU.factory.startGalleryItemsActivity(activity!!, item)
    }

    companion object {
        fun newInstance(parentGroup: SectionItem): Fragment {

            val args = Bundle()
            // The group is stored under the key defined by MenuGroupsFragment, not a
            // gallery-specific key.
            args.putSerializable(MenuGroupsFragment.GROUP_KEY, parentGroup)

            val fragment = GalleryGroupsFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(): Fragment {

            val args = Bundle()

            val fragment = GalleryGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

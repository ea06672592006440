/*
 * Gallery variant of the menu items list: it supplies its own row layout, and on a tap it opens
 * the item info screen with a slash-joined title path, the tapped item's position and the whole
 * mData list.
 */
package ru.quaretia.fragments.gallery

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.fragments.MenuItemsFragment
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem

class GalleryItemsFragment : MenuItemsFragment() {

    override fun getItemResId(): Int {
        return R.layout.fragment_gallery_items_item
    }

    override fun onClick(item: BarMenuItem) {
        // Example: titlesPath "Drinks" and title "Tea" give "Drinks/Tea"; a null or empty
        // titlesPath leaves just "Tea".
        var path: String = mSectionItem!!.title

        if (!TextUtils.isEmpty(mSectionItem!!.titlesPath)) {
            path = mSectionItem!!.titlesPath + "/" + path
        }
        // indexOf goes by equals, so duplicates yield the first match and an item not in mData
        // yields -1.
        val pos = mData.indexOf(item)
        MENU.factory.startMenuItemInfoActivity(activity!!, path, pos, mData, false)
    }

    companion object {
        fun newInstance(parentGroup: SectionItem): Fragment {

            val args = Bundle()
            args.putSerializable(MenuItemsFragment.SECTION_ITEM_KEY, parentGroup)

            val fragment = GalleryItemsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

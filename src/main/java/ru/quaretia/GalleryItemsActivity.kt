/*
 * Opens a section screen filled by MENU.factory's gallery-items fragment. startActivity passes the
 * section and this class to SectionActivity.start.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.SectionItem

class GalleryItemsActivity : SectionActivity() {

    override fun newFragment(sectionItem: SectionItem) = MENU.factory.newInstanceGalleryItemsFragment(sectionItem)

    companion object {
        fun startActivity(activity: Activity, sectionItem: SectionItem) = start(activity, GalleryItemsActivity::class.java, sectionItem)
    }
}

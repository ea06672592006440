/*
 * A section screen for gallery groups: newFragment asks MENU.factory for the fragment, and
 * startActivity opens the screen for a section through start.
 */
package ru.quaretia

import android.app.Activity
import ru.quaretia.model.SectionItem

class GalleryGroupsActivity : SectionActivity() {

    override fun newFragment(sectionItem: SectionItem) = MENU.factory.newInstanceGalleryGroupsFragment(sectionItem)

    companion object {
        fun startActivity(activity: Activity, sectionItem: SectionItem) = start(activity, GalleryGroupsActivity::class.java, sectionItem)
    }
}

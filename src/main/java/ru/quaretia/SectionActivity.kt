/*
 * Shows one section in a single fragment. The SectionItem travels in the intent under
 * SECTION_ITEM_KEY, gives the screen its title, and is handed to the subclass's newFragment.
 */
package ru.quaretia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.braretro.BaseActivity
import ru.quaretia.model.SectionItem

/**
 * Screen hosting the fragment that MENU.factory builds for one menu section.
 */
abstract class SectionActivity : BaseActivity() {

    protected abstract fun newFragment(sectionItem: SectionItem): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Throws if the extra is missing, so open this screen through start.
        val sectionItem = intent.getSerializableExtra(SECTION_ITEM_KEY) as SectionItem
        title = sectionItem.title
        // Skipped on recreation, when the fragment manager restores the fragment it already holds.
        // Adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.fragment_container, newFragment(sectionItem)).commit()
        }
    }

    companion object {
        const val SECTION_ITEM_KEY = "SECTION_ITEM_KEY"

        fun start(activity: Activity, activityClass: Class<out SectionActivity>, sectionItem: SectionItem) {
            activity.startActivity(Intent(activity, activityClass).putExtra(SECTION_ITEM_KEY, sectionItem))
        }
    }
}

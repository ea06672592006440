/*
 * Turns a list of items into a swipeable pager with one page per item, opened at a given index.
 * start copies the items into an ArrayList inside a DataContainer and puts them in the intent with
 * the title, index and basket flag. onCreate reads them back and asks the subclass's newFragment
 * for each page, passing that page's item and the same flag.
 */
package ru.quaretia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.braretro.BaseActivity
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.DataContainer

/**
 * Pages through the info screens of a list of items, starting at the one the user chose.
 */
abstract class ItemsPagerActivity : BaseActivity() {

    protected abstract fun newFragment(item: BarMenuItem, isBasket: Boolean?): Fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_items_pager)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        @Suppress("UNCHECKED_CAST")
        val items = (intent.getSerializableExtra(ITEMS_KEY) as DataContainer<BarMenuItem>).data ?: emptyList()
        val isBasket = intent.getSerializableExtra(IS_BASKET_KEY) as Boolean?
        findViewById<ViewPager>(R.id.pager)?.apply {
            // Only the visible page is resumed. Other pages can be destroyed with their state
            // saved and later rebuilt through getItem.
            adapter = object : FragmentStatePagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
                override fun getCount() = items.size

                override fun getItem(position: Int) = newFragment(items[position], isBasket)
            }
            // Done only on first creation, so a recreated screen keeps the page it restored
            // instead of jumping back. An absent index opens page 0.
            if (savedInstanceState == null) currentItem = intent.getIntExtra(START_INDEX_KEY, 0)
        }
    }

    companion object {
        private const val ITEMS_KEY = "ITEMS_KEY"
        private const val START_INDEX_KEY = "START_INDEX_KEY"
        private const val IS_BASKET_KEY = "IS_BASKET_KEY"

        fun start(activity: Activity, activityClass: Class<out ItemsPagerActivity>, title: String?, startIndex: Int, items: List<BarMenuItem>, isBasket: Boolean?) {
            activity.startActivity(Intent(activity, activityClass)
                .putExtra(BaseActivity.TITLE_KEY, title)
                .putExtra(START_INDEX_KEY, startIndex)
                .putExtra(ITEMS_KEY, DataContainer(ArrayList(items)))
                .putExtra(IS_BASKET_KEY, isBasket))
        }
    }
}

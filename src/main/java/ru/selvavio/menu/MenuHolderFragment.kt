/*
 * Shows a menu section as swipeable pages with tabs, where each subsection becomes a page, or the
 * section itself becomes the single page when it has no subsections. onCreate reads the section
 * from saved state or arguments, then subscribes to ApiService data. That data is mapped on an io
 * thread to the section with the same id and delivered on the main thread. When the delivered
 * pages differ from those shown, the pager gets a new adapter and the tabs are rebuilt with custom
 * views. The current section is written back to saved state, and the subscription is disposed in
 * onDestroy.
 */
package ru.selvavio.menu

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.braretro.BaseFragment
import ru.selvavio.AppLog
import ru.selvavio.R
import ru.quaretia.common.findSectionById
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

/**
 * displays tabs and pages for menu sections
 */
open class MenuHolderFragment : BaseFragment() {

    /**
     * newInstance stores the section under SECTION_ITEM_KEY, the same key onCreate and
     * onSaveInstanceState use, so arguments and saved state are read the same way.
     */
    companion object {
        const val SECTION_ITEM_KEY = "SECTION_ITEM_KEY"

        fun newInstance(sectionItem: SectionItem): Fragment {
            val fragment = MenuHolderFragment()
            val args = Bundle()
            args.putSerializable(SECTION_ITEM_KEY, sectionItem)
            fragment.arguments = args
            return fragment
        }
    }

    private var mTabLayout: TabLayout? = null
    private var mPager: ViewPager? = null

    private var mPagerAdapter: PagerAdapter? = null

    /**
     * Held so onDestroy can dispose the subscription opened in onCreate.
     */
    private var mMenuDataSubscriber: Disposable? = null

    /**
     * Source of every page and tab title; replaced when loadData delivers a non-null section.
     */
    private var mSectionItem: SectionItem? = null
    private var fragmentTitle : String? = null;

    /**
     * Reapplied on every resume, so the action bar shows this section's title, or the fallback
     * text when the title is null, with no icon and an up arrow.
     */
    private fun restoreState() {
        setSupportActionBarText(mSectionItem?.title ?: "Меню")
        setSupportActionIcon(null)
        supportActionBar?.setIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        restoreState();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes priority over arguments, so after recreation the section last
        // delivered by loadData is used instead of the one passed to newInstance.
        if (savedInstanceState != null) {
            mSectionItem = savedInstanceState.getSerializable(SECTION_ITEM_KEY) as SectionItem
        } else {
            mSectionItem = arguments?.getSerializable(SECTION_ITEM_KEY) as SectionItem
        }
        // Loading starts before the view exists, so a result may arrive before or after
        // onViewCreated sets the pager adapter.
        loadData()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_menu_holder, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mPager = view.findViewById(R.id.pager)
        mTabLayout = view.findViewById(R.id.pager_title_strip)
        // The TabLayout builds its tabs from the pager adapter's page titles.
        mTabLayout?.setupWithViewPager(mPager)
        val fragmentManager: FragmentManager? = childFragmentManager
        if (fragmentManager != null) {
            // The child fragment manager makes the page fragments children of this fragment.
            mPagerAdapter = ScreenSlidePagerAdapter(fragmentManager)
            mPager?.adapter = mPagerAdapter
        }
    }

    private fun loadData() {
        setLoading(true)
        // map looks up the section matching the current id in the full menu data; if the
        // subscriber gets null, the old section stays but the comparison below still runs.
        mMenuDataSubscriber = ApiService.apiDataObservable.map { menuData ->
            findSectionById(menuData, mSectionItem?.id)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( { sectionItem ->
                    setLoading(false)
                    // Pages are captured before and after the swap so the two lists can be
                    // compared.
                    val currentSectionItems = getPageSectionItems()
                    if (sectionItem != null) {
                        mSectionItem = sectionItem
                    }
                    val newSectionItems = getPageSectionItems()
                    // The rebuild is skipped only when an adapter exists, its page count equals
                    // the new list size, tab visibility already follows the more-than-one-tab
                    // rule, and both lists contain the same (id, name, item count) triples in both
                    // directions. For example, old pages A with 3 items and B with 2, against new
                    // pages A with 3 and B with 4, differ in B's triple, so the pager is rebuilt.
                    // containsAll ignores order.
                    if (mPagerAdapter != null
                            && mPagerAdapter?.count == newSectionItems.size
                            && (mTabLayout?.visibility == if ((mTabLayout?.tabCount
                                            ?: 0) > 1) View.VISIBLE else View.GONE)
                            && currentSectionItems.map { Triple(it.id, it.name, it.items.size) }.containsAll(newSectionItems.map { Triple(it.id, it.name, it.items.size) })
                            && newSectionItems.map { Triple(it.id, it.name, it.items.size) }.containsAll(currentSectionItems.map { Triple(it.id, it.name, it.items.size) })) {
                        // equal elements - no need to refresh
                    } else {
                        val fragmentManager: FragmentManager? = fragmentManager
                        if (fragmentManager != null) {
                            mPagerAdapter = ScreenSlidePagerAdapter(fragmentManager)
                            mPager?.adapter = mPagerAdapter
                        }
                        // A new adapter recreates the tabs, so their custom views and visibility
                        // must be applied again.
                        refreshTabs()
                    }
                }, { throwable ->
                    setLoading(false)
                    // On error, loading is cleared and the error is logged; the pages keep the
                    // last data.
                    AppLog.e(activity, throwable)
                } )
    }

    override fun onDestroy() {
        super.onDestroy()
        mMenuDataSubscriber?.dispose()
    }

    /**
     * Replaces each tab's view with an inflated label, and hides the strip unless there is more
     * than one tab.
     */
    private fun refreshTabs() {
        val count = mTabLayout?.tabCount?:0
        for(i in 0..count) {
            val tab: TabLayout.Tab? = mTabLayout?.getTabAt(i)
            tab?.customView = createCustomTab(i)
        }
        mTabLayout?.visibility = if ((mTabLayout?.tabCount?:0) > 1) View.VISIBLE else View.GONE
    }

    @SuppressLint("InflateParams")
    private fun createCustomTab(position: Int): View? {
        // The view is inflated without a parent, hence the lint suppression; only its text1
        // TextView is returned as the tab view.
        val sectionSubView: View = LayoutInflater.from(context).inflate(R.layout.sub_section_item, null)
        val labelTextView: TextView = sectionSubView.findViewById(android.R.id.text1)
        val sectionItem = getPageSectionItem(position)
        labelTextView.text = sectionItem?.title
        return labelTextView
    }

    /**
     * Subsections become the pages when there are any; otherwise the section itself is the only
     * page. This needs mSectionItem, which onCreate sets before any call.
     */
    private fun getPageSectionItems() : List<SectionItem> {
        return if(mSectionItem?.sections?.size?:0 > 0) {
            mSectionItem?.sections?:listOf(mSectionItem!!)
        } else {
            listOf(mSectionItem!!)
        }
    }

    /**
     * Same rule as getPageSectionItems for one index; with subsections, position must be below
     * their count.
     */
    private fun getPageSectionItem(position: Int) : SectionItem? {
        return if(mSectionItem?.sections?.size?:0 > 0) {
            mSectionItem!!.sections!![position]
        } else {
            mSectionItem
        }
    }

    /**
     * The pager adapter, which provides the pages to the view pager widget.
     */
    private inner class ScreenSlidePagerAdapter internal constructor(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

        /**
         * Each page is a new AppOrderItemsFragment for the section at that position, created with
         * false.
         */
        override fun getItem(position: Int): Fragment {
            val sectionItem = getPageSectionItem(position)
            return AppOrderItemsFragment.newInstance(sectionItem, false)
        }

        /**
         * Matches getPageSectionItems: the subsection count, or 1 when there are none.
         */
        override fun getCount(): Int {
            return if(mSectionItem?.sections?.size?:0 > 0) {
                mSectionItem?.sections?.size?:0
            } else {
                1
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return getPageSectionItem(position)?.title
        }
    }

    /**
     * Saving the current section lets onCreate restore sections loaded after creation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(SECTION_ITEM_KEY, mSectionItem)
    }

    override fun setFragmentTitle(title: String?) {
        fragmentTitle = title;
    }

    /**
     * The title comes from the current section.
     */
    override fun getFragmentTitle() : String? {
        return mSectionItem?.title
    }

    private fun setLoading(isLoading: Boolean) {
    }
}

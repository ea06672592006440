/*
 * Shows a list of sections loaded from the API, either the top-level sections or the children of
 * ownerGroup. Tapping a section opens another groups fragment or an items or gallery fragment.
 * onCreate restores the data list and ownerGroup, from saved state first and otherwise from
 * arguments, and then builds the adapter. onCreateView attaches the adapter to the list, and
 * onActivityCreated loads data only when nothing was restored. The data list is the working copy;
 * the adapter only ever gets snapshots of it through toList, so every change must be followed by
 * updateList. Subclasses override layout, column count and navigation hooks.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.brisarex.recyclerview.VerticalSpaceItemDecoration
import ru.braretro.BaseFragment
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.getChildrenSections
import ru.quaretia.model.ContentType
import ru.quaretia.model.DataContainer
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuGroupsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener {
    protected var mSwipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Null means the fragment shows the top-level sections; a non-null group means it shows that
     * group's children.
     */
    var ownerGroup: SectionItem? = null
        protected set
    protected var mListView: RecyclerView? = null

    private var mAdapter: RecyclerBindingAdapter<SectionItem>? = null
    private var fragmentTitle: String? = null
    /**
     * Holds the loadData subscriptions so onDestroy can cancel them; a disposed
     * CompositeDisposable also disposes anything added later.
     */
    private val compositeDisposable = CompositeDisposable()
    private fun addToDisposable(disposable: Disposable?) {
        disposable?.apply { compositeDisposable.add(this) }
    }
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    protected open fun getItemResId(): Int = R.layout.fragment_menu_groups_item

    /**
     * A level-1 group and the top level (no group) use the top-level layout; deeper groups use the
     * children layout.
     */
    protected open fun getViewResId(): Int = ownerGroup?.let { group ->
            if (group.level == 1) R.layout.fragment_menu_groups else R.layout.fragment_menu_groups_children
        } ?: R.layout.fragment_menu_groups

    var data: ArrayList<SectionItem> = arrayListOf()
        private set
    /**
     * Returns -1 when there is no list or its layout manager is not a LinearLayoutManager;
     * GridLayoutManager extends LinearLayoutManager, so grids still report a position.
     */
    private val firstVisibleItemPosition: Int
        get() = mListView?.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                layoutManager.findFirstVisibleItemPosition()
            } else -1
        } ?: -1

    /**
     * Only restores positions below the adapter's item count, so a position beyond the list is
     * ignored rather than scrolled to.
     */
    private fun setFirstVisibleItemPosition(position: Int) {
        // Requires onCreateView to have set mListView already.
        val lm = mListView!!.layoutManager
        if (lm != null) {
            val itemCount = lm.itemCount
            // -1 is the "unknown" value from firstVisibleItemPosition, so it is skipped as well.
            if (position != -1 && position < itemCount) {
                lm.scrollToPosition(position)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins, so arguments are read only when the fragment is created for the first
        // time.
        when {
            savedInstanceState != null -> {
                if (savedInstanceState.containsKey(DATA_KEY)) {
                    // A missing or mismatched container falls back to an empty list, which makes
                    // onActivityCreated reload from the API.
                    data = (savedInstanceState.getSerializable(DATA_KEY) as? DataContainer<*>)
                        ?.data as? ArrayList<SectionItem> ?: arrayListOf()
                }
                if (savedInstanceState.containsKey(GROUP_KEY)) {
                    ownerGroup = savedInstanceState.getSerializable(GROUP_KEY) as SectionItem?
                }
            }
            arguments != null -> {
                arguments?.apply {
                    if (this.containsKey(GROUP_KEY)) {
                        ownerGroup = this.getSerializable(GROUP_KEY) as SectionItem?
                    }
                }
            }
        }
        // Built here, before any view exists, so the restored data is shown as soon as
        // onCreateView attaches the adapter.
        mAdapter = createAdapter()
    }

    protected fun createAdapter(): RecyclerBindingAdapter<SectionItem> {
        return RecyclerBindingAdapter(getItemResId(), BR.item, data.toList())
            .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<SectionItem> {
                override fun onItemClick(position: Int, item: SectionItem) {
                    this@MenuGroupsFragment.onClick(item)
                }
            })
    }

    override fun setFragmentTitle(fragmentTitle: String?) {
        this.fragmentTitle = fragmentTitle
    }

    override fun getFragmentTitle(): String {
        var title = getString(R.string.app_name)
        ownerGroup?.let { group ->
            title = group.title
            if (!group.titlesPath.isNullOrEmpty()) {
                title = group.titlesPath + "/" + title
            }
        }
        return title
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Skips the network call when onCreate restored a non-empty list.
        if (data.size == 0) {
            reloadData()
        }
    }

    protected open fun onClick(item: SectionItem) {
        // A section with two or more subsections opens another groups level; one with zero or one
        // subsection goes straight to its items. The back stack entry is named by the item id.
        val fragment = if (item.sections.size > 1) newMenuGroupsFragmentInstance(item) else getItemsFragment(item)
        fragmentManager
            ?.beginTransaction()
            ?.replace(R.id.fragment_container, fragment)
            ?.addToBackStack(item.id)
            ?.commit()
    }

    protected fun showMenuItems(groupItem: SectionItem) {
        startMenuItemsActivity(groupItem)
    }

    protected open fun getItemsFragment(sectionItem: SectionItem): Fragment {
        // Image content opens the gallery; every other content type opens the plain items list.
        return if (ContentType.CONTENT_TYPE_IMAGES == sectionItem.contentType) newGalleryItemsFragmentInstance(sectionItem) else newMenuItemsFragmentInstance(sectionItem)
    }

    protected open fun newMenuItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.factory.newInstanceMenuItemsFragment(parentGroup)
    }

    protected fun newGalleryItemsFragmentInstance(parentGroup: SectionItem): Fragment {
        return MENU.factory.newInstanceGalleryItemsFragment(parentGroup)
    }

    protected open fun newMenuGroupsFragmentInstance(item: SectionItem): Fragment {
        return MENU.factory.newInstanceMenuGroupsFragment(item)
    }

    protected open fun startMenuItemsActivity(item: SectionItem) {
        MENU.factory.startMenuItemsActivity(activity!!, item)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = inflater.inflate(getViewResId(), container, false)
        mSwipeRefreshLayout = result.findViewById(R.id.refresh)
        mSwipeRefreshLayout?.setOnRefreshListener(this)
        val context = result.context
        mListView = result.findViewById(R.id.list)
        // One column or fewer gives a vertical list; more gives a grid with that many columns.
        if (getColumnCount() <= 1) {
            mListView!!.layoutManager = LinearLayoutManager(context)
        } else {
            mListView!!.layoutManager = GridLayoutManager(context, getColumnCount())
        }
        addItemDecorations()
        mListView!!.adapter = mAdapter
        // Bundle.getInt returns 0 when the key is missing, so that case scrolls to the top.
        savedInstanceState?.apply { setFirstVisibleItemPosition(this.getInt(FIRST_VISIBLE_POSITION_KEY)) }
        return result
    }

    /**
     * Добавляет в mListView разделитель между строчками или колонками
     */
    protected open fun addItemDecorations() {
        val divider = resources.getDimension(R.dimen.menu_group_divider_height).toInt()
        mListView?.addItemDecoration(VerticalSpaceItemDecoration(0, 0, 0, divider))
    }

    protected open fun getColumnCount(): Int = 1

    protected fun setLoading(value: Boolean) {
        try {
            if (activity == null) return
            // Posted to the view's queue so the change runs on the UI thread after the layout is
            // ready; it does nothing when the fragment is not attached to an activity.
            mSwipeRefreshLayout?.post { mSwipeRefreshLayout?.isRefreshing = value }
        } catch (th: Throwable) {
            Log.e("TAG", th.toString())
        }
    }

    /**
     * Takes the response on the io scheduler, keeps either the root sections or ownerGroup's
     * children (null becomes an empty list), sorts them and delivers them on the main thread.
     */
    fun loadData() {
        setLoading(true)
        addToDisposable(
            ApiService.apiDataObservable
            .map { response: MenuData ->
                val sections: List<SectionItem>? = if (ownerGroup == null) {
                    response.sections
                } else {
                    ownerGroup!!.getChildrenSections(response)
                }
                sections ?: listOf()
            }.map { data: List<SectionItem> ->
                data.sortedWith { o1: SectionItem, o2: SectionItem -> compareValues(o1.sort?.toIntOrNull() ?: 0, o2.sort?.toIntOrNull() ?: 0) }
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response: List<SectionItem>? ->
                setLoading(false)
                data.clear()
                // Example: a single section A whose only child B has children C and D shows C and
                // D directly.
                var items = response
                // Descend through chains of single sections that have children
                while (items != null && items.size == 1 &&
                    items[0].sections.isNotEmpty()
                ) {
                    items = items[0].sections
                }
                data.addAll(items ?: listOf())
                // Runs before the adapter is updated, so overrides see the new data while the list
                // still shows the old items.
                onDataLoaded()
                mAdapter?.updateList(data.toList())
            }) { throwable: Throwable ->
                setLoading(false)
                AppLog.e(context, throwable)
            }
        )
    }

    open fun onDataLoaded() {}

    fun reloadData() {
        // Only the working list is cleared; the adapter keeps showing the old items until loadData
        // succeeds.
        data.clear()
        loadData()
    }

    override fun onRefresh() {
        reloadData()
    }

    /**
     * Saves the group, the scroll position, the first child's top offset and the data list, which
     * onCreate and onCreateView read back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        ownerGroup?.let { group ->
            outState.putSerializable(GROUP_KEY, group)
        }
        if (mListView != null) {
            outState.putInt(FIRST_VISIBLE_POSITION_KEY, firstVisibleItemPosition)
            val firstVisibleView = mListView?.getChildAt(0)
            outState.putInt(FIRST_VISIBLE_VIEW_KEY, if (firstVisibleView != null) firstVisibleView.top else 0)
        }
        // The list is wrapped in DataContainer for the bundle; onCreate unwraps it through the
        // same type.
        outState.putSerializable(DATA_KEY, DataContainer(data))
    }

    companion object {
        private const val DATA_KEY = "ListFragment.DATA_KEY"
        private const val FIRST_VISIBLE_POSITION_KEY = "ListFragment.FIRST_VISIBLE_POSITION_KEY"
        private const val FIRST_VISIBLE_VIEW_KEY = "ListFragment.FIRST_VISIBLE_VIEW_KEY"
        const val GROUP_KEY = "GROUP_KEY"
        /**
         * A null parent leaves the arguments without GROUP_KEY, so the fragment shows the
         * top-level sections.
         */
        fun newInstance(parentGroup: SectionItem?): Fragment {
            val args = Bundle()
            if (parentGroup != null) {
                args.putSerializable(GROUP_KEY, parentGroup)
            }
            val fragment = MenuGroupsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}

/*
 * Shows the items of one menu section as a list. The section comes from the arguments bundle built
 * by newInstance, or from saved state after recreation, and is held in mSectionItem. The layout
 * choice, the adapter, the click handler and loadData all dereference mSectionItem, so it must be
 * set before any of them run. loadData uses the section's own items if it has any; otherwise it
 * finds the section by id among all sections of the loaded menu data. It then fills mData and the
 * adapter on the main thread, and a click opens an info screen at that item's position in mData.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.brisarex.recyclerview.RecyclerBindingAdapter
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.getChildrenRecursive
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.ContentType
import ru.quaretia.model.MenuData
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuItemsFragment : MenuItemsBaseFragment() {

    protected var mSectionItem: SectionItem? = null
    private var fragmentTitle: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes priority over arguments, so on recreation the arguments are not read
        // and the section comes from what onSaveInstanceState stored.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(SECTION_ITEM_KEY)) {
                mSectionItem = savedInstanceState.getSerializable(SECTION_ITEM_KEY) as SectionItem?
            }
        } else if (arguments?.containsKey(SECTION_ITEM_KEY) == true) {
            mSectionItem = arguments!!.getSerializable(SECTION_ITEM_KEY) as SectionItem?
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null section is written, so a restore without the key leaves mSectionItem
        // null.
        if (mSectionItem != null) {
            outState.putSerializable(SECTION_ITEM_KEY, mSectionItem)
        }
    }

    override fun getName(): String = MenuItemsFragment::class.java.name
    override fun setFragmentTitle(fragmentTitle: String?) {
        this.fragmentTitle = fragmentTitle
    }

    override fun getFragmentTitle(): String {
        // Without a section the app name is shown; a section whose title is null gives an empty
        // string.
        return if (mSectionItem == null) getString(R.string.app_name) else mSectionItem?.title ?: ""
    }

    /**
     * Sections of the image content type get the gallery cell layout, and every other type gets
     * the list cell layout.
     */
    override fun getItemResId(): Int = if (ContentType.CONTENT_TYPE_IMAGES == mSectionItem!!.contentType) {
        R.layout.fragment_gallery_items_item
    } else {
        R.layout.fragment_menu_items_item
    }

    override fun createAdapter(): RecyclerBindingAdapter<MenuItemModel> =
            MenuItemsAdapter(itemResId, listOf(), mSectionItem!!, false)
                    .setOnItemClickListener(object : RecyclerBindingAdapter.OnItemClickListener<MenuItemModel> {
                        override fun onItemClick(position: Int, item: MenuItemModel) {
                            // Passes the wrapped BarMenuItem rather than the model, so onClick can
                            // look it up in mData.
                            this@MenuItemsFragment.onClick(item.item)
                        }
                    })

    open fun onClick(item: BarMenuItem) {
        // The section title is prefixed with its path when one is set, so path "A" and title "B"
        // give "A/B".
        var title = mSectionItem!!.title
        if (!TextUtils.isEmpty(mSectionItem!!.titlesPath)) {
            title = mSectionItem!!.titlesPath + "/" + title
        }
        // The position comes from indexOf, so the first equal item in mData wins, and an item not
        // in mData gives -1.
        MENU.factory.startMenuItemInfoActivity(activity!!, title, mData.indexOf(item), mData, false)
    }

    override fun getViewResId(): Int = R.layout.fragment_menu

    override fun loadData(reload: Boolean?) {
        setLoading(true)
        addToDisposable(
                ApiService.basketDataObservable
                        .map { menuData: MenuData ->
                            // Use the section's own items, otherwise look the section up in the loaded menu
                            when {
                                // The elvis operator binds before the comparison, so a null
                                // section or null items count as size 0 and fall through to the
                                // lookup.
                                mSectionItem?.items?.size ?: 0 > 0 -> mSectionItem?.items
                                else -> {
                                    // Searches the whole section tree by id; if nothing matches,
                                    // an empty list is used.
                                    menuData.sections?.getChildrenRecursive()?.find {
                                        it.id == mSectionItem?.id
                                    }?.items ?: arrayListOf()
                                }
                            }
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ data ->
                                       mData.clear()
                                       // mData is refilled before the adapter is updated, so
                                       // clicks resolve positions against the new list.
                                       mData.addAll(data?.toList() ?: listOf())

                                       setLoading(false)

                                       // Each item is wrapped in a model tied to this section; a
                                       // null result clears the adapter.
                                       mAdapter.updateList(data?.toList()?.map {
                                           MENU.factory.newInstanceMenuItemModel(it, false, mSectionItem!!)
                                       } ?: listOf<MenuItemModel>())
                                   }, { throwable ->
                                       setLoading(false)
                                       // On failure the loading indicator is still turned off, and
                                       // the list keeps its previous contents.
                                       AppLog.e(activity, throwable)
                                   })
                      )
    }

    companion object {
        const val SECTION_ITEM_KEY = "SECTION_ITEM_KEY"
        /**
         * Stores the section under SECTION_ITEM_KEY, which onCreate reads back when there is no
         * saved state.
         */
        fun newInstance(parentGroup: SectionItem): Fragment {
            val fragment = MenuItemsFragment()
            val bundle = Bundle()
            bundle.putSerializable(SECTION_ITEM_KEY, parentGroup)
            fragment.arguments = bundle
            return fragment
        }
    }
}

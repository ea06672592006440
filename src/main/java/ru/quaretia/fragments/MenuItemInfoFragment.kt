/*
 * Shows one menu item's details in a data-bound layout. onCreate reads the item and basket flag
 * from saved state or arguments, builds mMenuItemModel through MENU.factory and subscribes to the
 * item's favorite record. All of this must finish before onCreateView picks the layout and binds
 * the model to BR.model. Every subscription goes into one CompositeDisposable that onDestroy
 * disposes, and onActivityCreated calls the empty loadData hook.
 */
package ru.quaretia.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment

import com.github.chrisbanes.photoview.PhotoViewAttacher

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.braretro.BaseFragment
import ru.quaretia.AppLog
import ru.quaretia.BR
import ru.quaretia.MENU
import ru.quaretia.R
import ru.quaretia.common.fromJson
import ru.quaretia.common.findSectionById
import ru.quaretia.common.toJson
import ru.quaretia.common.ObservableUtils
import ru.quaretia.db.FavoriteItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.model.SectionItem
import ru.quaretia.service.ApiService

open class MenuItemInfoFragment : BaseFragment() {
    companion object {
        const val ITEM_KEY = "ITEM_KEY"
        const val IS_BASKET_KEY = "IS_BASKET_KEY"
        /**
         * Packs the item and basket flag as serializable arguments; a null isBasket comes back as
         * false, because onCreate reads it with getBoolean and a false default.
         */
        fun newInstance(item: BarMenuItem, isBasket: Boolean?): Fragment {
            val bundle = Bundle()
            bundle.run {
                putSerializable(ITEM_KEY, item)
                putSerializable(IS_BASKET_KEY, isBasket)
            }
            val f = MenuItemInfoFragment()
            f.arguments = bundle
            return f
        }
    }

    protected lateinit var mItem: BarMenuItem
    protected lateinit var mMenuItemModel: MenuItemModel
    protected var isBasket: Boolean? = false
    private var photoViewAttacher: PhotoViewAttacher? = null
    /**
     * Layout depends on mItem, so this throws if called before onCreate assigns it.
     */
    protected open fun getViewResId(): Int = if (mItem.isImageOnly() == true) R.layout.fragment_menu_item_info_image_only else R.layout.fragment_menu_item_info
    private val name get() = MenuItemInfoFragment::class.java.name + mItem.id
    /**
     * Holds the favorite subscription and anything subclasses pass to addToDisposable until
     * onDestroy disposes them together.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: ViewDataBinding? = DataBindingUtil.bind(inflater.inflate(getViewResId(), container, false))
        // Zoom and pan are attached only when the inflated layout has an iv_photo view.
        dataBinding?.root?.findViewById<ImageView>(R.id.iv_photo)?.let {
            photoViewAttacher = PhotoViewAttacher(it)
        }
        dataBinding?.setVariable(BR.model, mMenuItemModel)
        return dataBinding?.root
    }
    open fun initItemModel() {
        // Null when there is no current menu data or no section with this id, which leaves the
        // model without modificator groups.
        val menuItemSection = ApiService.currentMenuData?.findSectionById(mItem.sectionId)?.let { fromJson(SectionItem::class.java, it.toJson()) } // IMPORTANT copy of original
        // A null basket flag is treated as false here.
        mMenuItemModel = MENU.factory.newInstanceMenuItemModel(mItem, isBasket ?: false, menuItemSection)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state takes precedence over the arguments, so a recreated fragment uses the values
        // onSaveInstanceState wrote.
        if (savedInstanceState != null) {
            mItem = savedInstanceState.getSerializable(ITEM_KEY) as BarMenuItem
            isBasket = savedInstanceState.getBoolean(IS_BASKET_KEY, false)
        } else {
            // Throws when the fragment was created without arguments; newInstance always sets
            // them.
            val arguments = arguments!!
            mItem = arguments.getSerializable(ITEM_KEY) as BarMenuItem
            isBasket = arguments.getBoolean(IS_BASKET_KEY, false)
        }
        // initItemModel must run first, because subscribe reads mMenuItemModel.item.
        initItemModel()
        subscribe()
    }
    open fun onFavoriteClick(barMenuItem: BarMenuItem) {
        // The toggle runs on the io scheduler, its result is ignored, and this subscription is not
        // added to compositeDisposable.
        ObservableUtils.makeObservable { FavoriteItemDao.toggleFavorite(barMenuItem) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }
    protected open fun subscribe() {
        // Each emission is the list of stored favorites for this id; a non-empty list marks the
        // item as favorite, and errors are only logged.
        addToDisposable(FavoriteItemDao.getByIdFlowable(mMenuItemModel.item.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t -> mMenuItemModel.item.favorite = t.any() }, { e -> AppLog.e(activity, e) }))
    }
    protected fun addToDisposable(disposable: Disposable?){
        disposable?.let { compositeDisposable.add(it) }
    }
    /**
     * Disposing in onDestroy rather than per view keeps the favorite subscription alive while the
     * view is recreated.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            putSerializable(ITEM_KEY, mItem)
            putSerializable(IS_BASKET_KEY, isBasket)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadData()
    }
    /**
     * Empty hook, called once the activity is created, for subclasses that load extra data.
     */
    open fun loadData() {
    }
}

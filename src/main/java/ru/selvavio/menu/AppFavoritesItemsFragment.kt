/*
 * Shows the favorite menu items by reusing the order items screen with its own layout. loadData
 * subscribes to ApiService.basketDataObservable, flattens the received menu with
 * getItemsRecursive, and keeps only items whose favorite is true. It then hands models built by
 * MENU.factory to mAdapter. onResume restores the fixed title and back-arrow setup each time,
 * pull-to-refresh is switched off, and the subscription is disposed in onDestroy.
 */
package ru.selvavio.menu

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.selvavio.R
import ru.quaretia.AppLog
import ru.quaretia.MENU
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.service.ApiService

class AppFavoritesItemsFragment: AppOrderItemsFragment() {
    companion object {
        fun newInstance(): Fragment {
            return AppFavoritesItemsFragment()
        }
    }

    private fun restoreState() {
        setSupportActionBarText("Избранное")
        setSupportActionIcon(null)
        supportActionBar?.setIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun setTitle(title: String) {
        // The title argument is not used, and getFragmentTitle supplies the text instead.
        activity?.setTitle(getFragmentTitle())
    }

    override fun getViewResId(): Int {
        return R.layout.fragment_app_favorites_menu
    }

    private var mMenuDataSubscriber: Disposable? = null
    override fun loadData(reload: Boolean?) {
        mMenuDataSubscriber = ApiService.basketDataObservable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                // Without a view (destroyed while the fragment stays) there is nothing to show.
                view?.findViewById<Group>(R.id.empty_group)?.visibility = View.GONE
                setLoading(true)
            }
            .subscribe({
                // mData is cleared before the refill, and favorite == true also drops items whose
                // flag is null. A null menu therefore gives an empty list, which shows
                // empty_group.
                mData.clear()
                mData.addAll(
                    it
                        ?.getItemsRecursive()
                        ?.filter { it.favorite == true } ?: listOf()
                )
                setLoading(false)
                view?.findViewById<Group>(R.id.empty_group)?.visibility = if (mData.size == 0) View.VISIBLE else View.GONE
                val models = mData.map { item ->
                    MENU.factory.newInstanceMenuItemModel(item, false)
                }
                mAdapter.updateList(models)
            }) { error ->
                setLoading(false)
                // On error the loading state is stopped, but mData and the list keep their
                // previous contents.
                AppLog.e(activity, error)
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        mMenuDataSubscriber?.dispose()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The refresh id comes from another package's R, and if the layout lacks that view the
        // safe call skips it.
        view.findViewById<View>(yamay.trattoria12.R.id.refresh)?.isEnabled = false
    }
}

/*
 * Hosts the menu section as a container of child fragments. On first creation it puts the goods
 * TopMenuFragment into the container. On every creation it makes sure a single basket options
 * fragment exists under a fixed tag, and on resume it sets its own toolbar as the activity's
 * action bar.
 */
package ru.selvavio.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.brisarex.findFragmentByTagRecursive
import ru.selvavio.FlowFragment
import ru.selvavio.R
import ru.quaretia.MENU
import ru.quaretia.model.SectionItem

class MenuFlowFragment : FlowFragment() {

    private fun restoreState() {
        val toolbar = view?.findViewById<Toolbar>(R.id.app_toolbar)
        val activity = activity ?: throw NullPointerException("null cannot be cast to non-null type androidx.appcompat.app.AppCompatActivity")
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_menu_flow, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBasketMenuFragment()

        // After a restore, the fragment manager brings back the child that was showing, so
        // replacing it again would reset the user's position.
        if (savedInstanceState == null) {
            val goodsMenuFragmentItem = TopMenuFragment.newInstance(SectionItem("1", "goods", "Товары"))
            childFragmentManager.beginTransaction().replace(R.id.fragment_container, goodsMenuFragmentItem).commit()
        }
    }

    private fun addBasketMenuFragment() {
        with(childFragmentManager.beginTransaction()) {
            // The tag is searched recursively, so a basket options fragment restored anywhere in
            // the fragment tree stops a duplicate from being added.
            if (findFragmentByTagRecursive(this@MenuFlowFragment,"BasketOptionsItemFragment") == null) {
                add(MENU.factory.newInstanceBasketOptionsItemFragment(), "BasketOptionsItemFragment")
            }
            // The commit happens even when nothing was added, which leaves an empty transaction.
            commit()
        }
    }

    companion object {
        fun newInstance(): MenuFlowFragment {
            return MenuFlowFragment()
        }
    }
}

/*
 * Hides the base fragment's menuItem until the basket list has something in it.
 */
package ru.selvavio.menu

import android.view.Menu
import android.view.MenuInflater
import ru.quaretia.fragments.orders.BasketOptionsItemFragment
import ru.quaretia.model.BarMenuItem

class AppBasketOptionsItemFragment: BasketOptionsItemFragment() {
    companion object {
        fun newInstance(): BasketOptionsItemFragment {
            return AppBasketOptionsItemFragment()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The item starts hidden here, and refreshInfo shows it only when items is non-empty, so
        // an empty list keeps it hidden.
        menuItem?.isVisible = false
    }

    override fun refreshInfo(items: List<out BarMenuItem>) {
        super.refreshInfo(items)
        menuItem?.isVisible = items.isNotEmpty()
    }
}

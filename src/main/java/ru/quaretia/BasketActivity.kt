/*
 * Hosts the basket screen: a plain launcher starts it, and on first creation it puts the basket
 * items fragment from MENU.factory into the container. Because the factory supplies the fragment,
 * an app that registers a Factory subclass can show its own basket list.
 */
package ru.quaretia

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.braretro.BaseActivity

open class BasketActivity : BaseActivity() {
    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, BasketActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_basket)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on a fresh start; after recreation the fragment manager restores the fragment, and
        // adding again would stack a second copy.
        if (savedInstanceState == null) {
            val fragment = newBasketMenuItemsFragmentInstance()
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.fragment_container, fragment)
                    .commit()
        }
    }

    /**
     * Protected so a subclass can call it; the fragment type is whatever the configured factory
     * returns.
     */
    protected fun newBasketMenuItemsFragmentInstance(): Fragment {
        return MENU.factory.newInstanceBasketMenuItemsFragment()
    }
}

/*
 * Shows web content as the promotions screen. Each time the fragment resumes, it installs its own
 * layout's toolbar as the activity's action bar, sets a fixed title and an icon, and hides the up
 * arrow. Everything else comes from AppBrowserFragment.
 */
package ru.selvavio.browser

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import ru.garralia.fragments.BrowserFragment
import ru.selvavio.R

class AppActionsBrowserFragment : AppBrowserFragment() {

    companion object {
        /**
         * A null title or url is left out of the arguments instead of being stored as null.
         */
        fun newInstance(title: String?, url: String?) : BrowserFragment {
            val bundle = Bundle()
            url?.let { bundle.putString(URL_KEY, it) }
            title?.let { bundle.putString(TITLE_KEY, it) }

            val fragment = AppActionsBrowserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun restoreState() {
        val toolbar = view?.findViewById<Toolbar>(R.id.app_toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        val title = toolbar?.findViewById<TextView>(android.R.id.title)
        title?.text = "Акции"
         supportActionBar?.setIcon(R.drawable.ic_bar_stock_active)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun getViewResId(): Int
        = R.layout.fragment_app_actions_browser
}

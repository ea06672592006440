/*
 * Shows in-app web pages. newInstance packs a title and URL into the arguments. Each onResume
 * resets the activity's action bar to the fragment title, with no icon and a custom back arrow as
 * the up indicator.
 */
package ru.selvavio.browser

import android.os.Bundle
import ru.garralia.fragments.BrowserFragment
import ru.selvavio.R

open class AppBrowserFragment : BrowserFragment() {

    companion object {
        fun newInstance(title: String?, url: String?) : BrowserFragment {
            val bundle = Bundle()
            url?.let { bundle.putString(URL_KEY, it) }
            title?.let { bundle.putString(TITLE_KEY, it) }

            val fragment = AppBrowserFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Runs on every resume, so the bar settings are applied again whenever the fragment returns to
     * the foreground.
     */
    private fun restoreState() {
        setSupportActionBarText(getFragmentTitle())
        setSupportActionIcon(null)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun getViewResId(): Int
        = R.layout.fragment_other_browser
}

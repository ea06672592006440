/*
 * Shows a bonuses information page in the app's built-in browser screen. The companion's
 * startActivity puts a title and a page address into the intent under TITLE_KEY and URL_KEY.
 * onCreate then sets the layout from getViewResId and turns on a light navigation bar when the
 * app's light status-bar flag is set.
 */
package ru.selvavio.bonuses

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.brisarex.getBoolean
import ru.brisarex.setLightNavigationBar
import ru.selvavio.R
import ru.selvavio.browser.AppBrowserActivity

class BonusesInfoActivity : AppBrowserActivity() {

    companion object {

        /**
         * Key for the page address.
         */
        protected val URL_KEY = "URL_KEY"

        fun startActivity(activity: Context, title: String, url: String) {
            val intent = Intent(activity, BonusesInfoActivity::class.java)
            intent.putExtra(TITLE_KEY, title)
            intent.putExtra(URL_KEY, url)
            activity.startActivity(intent)
        }
    }

    override fun getViewResId(): Int {
        return R.layout.activity_bonuses_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewResId);

        if (getBoolean(this, R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }

        // The action bar may be absent. When it exists, its up arrow is replaced with a close
        // icon.
        if (supportActionBar != null) {
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_close)
        }
    }
}

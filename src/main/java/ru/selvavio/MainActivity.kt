package ru.selvavio

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.github.inflationx.viewpump.ViewPumpContextWrapper

/**
 * The main screen: MainFragment with the bottom bar, given the intent's extras (the tab to open in
 * MainFragment.FRAGMENT_KEY, the welcome notice for the bonuses tab). A new intent switches the tab;
 * back goes to the tabs' own screens first.
 */
class MainActivity : AppCompatActivity() {

    private val mainFragment: MainFragment?
        get() = supportFragmentManager.findFragmentByTag(MAIN_FRAGMENT_TAG) as MainFragment?

    override fun attachBaseContext(newBase: Context) {
        // Wrapping the base context lets ViewPump act on the views this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores MainFragment itself; adding it again
        // would stack a second one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, MainFragment().apply { arguments = intent.extras }, MAIN_FRAGMENT_TAG)
                .commit()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Later getIntent calls then see the new extras.
        setIntent(intent)
        // MainFragment is found by tag; if it is absent, the new extras are not passed on.
        mainFragment?.refreshArguments(intent.extras)
    }

    override fun onBackPressed() {
        // The activity leaves only when MainFragment is absent or did not handle back.
        if (mainFragment?.onBackPressed() != true) super.onBackPressed()
    }

    companion object {
        private const val MAIN_FRAGMENT_TAG = "MainFragment"
    }
}

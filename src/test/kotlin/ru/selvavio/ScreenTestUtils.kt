package ru.selvavio

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The next screen the activity starts, once its background work has started one.
 */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    awaitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/**
 * The main screen as the app starts it with this tab's key, once the tab's screen is up.
 */
fun mainOn(tabKey: String?): MainActivity {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainFragment.FRAGMENT_KEY, tabKey)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    awaitUntil { tabOf(main)?.isResumed == true }
    return main
}

fun tabOf(main: MainActivity): Fragment? =
    main.supportFragmentManager.findFragmentByTag("MainFragment")?.childFragmentManager?.findFragmentById(R.id.fragment_container)

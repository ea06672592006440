package ru.selvavio

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceRequest
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The next screen the activity starts, once its background work has started one.
 */
fun nextStarted(activity: Activity): Intent {
    var next: Intent? = null
    // nextStartedActivity removes the intent it returns, so the first non-null one is kept here.
    awaitUntil { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
    return next!!
}

/**
 * The main screen as the app starts it with this tab's key, once the tab's screen is up.
 */
fun mainOn(tabKey: String?): MainActivity {
    // With a null key the extra holds no tab key.
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra(MainFragment.FRAGMENT_KEY, tabKey)
    val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    // The tab's fragment is added later, so it is null or not resumed right after setup.
    awaitUntil { tabOf(main)?.isResumed == true }
    return main
}

/**
 * This is null until MainFragment and the child in its container both exist.
 */
fun tabOf(main: MainActivity): Fragment? =
    main.supportFragmentManager.findFragmentByTag("MainFragment")?.childFragmentManager?.findFragmentById(R.id.fragment_container)

/** The load of a page the web view is sent to, as it hands it to its client. */
fun redirectTo(url: String) = object : WebResourceRequest {
    override fun getUrl(): Uri = Uri.parse(url)
    // These are flagged as a main-frame redirect, the way a page going on to the bank's return
    // address arrives.
    override fun isForMainFrame() = true
    override fun isRedirect() = true
    override fun hasGesture() = false
    override fun getMethod() = "GET"
    override fun getRequestHeaders() = emptyMap<String, String>()
}

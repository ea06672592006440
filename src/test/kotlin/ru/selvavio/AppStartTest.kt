/*
 * Starts the real splash and main activities under Robolectric against a local backend stub. The
 * first test changes the token and the skip flag in AppPrefs between splash launches and reads
 * which activity the splash starts each time. The second fakes opening a push notification and
 * checks that it asks for the promotions tab. It then checks that a fresh splash finishes at once
 * and that MainActivity, started with that intent, shows the browser fragment.
 */
package ru.selvavio

import android.content.Intent
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.selvavio.bonuses.LoginActivity
import ru.selvavio.browser.AppActionsBrowserFragment
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    private val backend = BackendStub().apply { start() }

    @After
    fun stop() = backend.stop()

    private fun splashStarts(): Intent? {
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        var next: Intent? = null
        // The next started intent is captured as soon as the shadow reports one.
        awaitUntil { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        return next
    }

    @Test
    fun theSplashSendsANewUserToLoginAndAMemberOrASkippingUserToTheMainScreen() {
        assertEquals(LoginActivity::class.java.name, splashStarts()!!.component!!.className)

        AppPrefs.token = "token-anna"
        assertEquals(MainActivity::class.java.name, splashStarts()!!.component!!.className)

        // A token the backend stub does not know sends the user back to login.
        AppPrefs.token = "unknown"
        assertEquals(LoginActivity::class.java.name, splashStarts()!!.component!!.className)

        // Skipping bonuses leads to the main screen even with that unknown token.
        AppPrefs.bonusesSkippedByUser = true
        assertEquals(MainActivity::class.java.name, splashStarts()!!.component!!.className)
    }

    @Test
    fun openingAPushNotificationShowsThePromotionsTab() {
        OneSignal.openNotification(OSNotificationOpenedResult())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainFragment.STOCK_FRAGMENT_KEY, intent.getStringExtra(MainFragment.FRAGMENT_KEY))

        // The launcher screen that the push service opens closes at once.
        val splash = Robolectric.buildActivity(AppSplashActivity::class.java).setup().get()
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The tab appears only once MainFragment adds it to its own child manager, so the test
        // waits for it.
        awaitUntil { main.supportFragmentManager.findFragmentByTag("MainFragment")?.childFragmentManager?.findFragmentById(R.id.fragment_container) != null }
        val tab = main.supportFragmentManager.findFragmentByTag("MainFragment")!!.childFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(tab is AppActionsBrowserFragment)
    }
}

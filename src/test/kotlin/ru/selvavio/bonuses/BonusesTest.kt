/*
 * Drives the main screen's bonuses and promotions tabs under Robolectric against a BackendStub,
 * with the member's token, name and phone put into AppPrefs before each test. Each test opens
 * MainActivity on a tab with mainOn and waits with awaitUntil for the backend's asynchronous
 * answer to reach the views. It then checks the text shown and the intents that taps start. JUnit
 * builds a new instance per test, so each test starts its own stub, and stop() ends it afterwards.
 */
package ru.selvavio.bonuses

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.garralia.fragments.BrowserFragment
import ru.selvavio.AppPrefs
import ru.selvavio.MainFragment
import ru.selvavio.R
import ru.selvavio.awaitUntil
import ru.selvavio.browser.AppActionsBrowserFragment
import ru.selvavio.mainOn
import ru.selvavio.menu.AppBasketActivity
import ru.selvavio.nextStarted
import ru.selvavio.tabOf
import stubs.BackendStub

/**
 * The bonuses tab (balance, promo code, sharing it), the pages of the bonus rules and the
 * promotions tab, for the member signed in as the phone login leaves her.
 */
@RunWith(RobolectricTestRunner::class)
class BonusesTest {

    private val backend = BackendStub().apply { start() }
    /**
     * Query suffix that every bonus and promotion page URL below must end with; its phone and
     * token parts are exactly the values signIn() stores.
     */
    private val params = "name=%D0%90%D0%BD%D0%BD%D0%B0&phone=89123456789&token=token-anna"

    @Before
    fun signIn() {
        // A token the stub knows makes the tabs load as a signed-in member; the first test
        // overwrites it midway to test the stale case.
        AppPrefs.token = "token-anna"
        AppPrefs.reg_name = "Анна"
        AppPrefs.reg_phone = "89123456789"
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theBonusesTabShowsBalanceAndCodeToShareAndAStaleTokenAsksToRegister() {
        val main = mainOn(MainFragment.BONUSES_FRAGMENT_KEY)
        // The code arrives asynchronously, so the balance is read only once the code is on screen.
        awaitUntil { main.findViewById<TextView>(R.id.promocode_text).text.toString() == "ANNA25" }
        assertEquals("350", main.findViewById<TextView>(R.id.bonuses_text).text.toString())
        main.findViewById<View>(R.id.share_button).performClick()
        val share = nextStarted(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Мой промокод ANNA25: с ним вы получите 100 бонусов на первый заказ", share.getStringExtra(Intent.EXTRA_TEXT))

        // A token the stub doesn't recognise: the tab is expected to clear AppPrefs.token, hide
        // the promo-code block and show the register button.
        AppPrefs.token = "stale"
        val stale = mainOn(MainFragment.BONUSES_FRAGMENT_KEY)
        val register = stale.findViewById<Button>(R.id.register_button)
        // Both conditions are awaited together because the token is cleared only after the
        // server's refusal comes back.
        awaitUntil { register.visibility == View.VISIBLE && AppPrefs.token == null }
        assertEquals(View.GONE, stale.findViewById<View>(R.id.promocode_layout).visibility)
        register.performClick()
        val login = nextStarted(stale)
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        // The register button asks for the advanced login view, the one without the skip link.
        assertTrue(login.getBooleanExtra(LoginActivity.ADVANCED_VIEW_KEY, false))
    }

    @Test
    fun theInfoItemsOfTheBonusesTabAndTheBasketOpenTheirPagesInTheBrowserScreen() {
        val main = mainOn(MainFragment.BONUSES_FRAGMENT_KEY)
        assertTrue(shadowOf(main).clickMenuItem(R.id.info))
        val info = shadowOf(main).nextStartedActivity
        assertEquals(BonusesInfoActivity::class.java.name, info.component!!.className)
        // The info, basket and stock pages each use a different host, so whole URLs are compared
        // rather than paths.
        val url = "https://restaurant.example/admin/frames/win-bonuses.php?$params"
        assertEquals(url, info.getStringExtra("URL_KEY"))
        // Building the screen from the started intent checks that it hands the URL on to
        // BrowserFragment under BrowserFragment.URL_KEY.
        val screen = Robolectric.buildActivity(BonusesInfoActivity::class.java, info).setup().get()
        val page = screen.supportFragmentManager.findFragmentById(R.id.fragment_container) as BrowserFragment
        assertEquals(url, page.requireArguments().getString(BrowserFragment.URL_KEY))
        assertTrue(page.isResumed)

        val basket = Robolectric.buildActivity(AppBasketActivity::class.java).setup().get()
        // The basket's info item is only there once its options menu exists, so the test waits
        // before clicking it.
        awaitUntil { shadowOf(basket).optionsMenu?.findItem(R.id.info) != null }
        assertTrue(shadowOf(basket).clickMenuItem(R.id.info))
        val basketInfo = shadowOf(basket).nextStartedActivity
        assertEquals(BonusesInfoActivity::class.java.name, basketInfo.component!!.className)
        assertEquals("https://menu-host.example/admin/frames/win-info.php?$params", basketInfo.getStringExtra("URL_KEY"))
    }

    @Test
    fun thePromotionsTabAsksForTheStockPageWithTheMembersNamePhoneAndToken() {
        // The cast fails if the stock tab is not an AppActionsBrowserFragment.
        val stock = tabOf(mainOn(MainFragment.STOCK_FRAGMENT_KEY)) as AppActionsBrowserFragment
        assertEquals("https://cafe.example/admin/frames/stock.php?$params", stock.requireArguments().getString(BrowserFragment.URL_KEY))
    }
}

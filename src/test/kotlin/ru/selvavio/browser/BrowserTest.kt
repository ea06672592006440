package ru.selvavio.browser

import android.app.Activity
import android.preference.PreferenceManager
import android.webkit.WebView
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.garralia.HtmlOutInterface
import ru.garralia.fragments.BrowserFragment
import ru.selvavio.R
import ru.selvavio.awaitUntil
import ru.selvavio.redirectTo
import ru.selvavio.menu.MenuAppTest

/**
 * The browser screen (ru.garralia BrowserFragment in AppBrowserActivity) shows the page of its URL;
 * the page keeps its form's values through the HtmlOutInterface object it is given.
 */
@RunWith(RobolectricTestRunner::class)
class BrowserTest : MenuAppTest() {

    @Test
    fun theBrowserShowsItsPageAndKeepsTheFormValuesThePagePasses() {
        val app = RuntimeEnvironment.getApplication()
        val url = "${backend.url}/frames/reserve.html"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppBrowserActivity.startActivity(caller, "Бронирование", url)
        val screen = Robolectric.buildActivity(AppBrowserActivity::class.java, shadowOf(caller).nextStartedActivity).setup().get()
        val page = screen.findViewById<WebView>(R.id.webview)
        awaitUntil { shadowOf(page).lastLoadDataWithBaseURL?.data?.contains("Бронирование столика") == true }
        // The page is loaded with its own URL as the base, so its relative links and scripts
        // resolve against the site.
        assertEquals(url, shadowOf(page).lastLoadDataWithBaseURL.baseUrl)

        // The page's "Забронировать" button calls the object the screen gave it.
        val fromPage = shadowOf(page).getJavascriptInterface("HtmlOutInterface") as HtmlOutInterface
        fromPage.saveFormValues("""{"name":"Анна","phone":"89123456789"}""")
        // The interface keeps the values in the default shared preferences under "ReserveValues"
        // as a query string.
        val saved = PreferenceManager.getDefaultSharedPreferences(app).getString("ReserveValues", "")!!
        // Split on '&' and compared as a set, so the order of the fields doesn't matter; values
        // are URL-encoded as UTF-8.
        assertTrue(saved, saved.split('&').containsAll(listOf("name=" + URLEncoder.encode("Анна", "UTF-8"), "phone=89123456789")))
    }

    @Test
    fun backReturnsToThePageAsItWasAddressedAndARecreatedScreenKeepsThePageItWentTo() {
        // An already-escaped query: back must reload this exact string, neither decoded nor
        // escaped a second time.
        val first = "${backend.url}/frames/reserve.html?guest=%D0%90%D0%BD%D0%BD%D0%B0%20%26%20B"
        val second = "${backend.url}/frames/reserve.html?step=2"
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        AppBrowserActivity.startActivity(caller, "Бронирование", first)
        val controller = Robolectric.buildActivity(AppBrowserActivity::class.java, shadowOf(caller).nextStartedActivity).setup()
        fun shows(url: String) = awaitUntil { shadowOf(controller.get().findViewById<WebView>(R.id.webview)).lastLoadDataWithBaseURL?.baseUrl == url }
        shows(first)

        // A link of the page to another page of the same site opens in the screen.
        fun follow(url: String) {
            val page = controller.get().findViewById<WebView>(R.id.webview)
            // A link followed from the page, handed to the client as the WebView would.
            shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirectTo(url))
            shows(url)
        }
        // Back, as the app's screens hand it to the page (IBackButtonSupportFragment).
        follow(second)
        // True means the page took the back press itself and went back in its history.
        assertTrue((controller.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as BrowserFragment).onBackPressed())
        shows(first)

        follow(second)
        // Recreation must keep the page the user went to, not the URL the screen was opened with.
        controller.recreate()
        shows(second)
    }
}

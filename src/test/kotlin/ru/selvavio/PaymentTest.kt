/*
 * Puts an order into the backend stub and starts PaymentActivity from a plain activity. It checks
 * that the web view loads the online-pay address with the amount in hundredths. It then recreates
 * the screen, reads the stub's page to find the bank's return address, and hands that address to
 * the web view client as a redirect. A success dialog must follow. Its positive button must finish
 * the payment screen and start the main screen on the order history, and start it only once.
 */
package ru.selvavio

import android.app.Activity
import android.content.DialogInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import java.net.URL
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.BackendStub

/**
 * Paying a taken order by card on the payment page, up to the bank's return address.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    private val backend = BackendStub().apply { start() }

    @After
    fun stop() = backend.stop()

    @Test
    fun payingAnOrderOnlineReachesTheBanksReturnPageAndOpensTheOrderHistory() {
        // Order "501" comes with an empty JSON body, a sum of 936.0 and the state "Новый".
        backend.orders["501"] = BackendStub.Order("501", JsonObject(), 936.0, "Новый")
        val ordering = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The amount goes in as 936.0 × 100 = 93600.0, and the expected URL shows it as the whole
        // number 93600.
        PaymentActivity.startActivity(ordering, "501", 936.0 * 100)
        // The intent that startActivity sent from the ordering activity is taken from its shadow
        // and used to build the payment screen, so the extras are the ones the app set.
        val controller = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(ordering).nextStartedActivity).setup()
        val url = shadowOf(controller.get().findViewById<WebView>(R.id.webview)).lastLoadedUrl
        assertEquals("${backend.url}/api.php?action=onlinePay&orderNumber=501&amount=93600", url)
        // Turned while the bank's page is open, the screen keeps its order.
        val payment = controller.recreate().get()
        val web = payment.findViewById<WebView>(R.id.webview)

        // The web view opens the page, which goes on to the bank's return address.
        val returnUrl = Regex("url=([^\"]+)").find(URL(url).readText())!!.groupValues[1]
        // The return address must end with the bank order id the stub gave order 501.
        assertEquals("${BackendStub.PAYMENT_RETURN_URL}&orderId=${backend.orders.getValue("501").bankOrderId}", returnUrl)
        // A true result means the payment screen handles the return address itself instead of
        // letting the web view load it.
        assertTrue(shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, redirectTo(returnUrl)))
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(payment.resources.getIdentifier("alertTitle", "id", payment.packageName))!!
        assertEquals("Заказ 501 успешно оплачен", title.text.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitUntil { payment.isFinishing }
        // The started main screen is read from the application's list of started activities.
        val main = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(MainFragment.HISTORY_FRAGMENT_KEY, main.getStringExtra(MainFragment.FRAGMENT_KEY))
        // The history opens once.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}

/*
 * Fills the basket from the main screen's dish list, opens it from the toolbar and follows the
 * totals as counts and the delivery zone change, with the stub's clock fixed at noon. It then
 * builds a second basket screen with the clock set after closing time. Each change comes back
 * asynchronously, so it is followed by awaitUntil on the view it should alter.
 */
package ru.selvavio.menu

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.selvavio.R
import ru.selvavio.awaitUntil
import java.time.LocalTime

/**
 * J13: the toolbar basket opens the basket: the dishes with their counts, changed and removed
 * there; the delivery zone with its terms; the totals. Outside the work time a dialog says so and
 * the order button is disabled.
 */
@RunWith(RobolectricTestRunner::class)
class BasketTest : MenuAppTest() {

    /**
     * Shorthand for reading a view's text as a String.
     */
    private fun AppBasketActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun theBasketChangesCountsAndTellsTheTotalsForTheZone() {
        // The stub's clock decides whether the place is open; noon keeps it open.
        backend.now = { LocalTime.of(12, 0) }
        val main = startMain()
        main.addFromList("Супы", "Борщ", 2)
        main.addFromList("Супы", "Солянка", 1)

        val basket = main.openBasket()
        // Waits until the last dish is listed and the zones have loaded, which is when ordering is
        // enabled.
        awaitUntil { basket.row("Солянка") != null && basket.findViewById<Button>(R.id.do_order_button).isEnabled }
        assertEquals("2" to "1", basket.row("Борщ")!!.count() to basket.row("Солянка")!!.count())
        // Two Борщ and one Солянка: 920, since Солянка is 340 and each Борщ 290.
        assertEquals(rub(920), basket.text(R.id.order_cost))
        assertEquals("Доставка 150 ₽, от 1000 ₽ бесплатно", basket.text(R.id.delivery_info_textView))
        assertEquals(rub(150), basket.text(R.id.order_delivery_cost))
        // 920 plus the first zone's 150 delivery.
        assertEquals("Оформить: ${rub(1070)}", basket.text(R.id.do_order_button))

        basket.findViewById<AppCompatSpinner>(R.id.locations_spinner).setSelection(1)
        awaitUntil { basket.text(R.id.order_delivery_cost) == rub(250) }
        // The second zone charges 250: 920 plus 250 is 1170.
        assertEquals("Оформить: ${rub(1170)}", basket.text(R.id.do_order_button))

        basket.row("Солянка")!!.tap(R.id.plus_button)
        awaitUntil { basket.row("Солянка")?.count() == "2" && basket.text(R.id.order_cost) == rub(1260) }
        basket.findViewById<AppCompatSpinner>(R.id.locations_spinner).setSelection(0)
        // With two Солянка the order is 1260, over the first zone's 1000, so delivery is free.
        awaitUntil { basket.text(R.id.order_delivery_cost) == rub(0) }
        basket.row("Солянка")!!.tap(R.id.minus_button)
        awaitUntil { basket.row("Солянка")?.count() == "1" }
        basket.row("Солянка")!!.tap(R.id.minus_button)
        awaitUntil { basket.row("Солянка") == null && basket.text(R.id.order_cost) == rub(580) }
        // With Солянка removed, 580 is below 1000, so the 150 delivery is back: 730.
        assertEquals("Оформить: ${rub(730)}", basket.text(R.id.do_order_button))

        // After closing time, so the new basket screen shows the closed dialog and keeps ordering
        // off.
        backend.now = { LocalTime.of(23, 30) }
        val closed = Robolectric.buildActivity(AppBasketActivity::class.java).setup().get()
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(ShadowDialog.getLatestDialog().window!!.decorView.texts().contains("Мы закрыты"))
        assertFalse(closed.findViewById<Button>(R.id.do_order_button).isEnabled)
    }
}

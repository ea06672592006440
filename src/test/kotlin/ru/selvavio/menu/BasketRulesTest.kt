package ru.selvavio.menu

import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.quaretia.db.BasketItemDao
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.awaitUntil
import java.time.LocalTime

/**
 * The rules of the basket (J13, J14): the smallest order, the cap on bonuses (the balance, the
 * share of the order), delivery by zone, free from the zone's sum; the basket while the server
 * can't be reached.
 */
@RunWith(RobolectricTestRunner::class)
class BasketRulesTest : MenuAppTest() {

    private fun basket(vararg dishes: Pair<String, Int>): AppBasketActivity {
        // Runs on the io scheduler and blocks until done, so the basket is written before the
        // screen reads it.
        Observable.fromCallable {
            BasketItemDao.deleteAll()
            BasketItemDao.insertAll(dishes.map { (id, count) -> dish(id)!!.clone().apply { ordersCount = count } })
        }.subscribeOn(Schedulers.io()).blockingFirst()
        return Robolectric.buildActivity(AppBasketActivity::class.java).setup().get()
    }

    private fun AppBasketActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /**
     * The basket is ready once the balance of 350 has come and the order button is on.
     */
    private fun AppBasketActivity.ready() = awaitUntil { text(R.id.order_bonuses) == "350" && findViewById<TextView>(R.id.do_order_button).isEnabled }

    @Test
    fun theSmallestOrderTheBonusCapsAndDeliveryByZone() {
        // Noon is inside the work time, so ordering is open.
        backend.now = { LocalTime.of(12, 0) }
        AppPrefs.token = "token-anna"
        startMain()
        // The menu has to be loaded before dish() can find dishes to put in the basket.
        awaitUntil { dish("10510") != null }

        // A drink: 120 less 5% and 150 delivery is below the smallest order of 500.
        val small = basket("10511" to 1)
        small.ready()
        // 120 less 5% is 114, plus 150 delivery is 264.
        assertEquals("Оформить: ${rub(264)}", small.text(R.id.do_order_button))
        small.findViewById<TextView>(R.id.do_order_button).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("Минимальная сумма заказа 500") == true }
        assertNull(shadowOf(small).nextStartedActivity)

        // Four pizzas: 2240 less 5% is 2128, delivered free (from 1000).
        val big = basket("10230" to 4)
        big.ready()
        assertEquals(rub(0), big.text(R.id.order_delivery_cost))
        big.findViewById<CheckBox>(R.id.use_bonuses).performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // 30% of 2128 is 639: the balance of 350 is the cap.
        assertEquals("350", dialog.customView!!.findViewById<EditText>(R.id.bonuses).text.toString())
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        awaitUntil { big.text(R.id.do_order_button) == "Оформить: ${rub(1778)}" }
        big.findViewById<TextView>(R.id.do_order_button).performClick()
        // The bonuses taken off travel to the order screen in its intent.
        assertEquals(350.0, shadowOf(big).nextStartedActivity.getDoubleExtra(OrderActivity.OFF_BONUSES_AMOUNT_KEY, 0.0), 0.0)

        // 1000 less 5% is 950, below Центр's 1000: delivery 150 until the basket reaches 1000.
        val edge = basket("10410" to 2, "10510" to 2)
        edge.ready()
        // Free delivery is judged on the discounted 950, not on the 1000 before the discount.
        assertEquals(rub(150), edge.text(R.id.order_delivery_cost))
        Observable.fromCallable { BasketItemDao.insertAll(listOf(dish("10310")!!)) }.subscribeOn(Schedulers.io()).blockingFirst()
        awaitUntil { edge.text(R.id.order_delivery_cost) == rub(0) }

        // The server can't be reached: the basket still lists its dishes, but no zones and no order.
        backend.stop()
        val offline = Robolectric.buildActivity(AppBasketActivity::class.java).setup().get()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Сервер недоступен. Проверьте подключение к интернету." && offline.row("Цезарь") != null }
        assertFalse(offline.findViewById<TextView>(R.id.do_order_button).isEnabled)
        // With no server there are no zones to pick from.
        assertEquals(0, offline.findViewById<androidx.appcompat.widget.AppCompatSpinner>(R.id.locations_spinner).count)
    }
}

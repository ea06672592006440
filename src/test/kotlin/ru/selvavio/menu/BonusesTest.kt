/*
 * Checks that a member spends bonuses in the basket. The first test logs in by token, fills the
 * basket from the menu lists and opens the bonus box. The box offers the cap, refuses more than
 * the cap, and the order button's total drops by the amount taken. The second test seeds the
 * basket directly and leaves the bonus box unticked, expecting the order screen to get zero
 * bonuses. Both tests share the backend stub from MenuAppTest.
 */
package ru.selvavio.menu

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.quaretia.db.BasketItemDao
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.awaitUntil
import ru.selvavio.nextStarted
import java.time.LocalTime
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * J14: a member spends bonuses on the order: the box asks how many, up to the cap, and the order
 * total goes down by them.
 *
 * The menu lists follow the basket through the first test's app only (MenuRepository is
 * process-wide), so the test that uses them runs first.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class BonusesTest : MenuAppTest() {

    @Test
    fun aMemberSpendsBonusesUpToTheCap() {
        // Pins the stub's clock to noon for this test so the restaurant counts as open.
        backend.now = { LocalTime.of(12, 0) }
        // The token logs the app in as a member, and the bonus row and the member's 5% depend on
        // that login.
        AppPrefs.token = "token-anna"
        val main = startMain()
        // Two Борщ at 290 ₽ come to 580 ₽; with one Солянка the dishes reach the 920 ₽ the total
        // below assumes.
        main.addFromList("Супы", "Борщ", 2)
        main.addFromList("Супы", "Солянка", 1)
        val basket = main.openBasket()
        val useBonuses = basket.findViewById<TextView>(R.id.use_bonuses)
        // The balance and the bonus row arrive asynchronously, so the test waits for both before
        // going on.
        awaitUntil { basket.findViewById<TextView>(R.id.order_bonuses).text.toString() == "350" && useBonuses.isShown }
        // 920 less the member's 5% is 874, delivery 150.
        awaitUntil { basket.findViewById<TextView>(R.id.do_order_button).text.toString() == "Оформить: ${rub(1024)}" }

        useBonuses.performClick()
        awaitUntil { ShadowDialog.getLatestDialog() is MaterialDialog }
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        // The field starts at the cap, not the balance: 350 is above 1024 × 0.3 = 307.2, which
        // rounds up to 308.
        val amount = dialog.customView!!.findViewById<EditText>(R.id.bonuses)
        // 30% of 1024, rounded up.
        assertEquals("308", amount.text.toString())
        // 400 is above the cap, so the box refuses it with a toast and keeps its input.
        amount.setText("400")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Вы можете использовать максимум 308 бонусов" }
        // 300 is within both the cap and the balance of 350, so the box accepts it.
        amount.setText("300")
        dialog.getActionButton(DialogAction.POSITIVE).performClick()
        awaitUntil { useBonuses.text.toString() == "Использовать 300 бонусов" }
        // 1024 − 300 = 724.
        assertEquals("Оформить: ${rub(724)}", basket.findViewById<TextView>(R.id.do_order_button).text.toString())
    }

    @Test
    fun bonusesLeftUntickedAreNotSpent() {
        AppPrefs.token = "token-anna"
        // The cap comes after the member's balance, as on a slow line.
        val balanceAsked = CountDownLatch(1)
        // The bonus-cap request is held until the delivery request has come in, plus another half
        // second. The check then shows whether a late cap ticks the box on its own.
        backend.onRequest = {
            when (it.param("action")) {
                "delivery" -> balanceAsked.countDown()
                "order_bonuses_info" -> { balanceAsked.await(10, TimeUnit.SECONDS); Thread.sleep(500) }
            }
        }
        // The menu must be downloaded before the dish can be cloned into the basket.
        awaitUntil { dish("10310") != null }
        // Writes three Борщ straight into the basket table, off the main thread, and blocks until
        // the write is done so the basket screen reads them.
        Completable.fromAction { BasketItemDao.insertAll(listOf(dish("10310")!!.clone().apply { ordersCount = 3 })) }.subscribeOn(Schedulers.io()).blockingAwait()
        val basket = start(AppBasketActivity::class.java, null)
        val useBonuses = basket.view<CheckBox>(R.id.use_bonuses)
        awaitUntil { useBonuses.text.matches(Regex("Использовать \\d+ бонусов")) && basket.view<View>(R.id.do_order_button).isEnabled }
        // Clears the hook so later requests are not held back.
        backend.onRequest = {}
        assertFalse(useBonuses.isChecked)
        basket.view<View>(R.id.do_order_button).tap()
        // The default of -1.0 tells a missing extra apart from an explicit zero.
        assertEquals(0.0, nextStarted(basket).getDoubleExtra(OrderActivity.OFF_BONUSES_AMOUNT_KEY, -1.0), 0.0)
    }
}

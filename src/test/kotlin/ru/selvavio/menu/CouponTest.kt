/*
 * Checks that a 5% coupon applied on the order form survives a screen turn and reaches the backend
 * and the history. The coupon is typed in lower case and its description shows it upper-cased. A
 * pickup order is then sent; the stub records the coupon name as typed and its share as a
 * fraction. The history row shows the discounted sum.
 */
package ru.selvavio.menu

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R
import ru.selvavio.awaitUntil

@RunWith(RobolectricTestRunner::class)
class CouponTest : MenuAppTest() {

    @Test
    fun aCouponTakesItsShareOffTheTotalAndTheOrderIsChargedThat() {
        fillBasket("Четыре сыра" to 2)
        val order = orderFromBasket()
        order.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1120 ₽")
        order.view<EditText>(R.id.coupon_text).setText("welcome5")
        order.view<View>(R.id.coupon_button).tap()
        order.view<View>(R.id.coupon_description).awaitShown("Скидка 5% по купону WELCOME5")
        // Turned, the form keeps the coupon.
        val turned = turn(order)
        // 5% of 1120 is 56, leaving 1064.
        turned.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1064 ₽")
        assertEquals(listOf("Заказать: 1064 ₽", "(1120 ₽ - 56 ₽)"), listOf(R.id.do_order_line1, R.id.do_order_line2).map { turned.view<View>(it).shown })
        assertEquals(View.VISIBLE, turned.view<View>(R.id.do_order_line2).visibility)

        turned.view<EditText>(R.id.name_EditText).setText("Иван")
        turned.view<EditText>(R.id.phone).setText("9123456789")
        turned.view<View>(R.id.pickup_checkBox).tap()
        val history = turned.sendOrder()!!.okToHistory()
        // The stub stores this order under id 501. The coupon name goes out as it was typed, and
        // the discount goes out as a fraction rather than a percent.
        assertEquals(listOf("welcome5", "0.05"), listOf("couponName", "couponDiscount").map { backend.orders.getValue("501").request[it].asString })
        awaitUntil { history.rows().isNotEmpty() }
        assertEquals("1064 ₽", history.rows()[0][3])
    }
}

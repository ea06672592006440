package ru.selvavio.menu

import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R

@RunWith(RobolectricTestRunner::class)
class CouponRulesTest : MenuAppTest() {

    @Test
    fun aCouponCountsDeliveryForItsMinimumAndGivesNothingBelowItOrWhenUnknown() {
        fillBasket("Пепперони" to 2)
        val order = orderFromBasket()
        // The texts of both total lines, then the second line's visibility. The second line shows
        // the sum less the discount only while a coupon applies.
        val totals = { listOf(R.id.do_order_line1, R.id.do_order_line2).map { order.view<View>(it).shown } + order.view<View>(R.id.do_order_line2).visibility }
        // Types the code, taps the button and waits for the coupon's message.
        fun apply(coupon: String, says: String) {
            order.view<EditText>(R.id.coupon_text).setText(coupon)
            order.view<View>(R.id.coupon_button).tap()
            order.view<View>(R.id.coupon_description).awaitShown(says)
        }
        // 900 ₽ of dishes and 150 ₽ of delivery in the Центр zone (free from 1000 ₽).
        order.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1050 ₽")
        apply("FREE", "Купон FREE не найден")
        // An unknown coupon leaves 1050 and hides the second line.
        assertEquals(listOf("Заказать: 1050 ₽", "", View.GONE), totals())

        // Pickup has no delivery: 900 ₽ is below the coupon's 1000 ₽.
        order.view<View>(R.id.pickup_checkBox).tap()
        order.view<View>(R.id.do_order_line1).awaitShown("Заказать: 900 ₽")
        apply("SUMMER10", "Купон SUMMER10 действует на заказ от 1000 ₽")
        assertEquals(listOf("Заказать: 900 ₽", "", View.GONE), totals())

        // With delivery the order reaches it, and the share comes off dishes and delivery together.
        order.view<View>(R.id.pickup_checkBox).tap()
        // A code in lower case is found and shown in upper case. 10% of 1050 is 105, so 945.
        apply("summer10", "Скидка 10% по купону SUMMER10")
        assertEquals(listOf("Заказать: 945 ₽", "(1050 ₽ - 105 ₽)", View.VISIBLE), totals())
    }
}

/*
 * Places a delivery order and then a pickup order through the real screens against the backend
 * stub. Each order goes from basket to form to success dialog to history tab, and the checks read
 * what the stub received in backend.orders, the history rows and the basket left behind. The order
 * ids 501 and 502 hold only while the stub has taken no earlier order.
 */
package ru.selvavio.menu

import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatSpinner
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R
import ru.selvavio.awaitUntil

@RunWith(RobolectricTestRunner::class)
class PlaceOrderTest : MenuAppTest() {

    /**
     * Each key gives that field of the order request as text; a JSON null gives null, and an
     * unknown id throws.
     */
    private fun sent(id: String, vararg keys: String) =
        keys.map { backend.orders.getValue(id).request.get(it)?.takeIf { v -> !v.isJsonNull }?.asString }

    @Test
    fun aDeliveryAndAPickupOrderGoToTheRestaurantAndIntoTheHistoryAndEmptyTheBasket() {
        fillBasket("Пепперони" to 2, "Борщ" to 1)
        val delivery = orderFromBasket()
        delivery.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1190 ₽")
        delivery.view<EditText>(R.id.name_EditText).setText("Иван")
        delivery.view<EditText>(R.id.phone).setText("9123456789")
        delivery.pickAddress("тверская", "Москва, ул. Тверская, д. 7")
        assertEquals("Москва, ул. Тверская, д. 7", delivery.view<View>(R.id.street_view).shown)
        delivery.view<View>(R.id.payment_card_radioButton).tap()
        // Turned, the form keeps what was filled in and picked.
        val turned = turn(delivery)
        turned.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1190 ₽")
        // The success dialog is required here: if a toast answers instead, !! fails the test.
        var history = turned.sendOrder()!!.okToHistory()

        // The phone typed without its leading 8 goes out with it. Delivery costs 0.0 because 1190
        // reaches Центр's free-delivery sum of 1000.
        assertEquals(
            listOf("0", "Иван", "89123456789", "Центр", "Москва, ул. Тверская, д. 7", "Банковской картой", "CARD", "1190.0", "0.0"),
            sent("501", "type", "name", "phone", "location", "addressFull", "payment", "paymentType", "orderCost", "deliveryCost")
        )
        // Each item is sent as the dish id and its amount, in the order the dishes went into the
        // basket.
        assertEquals("[10220 x2, 10310 x1]", backend.orders.getValue("501").request.getAsJsonArray("items")
            .map { "${it.asJsonObject["id"].asString} x${it.asJsonObject["amount"].asInt}" }.toString())
        awaitUntil { history.rows().size == 1 }
        assertEquals(listOf(listOf("Заказ №501", "Новый", "- Пепперони (2шт.)\n- Борщ (1шт.)", "1190 ₽")), history.rows())
        assertEquals(emptyList<String>(), basketTitles())

        // The next order starts with the name and phone of the last one; pickup drops the delivery cost.
        fillBasket("Солянка" to 1, "Четыре сыра" to 1)
        val pickup = orderFromBasket("Заречье")
        // 1150 is the 900 basket plus Заречье's delivery of 250, since 900 is under its free sum
        // of 1500.
        pickup.view<View>(R.id.do_order_line1).awaitShown("Заказать: 1150 ₽")
        assertEquals(listOf("Иван", "+7 (912) 345-67-89"), listOf(R.id.name_EditText, R.id.phone).map { pickup.view<View>(it).shown })
        pickup.view<View>(R.id.pickup_checkBox).tap()
        pickup.view<View>(R.id.do_order_line1).awaitShown("Заказать: 900 ₽")
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.points_spinner, R.id.street_view).map { pickup.view<View>(it).visibility })
        // Index 1 is the stub's second pickup point (p2, пр. Мира, 12), which the check on order
        // 502 confirms.
        pickup.view<AppCompatSpinner>(R.id.points_spinner).setSelection(1)
        history = pickup.sendOrder()!!.okToHistory()

        // Type 1 is pickup, and its addressFull is JSON null, which sent turns into null.
        assertEquals(listOf("1", "p2", "пр. Мира, 12", null, "Наличными", "900"), sent("502", "type", "pointID", "point", "addressFull", "payment") + backend.orders.getValue("502").totalCost.toInt().toString())
        awaitUntil { history.rows().size == 2 }
        // The newer order is the first row, so the history lists the latest order on top.
        assertEquals(listOf("Заказ №502", "Новый", "- Солянка (1шт.)\n- Четыре сыра (1шт.)", "900 ₽"), history.rows()[0])
        assertEquals(emptyList<String>(), basketTitles())
    }
}

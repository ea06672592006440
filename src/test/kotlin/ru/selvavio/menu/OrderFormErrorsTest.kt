package ru.selvavio.menu

import android.view.View
import android.widget.EditText
import java.net.InetSocketAddress
import java.net.ServerSocket
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.selvavio.R
import stubs.BackendStub

@RunWith(RobolectricTestRunner::class)
class OrderFormErrorsTest : MenuAppTest() {

    @Test
    fun theFormRefusesBadDetailsAndAddressesNotFromTheSuggestionsAndStaysUsableAfterServerErrors() {
        fillBasket("Борщ" to 2)
        val order = orderFromBasket()
        order.view<View>(R.id.do_order_line1).awaitShown("Заказать: 730 ₽")
        // A refusal gives no order back, shows the message as a toast and leaves the stub with no
        // orders.
        fun refused(message: String, before: () -> Unit = {}) {
            assertNull(order.sendOrder(before))
            assertEquals(message, toast())
            assertEquals(emptySet<String>(), backend.orders.keys)
        }
        refused("Внимание! Вы не указали Номер телефона")
        // Five digits is not a phone number.
        order.view<EditText>(R.id.phone).setText("91234")
        refused("Телефон имеет неверный формат!")

        // A pickup order: the restaurant refuses it without a name; a name too long; the line breaks.
        order.view<EditText>(R.id.phone).setText("9123456789")
        order.view<View>(R.id.pickup_checkBox).tap()
        // Without a name, the server refuses a pickup order, and the form shows its general error.
        refused("Ошибка отправки заказа")
        // 51 letters, one over the limit of 50.
        order.view<EditText>(R.id.name_EditText).setText("Я".repeat(51))
        refused("Поле Имя может иметь максимум 50 символов")
        order.view<EditText>(R.id.name_EditText).setText("Иван")
        // The line breaks as soon as it opens (the port stays taken: other test JVMs wait for it).
        val breaker = ServerSocket()
        refused("Соединение прервано. Попробуйте ещё раз.") {
            backend.stop()
            breaker.bind(InetSocketAddress("127.0.0.1", BackendStub.PORT))
            // The loop ends when closing the socket makes accept throw.
            thread { runCatching { while (true) breaker.accept().apply { setSoLinger(true, 0) }.close() } }
        }
        breaker.close()
        // A new stub on the freed port becomes the shared backend.
        startBackend()

        // Delivery: no address, an address typed but not picked, a house the server does not know.
        order.view<View>(R.id.pickup_checkBox).tap()
        val badAddress = "Неправильно указаны улица и/или дом. Пожалуйста, выберите адрес из выпадающего списка"
        refused(badAddress)
        // Typed but not picked from the suggestions.
        order.pickAddress("Тверская 7", null)
        refused(badAddress)
        // A street picked, but a house the server does not know.
        order.pickAddress("тверская", "Москва, ул. Тверская", "99")
        refused(badAddress)
        order.pickAddress("тверская 17", "Москва, ул. Тверская, д. 17")
        order.sendOrder()!!
        // Only the valid order reached the server.
        assertEquals(setOf("501"), backend.orders.keys)
    }
}

package ru.selvavio.menu

import android.app.Activity
import android.view.View
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selvavio.R
import ru.selvavio.api.model.PrestoAddressResponse

@RunWith(RobolectricTestRunner::class)
class AddressPickerTest : MenuAppTest() {

    @Test
    fun theStreetFieldOpensTheSuggestionsAndTakesTheTappedStreetWithTheHouseTyped() {
        fillBasket("Борщ" to 2)
        val order = orderFromBasket()
        // A street without a house gets the house marker (", д. "), and the house is typed after it.
        val arbat = listOf("Москва, ул. Арбат", "Москва, ул. Арбат, д. 10", "Москва, ул. Арбат, д. 24")
        // The query typed, the suggestion tapped, the house typed, and the suggestions the stub
        // answers with.
        val answer = shadowOf(order.pickAddress("арбат", "Москва, ул. Арбат", "24", arbat))
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        // The address sent back is the suggestion as the server gave it, without the house.
        assertEquals("Москва, ул. Арбат", (answer.resultIntent.getSerializableExtra("selected_address") as PrestoAddressResponse).addressFull)
        assertEquals("Москва, ул. Арбат, д. 24", answer.resultIntent.getStringExtra("selected_address_text"))
        assertEquals("Москва, ул. Арбат, д. 24", order.view<View>(R.id.street_view).shown)

        // The form takes the address: the order goes with the one the server knows.
        order.view<EditText>(R.id.name_EditText).setText("Иван")
        order.view<EditText>(R.id.phone).setText("9123456789")
        order.sendOrder()!!
        // The server gets the full text with the house typed, not the bare street.
        assertEquals("Москва, ул. Арбат, д. 24", backend.orders.getValue("501").request["addressFull"].asString)
    }
}

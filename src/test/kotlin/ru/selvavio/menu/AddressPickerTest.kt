package ru.selvavio.menu

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.selvavio.R
import ru.selvavio.api.model.PrestoAddressResponse
import ru.selvavio.awaitUntil

@RunWith(RobolectricTestRunner::class)
class AddressPickerTest : BackendFirst() {

    @Test
    fun theStreetFieldOpensTheSuggestionsAndTakesTheTappedStreetWithTheHouseTyped() {
        fillBasket("Борщ" to 2)
        val order = orderFromBasket()
        order.view<View>(R.id.street_view).performClick()
        val request = shadowOf(order).nextStartedActivityForResult
        val picker = start(AddressSelectorActivity::class.java, request.intent)
        shadowOf(Looper.getMainLooper()).idle()
        val search = picker.view<EditText>(R.id.etSearch)
        search.setText("арбат")
        val list = picker.view<RecyclerView>(R.id.rvSuggestions)
        val arbat = listOf("Москва, ул. Арбат", "Москва, ул. Арбат, д. 10", "Москва, ул. Арбат, д. 24")
        awaitUntil { list.children.map { it.findViewById<View>(R.id.text_street).shown }.toList() == arbat }

        // A street without a house gets the house marker, and the house is typed after it.
        list.getChildAt(0).tap()
        assertEquals("Москва, ул. Арбат, д. ", search.shown)
        search.append("24")
        picker.view<View>(R.id.btnSave).tap()
        val answer = shadowOf(picker)
        assertEquals(Activity.RESULT_OK, answer.resultCode)
        assertEquals("Москва, ул. Арбат", (answer.resultIntent.getSerializableExtra("selected_address") as PrestoAddressResponse).addressFull)
        assertEquals("Москва, ул. Арбат, д. 24", answer.resultIntent.getStringExtra("selected_address_text"))
        shadowOf(order).receiveResult(request.intent, answer.resultCode, answer.resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Москва, ул. Арбат, д. 24", order.view<View>(R.id.street_view).shown)

        // The form takes the address: the order goes with the one the server knows.
        order.view<EditText>(R.id.name_EditText).setText("Иван")
        order.view<EditText>(R.id.phone).setText("9123456789")
        order.sendOrder()!!
        assertEquals("Москва, ул. Арбат, д. 24", backend.orders.getValue("501").request["addressFull"].asString)
    }
}

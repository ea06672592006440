/*
 * Places a pickup order and then changes its status on the stub, refreshing the history after each
 * change. While the order is cooking, its row shows a countdown from the 30-minute pickup timer
 * and a tap opens no dialog. Once the order is done, a tap opens a menu whose first entry deletes
 * it, leaving the list empty.
 */
package ru.selvavio.menu

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.selvavio.R
import ru.selvavio.awaitUntil

@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest : MenuAppTest() {

    @Test
    fun anOrderShowsItsStatusCountsDownWhileCookedAndCanBeDeletedOnceDone() {
        // Борщ 290 ₽ plus Солянка 340 ₽ gives the 630 ₽ shown in the history row.
        fillBasket("Борщ" to 1, "Солянка" to 1)
        val order = orderFromBasket()
        order.view<EditText>(R.id.name_EditText).setText("Иван")
        order.view<EditText>(R.id.phone).setText("9123456789")
        order.view<View>(R.id.pickup_checkBox).tap()
        val history = order.sendOrder()!!.okToHistory()
        // Column 1 of the single history row is the status cell.
        val state = { history.rows().singleOrNull()?.get(1) }
        awaitUntil { state() == "Новый" }
        assertEquals(listOf(listOf("Заказ №501", "Новый", "- Борщ (1шт.)\n- Солянка (1шт.)", "630 ₽")), history.rows())
        // The card inside the first list row is the view that takes the tap.
        val card = { (history.requireView().findViewById<RecyclerView>(R.id.list).getChildAt(0) as ViewGroup).getChildAt(0) }

        // Cooking: the pickup timer (30 min) counts down, and the order can't be deleted.
        backend.setOrderStatus("501", "В производстве")
        // Refreshes so the history fetches the status just set on the stub.
        history.onRefresh()
        // Either 29 or 30 minutes is accepted, since the clock may have moved since the order was
        // placed.
        awaitUntil { state()!!.matches(Regex("00:(29|30):\\d\\d")) }
        val shown = state()
        // Advances the main looper one second at a time until the shown time changes, which proves
        // the countdown ticks.
        awaitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); state() != shown }
        // Clears earlier dialogs so that a null below means this tap opened none.
        ShadowDialog.reset()
        card().tap()
        assertNull(ShadowDialog.getLatestDialog())

        // Done: it can be deleted.
        backend.setOrderStatus("501", "Выполнен")
        history.onRefresh()
        awaitUntil { state() == "Выполнен" }
        card().tap()
        val menu = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Удалить", menu.listView.adapter.getItem(0))
        // Clicks the Удалить entry at position 0.
        menu.listView.performItemClick(null, 0, 0)
        awaitUntil { history.rows().isEmpty() && history.requireView().findViewById<View>(R.id.empty_group).visibility == View.VISIBLE }
    }
}

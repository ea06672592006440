/*
 * Seeds the local history with eight orders of different ages, timers and stub statuses, then
 * opens the history. For each row it checks the status text: a running timer shows the time left,
 * an expired one shows zeros, and a zero timer shows the status itself. It then taps every card
 * and records which ones open a dialog. Only refused, finished or unknown orders may be deleted.
 */
package ru.selvavio.menu

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import io.reactivex.schedulers.Schedulers
import org.robolectric.shadows.ShadowDialog
import ru.quaretia.db.OrderHistoryItemDao
import ru.quaretia.model.OrderHistoryItem
import ru.quaretia.model.OrderWithItems
import ru.quaretia.model.OrderedItem
import ru.selvavio.R
import ru.selvavio.awaitUntil
import stubs.BackendStub

/**
 * The tall screen keeps all eight rows laid out at once, so the list can reach each of them as a
 * child.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h2000dp")
class OrderStatusRulesTest : MenuAppTest() {

    /** An order in the local history, placed minutesAgo with the timer it was given, and its status at the restaurant. */
    private fun placed(id: String, minutesAgo: Long, timerMinutes: Long, status: String?) {
        // A null status leaves the order unknown to the stub.
        status?.let { backend.orders[id] = BackendStub.Order(id, JsonObject(), 500.0, it) }
        OrderHistoryItemDao.insertOrderWithItems(OrderWithItems().apply {
            order = OrderHistoryItem().apply {
                // The timer is stored in seconds and the placing time in milliseconds.
                this.id = id; number = id; sum = 500.0; timer = timerMinutes * 60
                dateTime = System.currentTimeMillis() - minutesAgo * 60_000
            }
            items = listOf(OrderedItem().apply { this.id = "10310"; title = "Борщ"; ordersCount = 1 })
        }).subscribeOn(Schedulers.io()).blockingSubscribe()
    }

    @Test
    fun inProgressOrdersCountDownTheirTimerAndOnlyFinishedRefusedOrUnknownOnesMayBeDeleted() {
        // Placed 10 minutes ago with a 60-minute timer, this order has 50 minutes left; the regex
        // allows 48 to 50.
        placed("601", 10, 60, "В производстве")
        placed("602", 0, 30, "В ожидании")
        // Placed 120 minutes ago with a 60-minute timer, its time is up, so it shows 00:00:00.
        placed("603", 120, 60, "В пути")
        // With no timer the row shows the status instead of a countdown.
        placed("604", 0, 0, "В пути")
        placed("605", 0, 60, "Новый")
        placed("606", 0, 60, "Отклонен")
        placed("607", 0, 60, "Выполнен")
        // The order the stub does not know shows an empty status.
        placed("608", 0, 60, null)
        val history = openHistory()
        awaitUntil { history.rows().size == 8 }

        val rows = history.rows().map { it[0].removePrefix("Заказ №") to it[1] }
        val states = rows.toMap()
        // Left: 50 min and 30 min; none once the time is up; without a timer the status itself.
        assertTrue(states.toString(), states.getValue("601").matches(Regex("00:(4[89]:\\d\\d|50:00)")))
        assertTrue(states.toString(), states.getValue("602").matches(Regex("00:(2[89]:\\d\\d|30:00)")))
        assertEquals(
            mapOf("603" to "00:00:00", "604" to "В пути", "605" to "Новый", "606" to "Отклонен", "607" to "Выполнен", "608" to ""),
            states - "601" - "602"
        )

        val list = history.requireView().findViewById<RecyclerView>(R.id.list)
        // For each row, the loop resets the dialogs, taps the card and keeps the order id if a
        // dialog appeared.
        val deletable = rows.indices.filter { row ->
            ShadowDialog.reset()
            (list.getChildAt(row) as ViewGroup).getChildAt(0).tap()
            ShadowDialog.getLatestDialog() != null
        }.map { rows[it].first }
        // The result is sorted so the check does not depend on the order of the rows.
        assertEquals(listOf("606", "607", "608"), deletable.sorted())
    }
}

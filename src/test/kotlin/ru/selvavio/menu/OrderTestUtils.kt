package ru.selvavio.menu

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.braretro.AppAlertDialogFragment
import ru.quaretia.MENU
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.db.BasketItemDao
import ru.quaretia.model.BarMenuItem
import ru.quaretia.repositories.MenuRepository
import ru.selvavio.MainActivity
import ru.selvavio.MainFragment
import ru.selvavio.R
import ru.selvavio.awaitUntil

/**
 * Kept so that turn and endFinished can reach the controller of an activity. turn fails with
 * NoSuchElementException for an activity not started through start.
 */
private val started = mutableListOf<ActivityController<out Activity>>()

/** Starts an activity as the system does, keeping it to end it when the app finishes it. */
fun <T : Activity> start(cls: Class<T>, intent: Intent?): T = Robolectric.buildActivity(cls, intent).setup().also { started += it }.get()

/** The activity made anew from the state it saved, as when the screen is turned. */
@Suppress("UNCHECKED_CAST")
fun <T : Activity> turn(activity: T): T = started.first { it.get() === activity }.recreate().get() as T

/** Activities the app finished end as the system ends them: paused, stopped, destroyed. */
fun endFinished() = started.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }

/** A view's text as shown, with the no-break space of prices as a plain one. */
val View.shown: String get() = (this as TextView).text.toString().replace('\u00A0', ' ')

fun <T : View> android.app.Activity.view(id: Int): T = findViewById(id)

/** Waits until the view shows the text; fails with what it shows instead. */
fun View.awaitShown(expected: String) {
    // If the wait gives up, assertEquals reports the expected text against the one shown, not a
    // bare timeout.
    runCatching { awaitUntil { shown == expected } }.onFailure { assertEquals(expected, shown) }
}

/** A tap: a disabled view takes none. */
fun View.tap() {
    assertTrue("$this is disabled", isEnabled)
    performClick()
    // Runs the work the click posted to the main looper before the test goes on.
    shadowOf(Looper.getMainLooper()).idle()
}

fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

/** Puts dishes of the downloaded menu into the basket, as their + buttons do: title to count. */
fun fillBasket(vararg dishes: Pair<String, Int>) {
    var menu = emptyList<BarMenuItem>()
    // Waits until the menu has loaded and is not empty, keeping its flattened items.
    awaitUntil { MenuRepository.instance.menuDataSubject.value?.getItemsRecursive()?.also { menu = it }?.isNotEmpty() == true }
    // first throws if no menu item has the title. The count is set on the item that is inserted.
    val items = dishes.map { (title, count) -> menu.first { it.title == title }.apply { ordersCount = count } }
    // Blocks until the basket rows are written, so the next screen reads them.
    Completable.fromAction { BasketItemDao.insertAll(items) }.subscribeOn(Schedulers.io()).blockingAwait()
}

fun basketTitles(): List<String> =
    Single.fromCallable { MENU.db.basketItemDao().getAll().map { it.title } }.subscribeOn(Schedulers.io()).blockingGet()

/** Opens the basket, picks the delivery zone and taps "Оформить": the order form it starts. */
fun orderFromBasket(zone: String = "Центр"): OrderActivity {
    val basket = start(AppBasketActivity::class.java, null)
    val zones = basket.view<AppCompatSpinner>(R.id.locations_spinner)
    // The button must be enabled before tap(), which asserts it, and the spinner needs its adapter
    // before a zone can be picked.
    awaitUntil { zones.adapter != null && basket.view<View>(R.id.do_order_button).isEnabled }
    // Throws if the zone is not among the spinner's entries.
    zones.setSelection((0 until zones.adapter.count).first { zones.adapter.getItem(it).toString() == zone })
    basket.view<View>(R.id.do_order_button).tap()
    var intent: Intent? = null
    // Robolectric only records the intent the basket starts; the test starts OrderActivity from it
    // itself.
    awaitUntil { shadowOf(basket).nextStartedActivity?.also { intent = it } != null }
    return start(OrderActivity::class.java, intent)
}

/**
 * Taps the street field, types into the address search, waits for the suggestions (all of them, if
 * given), taps the one named (if any), types the rest and saves: the picker's answer goes back to
 * the order form.
 */
fun OrderActivity.pickAddress(typed: String, suggestion: String?, rest: String = "", suggestions: List<String>? = null): AddressSelectorActivity {
    view<View>(R.id.street_view).performClick()
    // The recorded request is kept so the picker's result can be handed back to the form.
    val request = shadowOf(this).nextStartedActivityForResult
    val picker = start(AddressSelectorActivity::class.java, request.intent)
    shadowOf(Looper.getMainLooper()).idle()
    val search = picker.view<EditText>(R.id.etSearch)
    search.setText(typed)
    val list = picker.view<RecyclerView>(R.id.rvSuggestions)
    // Re-read on each call, as the list rebinds while suggestions arrive. Rows showing the same
    // street text collapse into one key.
    val rows = { list.children.associateBy { it.findViewById<View>(R.id.text_street).shown } }
    // Compares the exact order of the suggestions, not just their set.
    suggestions?.let { awaitUntil { rows().keys.toList() == it } }
    suggestion?.let { awaitUntil { it in rows() }; rows().getValue(it).tap() }
    // Appends, so the text the tapped suggestion put in stays.
    search.append(rest)
    picker.view<View>(R.id.btnSave).tap()
    assertTrue(picker.isFinishing)
    // Robolectric does not deliver the result by itself; the picker's code and intent are passed
    // to the form by hand.
    shadowOf(this).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    shadowOf(Looper.getMainLooper()).idle()
    return picker
}

/**
 * Top-level, so it spans every sendOrder call in the process. Starting at 0 means the first call
 * does not sleep.
 */
private var lastOrderTap = 0L

/** Taps "Заказать" (just after doing `before`) and waits for the answer: the success dialog, or null after a toast. */
fun OrderActivity.sendOrder(before: () -> Unit = {}): AppAlertDialogFragment? {
    // Cleared so a toast from an earlier step cannot end the wait below.
    ShadowToast.reset()
    // The button takes one tap a second.
    Thread.sleep(maxOf(0, lastOrderTap + 1500 - System.currentTimeMillis()))
    before()
    // Stamped after before() runs, so its duration does not count toward the gap.
    lastOrderTap = System.currentTimeMillis()
    view<View>(R.id.do_order_view).tap()
    var dialog: AppAlertDialogFragment? = null
    awaitUntil {
        dialog = supportFragmentManager.fragments.filterIsInstance<AppAlertDialogFragment>().firstOrNull()
        // A dialog with a view means success. A toast without one means the order was refused, and
        // null is returned.
        dialog?.view != null || toast() != null
    }
    return dialog
}

/** Taps OK in the success dialog and opens the screen it starts: the history tab. */
fun AppAlertDialogFragment.okToHistory(): AppOrdersHistoryFragment {
    requireView().findViewById<View>(R.id.positiveButton).tap()
    // The activities OK finished are torn down before the next one starts.
    endFinished()
    // The history screen is started from the application's context, not from an activity.
    val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
    assertEquals(MainActivity::class.java.name, started.component!!.className)
    return openHistory(started)
}

/**
 * By default MainActivity opens straight on the history tab.
 */
fun openHistory(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    .putExtra(MainFragment.FRAGMENT_KEY, MainFragment.HISTORY_FRAGMENT_KEY)): AppOrdersHistoryFragment {
    val main = start(MainActivity::class.java, intent)
    var tab: AppOrdersHistoryFragment? = null
    awaitUntil {
        // The tab lives in MainFragment's child fragments; until it is swapped in, the cast gives
        // null and the wait goes on.
        tab = main.supportFragmentManager.findFragmentByTag("MainFragment")?.childFragmentManager
            ?.findFragmentById(R.id.fragment_container) as? AppOrdersHistoryFragment
        tab?.view != null
    }
    return tab!!
}

/** The rows of the history list as shown: the texts of each card. */
fun AppOrdersHistoryFragment.rows(): List<List<String>> {
    // Each row lists name, state, items and cost in that order; the tests index by position.
    val list = requireView().findViewById<RecyclerView>(R.id.list)
    return list.children.map { card ->
        listOf(R.id.name, R.id.state, R.id.itemsInfo, R.id.cost).map { card.findViewById<View>(it).shown }
    }.toList()
}

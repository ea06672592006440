package ru.selvavio.menu

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import java.net.BindException
import java.time.LocalTime
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.quaretia.common.getItemsRecursive
import ru.quaretia.model.BarMenuItem
import ru.quaretia.service.ApiService
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.awaitUntil
import stubs.BackendStub

/**
 * Views on screen and the taps a user makes on them, for the menu screens' tests.
 */
fun View.tree(): Sequence<View> = sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).tree() } } ?: emptySequence())

/**
 * Shown, non-empty texts in tree order, parents before children.
 */
fun View.texts(): List<String> = tree().filter { it is TextView && it.isShown && it.text.isNotEmpty() }.map { (it as TextView).text.toString() }.toList()

/**
 * The whole window, toolbar included.
 */
val Activity.root: View get() = window.decorView

/** The shown list rows (of every shown list) holding a view with exactly this text. */
fun Activity.row(text: String): View? = root.tree().filterIsInstance<RecyclerView>().filter { it.isShown }
    .flatMap { list -> (0 until list.childCount).asSequence().map { list.getChildAt(it) } }
    .firstOrNull { row -> row.tree().any { it is TextView && it.isShown && it.text.toString() == text } }

/**
 * Looks the row up again, so the row returned is the one shown after the wait.
 */
fun Activity.awaitRow(text: String): View {
    awaitUntil { row(text) != null }
    return row(text)!!
}

fun Activity.tapRow(text: String) {
    awaitRow(text).performClick()
    awaitUntil { true }
}

fun View.tap(id: Int) {
    findViewById<View>(id).performClick()
    awaitUntil { true }
}

fun Activity.shownText(text: String): TextView? =
    root.tree().firstOrNull { it is TextView && it.isShown && it.text.toString() == text } as TextView?

fun Activity.toolbarTitle(): String =
    findViewById<Toolbar>(R.id.app_toolbar).findViewById<TextView>(android.R.id.title).text.toString()

/** The count a list or basket row shows. */
fun View.count(): String = findViewById<TextView>(R.id.count_view).text.toString()

fun rub(amount: Int) = "$amount\u00A0₽"

/** The basket total in the menu's toolbar, or null while the basket icon is hidden. */
fun Activity.basketTotal(): String? =
    root.tree().firstOrNull { it.id == R.id.ordersCountTextView && it.isShown }?.let { (it as TextView).text.toString() }

/** The screen this one started, started as the system would. */
fun <T : Activity> Activity.next(screen: Class<T>): T {
    // nextStartedActivity takes the intent off Robolectric's queue, so each start can be taken
    // only once.
    val intent = shadowOf(this).nextStartedActivity
    assertEquals(screen.name, intent?.component?.className)
    // Built from the recorded intent, so the new screen gets its extras.
    return Robolectric.buildActivity(screen, intent).setup().get().also { awaitUntil { true } }
}

/** Opens a menu category and puts a dish of it in the basket with the row's buttons. */
fun MainActivity.addFromList(category: String, dish: String, times: Int) {
    tapRow(category)
    awaitRow(dish).tap(R.id.add_button)
    // Each plus waits for the count to catch up. With times = 3, add gives 1, plus at 1 gives 2,
    // and plus at 2 gives 3. A times of 0 still adds one.
    repeat(times - 1) { n ->
        awaitUntil { row(dish)?.count() == "${n + 1}" }
        row(dish)!!.tap(R.id.plus_button)
    }
    awaitUntil { row(dish)?.count() == "$times" }
    // Back to the categories, so the next call can tap one.
    onBackPressed()
    awaitUntil { true }
}

/** The toolbar's basket icon, tapped. */
fun MainActivity.openBasket(): AppBasketActivity {
    // The icon is hidden while the basket is empty.
    awaitUntil { basketTotal() != null }
    (root.tree().first { it.id == R.id.ordersCountTextView }.parent as View).performClick()
    return next(AppBasketActivity::class.java)
}

/** The app's main screen as the splash starts it: the menu tab is the default one. */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The dish of the menu the app downloaded, with its basket count and favourite flag. */
fun dish(id: String): BarMenuItem? = ApiService.currentMenuData?.getItemsRecursive()
    ?.flatMap { listOf(it) + (it.modificators ?: emptyList()) }?.firstOrNull { it.id == id }

/**
 * Base of the menu screens' test classes, with the backend stub. The app downloads the menu once,
 * as it starts (MenuRepository), and Robolectric starts the app before it makes the test object, so
 * the stub starts before the class's tests. While another test run on this machine holds the port,
 * it waits for it. The restaurant is open: its clock shows noon. The screen is a phone's of today, tall enough for the basket's rows and totals.
 */
@Config(qualifiers = "w411dp-h891dp")
abstract class MenuAppTest {
    companion object {
        /**
         * Every test class shares this one field; startBackend sets it again.
         */
        lateinit var backend: BackendStub

        @BeforeClass @JvmStatic
        fun startBackend() {
            // Waits up to three minutes for the port, trying every 200 ms.
            val end = System.currentTimeMillis() + 180_000
            while (true) {
                try {
                    // A new stub for each try, with its clock at noon so the restaurant is open.
                    backend = BackendStub().apply { now = { LocalTime.NOON }; start() }
                    return
                } catch (e: BindException) {
                    // After the deadline the bind error goes up and the class fails.
                    if (System.currentTimeMillis() > end) throw e
                    Thread.sleep(200)
                }
            }
        }

        @AfterClass @JvmStatic
        fun stopBackend() = backend.stop()
    }
}

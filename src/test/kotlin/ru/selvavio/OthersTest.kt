/*
 * Drives the "Ещё" tab of the main activity against the backend stub, with the user's token, name
 * and phone saved in preferences. The feedback and about rows each open a browser page whose URL
 * carries those values. Back must return to the list before the next row is tried. The share row
 * must start a send intent, and the rate row a view intent with the same query. Two more tests
 * check that the list dialog reports a pick to its host activity with the request id, and that the
 * notice dialog runs its button and closes.
 */
package ru.selvavio

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import java.net.URLEncoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.garralia.fragments.BrowserFragment
import ru.selvavio.browser.AppBrowserFragment
import ru.selvavio.fragments.ItemsDialogFragment
import ru.selvavio.fragments.OnItemSelectedListener
import stubs.BackendStub

/**
 * The "Ещё" tab (feedback and about pages, sharing and rating the app) and the app's list and
 * notice dialogs.
 */
@RunWith(RobolectricTestRunner::class)
class OthersTest {

    private val backend = BackendStub().apply { start() }

    @After
    fun stop() = backend.stop()

    /** A screen that asks the user to pick from a list. */
    class PickerHost : AppCompatActivity(), OnItemSelectedListener {
        // Each pick appends three values in turn: position, item text and request id.
        val picked = mutableListOf<Any>()

        override fun onItemSelected(position: Int, item: CharSequence, requestId: Int) {
            picked.addAll(listOf(position, item.toString(), requestId))
        }
    }

    @Test
    fun theMoreTabOpensFeedbackAndAboutPagesSharesTheAppAndOpensRating() {
        // These values are saved before the main screen starts because the page URLs are built
        // from them. The name holds Cyrillic letters, a space and an ampersand, so it tests the
        // URL encoding.
        AppPrefs.token = "token-anna"
        AppPrefs.reg_name = "Анна Ли & Ко"
        AppPrefs.reg_phone = "89123456789"
        // URLEncoder turns the space into '+' and the ampersand into %26, so the name can't break
        // the query. Phone and token pass through unchanged.
        val params = "name=${URLEncoder.encode("Анна Ли & Ко", "UTF-8")}&phone=89123456789&token=token-anna"
        // A null key starts the main screen on its default tab, so the test opens the "Ещё" tab
        // itself.
        val main = mainOn(null)
        main.findViewById<View>(R.id.miOther).performClick()
        // The wait is for the page inside the tab's own container, not only for the tab, because
        // the rows belong to that page.
        awaitUntil { (tabOf(main) as? OthersFlowFragment)?.childFragmentManager?.findFragmentById(R.id.fragment_container)?.isResumed == true }
        // Each row shows the label of what it does.
        assertEquals(listOf("Обратная связь", "Поделиться ссылкой", "О компании", "Оценить приложение"),
            listOf(R.id.feedback_view, R.id.share_view, R.id.about_view, R.id.rate_view).map { main.findViewById<View>(it).findViewById<TextView>(R.id.tv_feedback).text.toString() })
        // Later pages are read from this flow's child container, which the rows and the back press
        // change.
        val flow = tabOf(main) as OthersFlowFragment
        fun page() = flow.childFragmentManager.findFragmentById(R.id.fragment_container)

        // Each triple is the row to click, the title the page should report, and the page name
        // expected in the URL path.
        for ((row, title, name) in listOf(
            Triple(R.id.feedback_view, "Обратная связь", "feedback"),
            Triple(R.id.about_view, "О компании", "about")
        )) {
            main.findViewById<View>(row).performClick()
            awaitUntil { (page() as? AppBrowserFragment)?.isResumed == true }
            assertEquals("https://restaurant.example/admin/frames/$name.php?$params", page()!!.requireArguments().getString(BrowserFragment.URL_KEY))
            assertEquals(title, (page() as AppBrowserFragment).getFragmentTitle())
            // Back takes the browser page off, and the test waits for the list page to be resumed
            // again before it clicks the next row.
            main.onBackPressed()
            awaitUntil { page() is OthersFragment && page()!!.isResumed }
        }

        main.findViewById<View>(R.id.share_view).performClick()
        val share = nextStarted(main)
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Заказывайте у нас еду с доставкой: https://apps.example/fp", share.getStringExtra(Intent.EXTRA_TEXT))

        main.findViewById<View>(R.id.rate_view).performClick()
        val rate = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("https://restaurant.example/app.php?$params", rate.dataString)
        // Parsing the query back gives the original name, which shows the encoding round-trips.
        assertEquals("Анна Ли & Ко", Uri.parse(rate.dataString).getQueryParameter("name"))
    }

    @Test
    fun aPickFromTheListDialogTellsItsHostWhichItemForWhichRequest() {
        // The host activity itself implements the selection listener, so the dialog reports its
        // pick to this activity.
        val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
        // Request id 7 goes in with the dialog and must come back unchanged with the pick.
        ItemsDialogFragment.create("Город", arrayOf("Москва", "Тверь", "Клин"), 7).show(host.supportFragmentManager, "items")
        awaitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Город", dialog.findViewById<TextView>(R.id.titleView).text.toString())
        val list = dialog.findViewById<ListView>(R.id.listView)
        // performItemClick needs a row view, so the adapter builds the one for position 1, and the
        // same position and id are passed.
        list.performItemClick(list.adapter.getView(1, null, list), 1, 1)
        awaitUntil { !dialog.isShowing }
        // Position 1 of the three cities is "Тверь", followed by the request id 7 given at
        // creation.
        assertEquals(listOf(1, "Тверь", 7), host.picked)
    }

    @Test
    fun aNoticeDialogShowsItsTextsAndRunsItsButtonThenCloses() {
        val host = Robolectric.buildActivity(PickerHost::class.java).setup().get()
        var pressed = 0
        // Inside the builder block, only the positive button's listener is set. It counts the
        // presses.
        val dialog = host.createNotifyDialog("Заказ принят", "Ожидайте звонка", "Понятно") {
            positiveButtonClickListener { pressed++ }
        }
        dialog.show()
        assertEquals("Заказ принят", dialog.findViewById<TextView>(R.id.title)!!.text.toString())
        assertEquals("Ожидайте звонка", dialog.findViewById<TextView>(R.id.message)!!.text.toString())
        val button = dialog.findViewById<Button>(R.id.positiveButton)!!
        assertEquals("Понятно", button.text.toString())
        button.performClick()
        assertEquals(1, pressed)
        // One click runs the listener once and also closes the dialog.
        assertFalse(dialog.isShowing)
    }
}

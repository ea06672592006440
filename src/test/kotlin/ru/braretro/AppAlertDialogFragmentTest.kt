/*
 * Checks under Robolectric how AppAlertDialogFragment reports back to whoever listens. A host
 * activity and a host fragment each implement its listener and record every callback as a string.
 * The first test shows the dialog from the activity, checks title, message and button text, clicks
 * the button, and expects a click and then a dismiss, both carrying the args bundle. The second
 * shows it from a fragment's child manager and expects only that fragment to hear the dismiss,
 * with a null title hiding the title view.
 */
package ru.braretro

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class AppAlertDialogFragmentTest {

    class HostActivity : AppCompatActivity(), AppAlertDialogFragment.OnAppDialogListener {
        val events = ArrayList<String>()

        override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {
            // Logging order_number shows whether the args bundle reached the callback. Null args
            // would log "null".
            events += "click $id ${args?.getString("order_number")}"
        }

        override fun onDialogDismiss(id: String, args: Bundle?) {
            events += "dismiss $id ${args?.getString("order_number")}"
        }
    }

    class HostFragment : Fragment(), AppAlertDialogFragment.OnAppDialogListener {
        val events = ArrayList<String>()

        override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {
            // Args are ignored here, so the recorded text only tells which callback ran for which
            // id.
            events += "click $id"
        }

        override fun onDialogDismiss(id: String, args: Bundle?) {
            events += "dismiss $id"
        }
    }

    @Test
    fun theActivityHearsThePositiveClickAndTheDismissWithTheArgs() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val args = Bundle().apply { putString("order_number", "42") }
        val dialog = AppAlertDialogFragment.newInstance("order_success_dialog", "Ваш заказ принят", "Ждите звонка", "OK", args)
        dialog.show(activity.supportFragmentManager, "dialog")
        // Runs pending main-looper work so the show transaction commits and requireView finds the
        // view.
        ShadowLooper.idleMainLooper()

        val view = dialog.requireView()
        assertEquals("Ваш заказ принят", view.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("Ждите звонка", view.findViewById<TextView>(R.id.message).text.toString())
        view.findViewById<Button>(R.id.positiveButton).apply { assertEquals("OK", text.toString()) }.performClick()
        // Lets the dismissal that follows the click finish before the events are read.
        ShadowLooper.idleMainLooper()

        // The click is heard before the dismiss it causes.
        assertEquals(listOf("click order_success_dialog 42", "dismiss order_success_dialog 42"), activity.events)
    }

    @Test
    fun aParentFragmentListensInsteadOfTheActivityAndNoTitleIsHidden() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val host = HostFragment()
        activity.supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // No args and a null title.
        val dialog = AppAlertDialogFragment.newInstance("dialog", null, "Поздравляем!", "OK")
        dialog.show(host.childFragmentManager, "dialog")
        ShadowLooper.idleMainLooper()

        assertEquals(View.GONE, dialog.requireView().findViewById<TextView>(R.id.title).visibility)
        dialog.dismiss()
        ShadowLooper.idleMainLooper()

        assertEquals(listOf("dismiss dialog"), host.events)
        // The activity implements the listener too, yet hears nothing while a parent fragment
        // listens.
        assertEquals(emptyList<String>(), activity.events)
    }
}

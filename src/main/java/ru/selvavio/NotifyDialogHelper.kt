/*
 * Builds a notification-style AlertDialog with a title, a message and one positive button on top
 * of BaseDialogHelper. The layout is inflated as soon as the helper is constructed, because
 * builder is set up eagerly with dialogView. The createNotifyDialog extensions fill the three
 * texts, run the caller's block and then call create(). Once the dialog exists, onDialogCreated
 * sizes its window, and the positive button runs the caller's action before dismissing the dialog.
 */
package ru.selvavio

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import kotlin.math.min

import ru.brisarex.dip2px
import ru.brisarex.getAppDrawable
import ru.braretro.BaseDialogHelper

class NotifyDialogHelper(val context: Context) : BaseDialogHelper() {
  override val background: Drawable by lazy {
    context.getAppDrawable(R.drawable.app_alert_background)
  }
  override val dialogView: View by lazy {
    LayoutInflater.from(context).inflate(R.layout.fragment_app_alert_dialog, null)
  }
  /**
   * Not lazy, so constructing the helper forces dialogView right away, which inflates the layout.
   */
  override val builder = AlertDialog.Builder(context).setView(dialogView)

  /**
   * Looked up on first access and then reused, all from the same inflated view.
   */
  val title: TextView by lazy { dialogView.findViewById<TextView>(R.id.title) }
  val message: TextView by lazy { dialogView.findViewById<TextView>(R.id.message) }
  val positiveButton: Button by lazy { dialogView.findViewById<Button>(R.id.positiveButton) }

  override fun onDialogCreated() {
    // Needs both the dialog and its window to exist, otherwise the !! throws. The width is the
    // smaller of 90% of the display width and dip2px(320, context). On a display 1080 pixels wide
    // the first term is 972, so the result is whichever of 972 and the dip2px value is lower.
    dialog?.window!!.let { window ->
      val display = Point().also { window.windowManager.defaultDisplay.getSize(it) }
      val width = min(display.x.toDouble() * 0.9, dip2px(320, context).toDouble())
      window.setLayout(width.toInt(), WRAP_CONTENT)
      window.setGravity(Gravity.CENTER)
    }
  }

  /**
   * With no action given, a click only dismisses the dialog.
   */
  fun positiveButtonClickListener(func: (() -> Unit)? = null) = positiveButton.setClickListenerToDialogButton(func)

  private fun View.setClickListenerToDialogButton(func: (() -> Unit)?) {
    setOnClickListener {
      func?.invoke()
      // Safe call: if the dialog has not been created yet, the click runs func and nothing is
      // dismissed.
      dialog?.dismiss()
    }
  }
}

fun Activity.createNotifyDialog(title: String,
                            message: String,
                            positiveButton: String,
                            func: NotifyDialogHelper.() -> Unit): AlertDialog =
   NotifyDialogHelper(this).apply {
   this.title.text = title
   this.message.text = message
   this.positiveButton.text = positiveButton
   // Runs after the three texts are set, so the block can override them or attach a click action
   // before create().
   func()
}.create()

fun Fragment.createNotifyDialog(title: String,
                            message: String,
                            positiveButton: String,
                            func: NotifyDialogHelper.() -> Unit): AlertDialog =
  NotifyDialogHelper(this.context!!).apply {
    this.title.text = title
    this.message.text = message
    this.positiveButton.text = positiveButton
    func()
  }.create()

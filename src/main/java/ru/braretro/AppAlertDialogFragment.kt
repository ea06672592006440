/*
 * Shows a one-button alert whose text, id and extra args travel in the fragment's arguments, which
 * newInstance sets, so they are still there when the fragment is recreated. onViewCreated fills
 * the layout from those arguments and wires the button. The click and onDismiss look up the host
 * again on each call through listener instead of keeping a reference. A click calls
 * onDialogPositiveClick and then dismiss, so the host receives onDialogDismiss right after it.
 */
package ru.braretro

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/**
 * Alert with a title, a message and one button. Its host, the parent fragment or else the activity,
 * hears of the button and of the dismissal through OnAppDialogListener, with the dialog's id and
 * the args it was made with.
 */
class AppAlertDialogFragment : DialogFragment() {

    interface OnAppDialogListener {

        fun onDialogPositiveClick(id: String, args: Bundle?, view: View?)

        fun onDialogDismiss(id: String, args: Bundle?)
    }

    /**
     * Falls back to an empty string when no id was stored; requireArguments throws if the fragment
     * was created with no arguments at all.
     */
    private val dialogId: String
        get() = requireArguments().getString(ID_KEY, "")

    private val dialogArgs: Bundle?
        get() = requireArguments().getBundle(ARGS_KEY)

    /**
     * The parent fragment is checked before the activity; when neither implements the interface
     * this is null and both callbacks are skipped.
     */
    private val listener: OnAppDialogListener?
        get() = parentFragment as? OnAppDialogListener ?: activity as? OnAppDialogListener

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_app_alert_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val arguments = requireArguments()
        val title = arguments.getString(TITLE_KEY)
        view.findViewById<TextView>(R.id.title)?.apply {
            text = title
            // A null or empty title hides the title view instead of showing a blank line.
            visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.message)?.text = arguments.getString(MESSAGE_KEY)
        view.findViewById<Button>(R.id.positiveButton)?.apply {
            text = arguments.getString(BUTTON_KEY)
            setOnClickListener {
                // it is the clicked button, passed on as the view argument.
                listener?.onDialogPositiveClick(dialogId, dialogArgs, it)
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, not only after the button, so hosts hear of a cancelled dialog
        // too.
        listener?.onDialogDismiss(dialogId, dialogArgs)
    }

    companion object {

        private const val ID_KEY = "ID_KEY"
        private const val TITLE_KEY = "TITLE_KEY"
        private const val MESSAGE_KEY = "MESSAGE_KEY"
        private const val BUTTON_KEY = "BUTTON_KEY"
        private const val ARGS_KEY = "ARGS_KEY"

        /**
         * args is stored as given and handed back unchanged to both callbacks, so a host can tell
         * apart dialogs that share an id.
         */
        fun newInstance(id: String, title: String?, message: String?, button: String, args: Bundle? = null) =
            AppAlertDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ID_KEY, id)
                    putString(TITLE_KEY, title)
                    putString(MESSAGE_KEY, message)
                    putString(BUTTON_KEY, button)
                    putBundle(ARGS_KEY, args)
                }
            }
    }
}

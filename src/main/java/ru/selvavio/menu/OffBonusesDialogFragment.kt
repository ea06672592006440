/*
 * Shows a dialog for entering how many bonuses to write off and reports the outcome to a host
 * listener. createInstance stores the maximum and the prefilled amount in the arguments. onCreate
 * restores them, and onCreateDialog builds a MaterialDialog around an inflated text field. The OK
 * handler checks the entry against the maximum. Either the dialog stays open with a toast, or it
 * closes and passes the value on. The listener is resolved in onAttach and cleared in onDetach, so
 * every callback goes through a nullable reference.
 */
package ru.selvavio.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import ru.selvavio.R

class OffBonusesDialogFragment : DialogFragment() {
    interface OffBonusesDialogFragmentListener {
        fun onBonusesSelect(value: Double)

        fun onBonusesCanceled()
    }

    private var mListener: OffBonusesDialogFragmentListener? = null

    private var editText: EditText? = null

    private var maxBonuses: Double = 0.0
    private var valueBonuses: Double = 0.0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state wins over arguments, so the values survive recreation; if neither bundle
        // exists, the 0.0 field defaults stay.
        this.maxBonuses =
            (savedInstanceState ?: arguments)?.getDouble(ARG_MAX_BONUSES, this.maxBonuses) ?: this.maxBonuses
        this.valueBonuses =
            (savedInstanceState ?: arguments)?.getDouble(ARG_VALUE_BONUSES, this.valueBonuses) ?: this.valueBonuses
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putDouble(ARG_MAX_BONUSES, this.maxBonuses)
        outState.putDouble(ARG_VALUE_BONUSES, this.valueBonuses)
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The layout is inflated with no parent because MaterialDialog places it as its custom
        // view, which is why the InflateParams lint check is suppressed.
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.fragment_off_bonuses_dialog, null, false)

        editText = view.findViewById(R.id.bonuses)

        editText?.setText(
            ru.brisarex.toString(valueBonuses, "%.0f")
        )
        // Puts the cursor after the prefilled digits so typing appends to them.
        editText?.setSelection(editText?.text?.length ?: 0)

        val builder = MaterialDialog.Builder(
            context!!
        )
        // With auto-dismiss off, pressing OK does not close the dialog by itself, so an over-limit
        // entry can show a toast and keep the dialog open; each handler calls dismiss() itself.
        builder.autoDismiss(false)
        builder.title("Укажите количество бонусов для писания")
        builder.customView(view, false)
        builder.positiveText("OK")
        builder.negativeText("Отмена")
        builder.positiveColorRes(R.color.main_color)
        builder.negativeColorRes(android.R.color.black)
        builder.onPositive { _, _ ->
            val value = editText?.text.toString().toDoubleOrNull() ?: 0.0
            if (value > maxBonuses) {
                Toast.makeText(
                    builder.context,
                    "Вы можете использовать максимум " + ru.brisarex.toString(maxBonuses , "%.0f") + " бонусов",
                    Toast.LENGTH_SHORT
                ).show()
            }else {
                dismiss()
                mListener?.onBonusesSelect(value)
            }
        }
        builder.onNegative { _, _ ->
            dismiss()
            mListener?.onBonusesCanceled()
        }

        builder.dismissListener {
            mListener?.onBonusesCanceled()
        }
        builder.cancelListener {
            dismiss()
            mListener?.onBonusesCanceled()
        }

        val dialog = builder.build()

        // Returning false lets the back key go on to cancel the dialog, so cancellation is also
        // reported through the cancel and dismiss listeners. The key is reported once, as it is
        // released.
        dialog.setOnKeyListener(DialogInterface.OnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                mListener?.onBonusesCanceled()
            }
            false
        })

        // Touches outside the dialog do not cancel it, so it closes only through the buttons or
        // the back key.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Lookup order is the context, then the parent fragment, then the activity; if none
        // implements the listener, attaching fails with IllegalArgumentException.
        mListener = when {
            context is OffBonusesDialogFragmentListener -> context
            parentFragment is OffBonusesDialogFragmentListener -> parentFragment as OffBonusesDialogFragmentListener
            activity is OffBonusesDialogFragmentListener -> activity as OffBonusesDialogFragmentListener
            else -> throw IllegalArgumentException("parent must implement OffBonusesDialogFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Once the reference is null, any callback that fires after detach is skipped by the safe
        // calls.
        mListener = null
    }

    companion object {
        private const val ARG_MAX_BONUSES = "ARG_MAX_BONUSES"
        private const val ARG_VALUE_BONUSES = "ARG_VALUE_BONUSES"

        /**
         * Passing values through arguments rather than constructor parameters lets onCreate read
         * them back after the system recreates the fragment.
         */
        fun createInstance(maxBonuses: Double, valueBonuses: Double): OffBonusesDialogFragment {
            return OffBonusesDialogFragment().apply {
                arguments = Bundle().apply {
                    putDouble(ARG_MAX_BONUSES, maxBonuses)
                    putDouble(ARG_VALUE_BONUSES, valueBonuses)
                }
            }
        }
    }
}

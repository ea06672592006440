/*
 * Shows a list dialog with a title. Picking an item passes its position, its text and the request
 * id to the host context, then closes the dialog. create packs the title, items and id into the
 * arguments. onCreate restores them, preferring saved state over arguments, and
 * onSaveInstanceState writes them back so they survive being recreated. onAttach requires the host
 * to implement OnItemSelectedListener. onStart limits the window width.
 */
package ru.selvavio.fragments

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ru.brisarex.dip2px
import ru.selvavio.App
import ru.selvavio.R

class ItemsDialogFragment : DialogFragment() {

    companion object {
        val TITLE_KEY = "TITLE_KEY"
        val ITEMS_KEY = "ITEMS_KEY"
        val REQUEST_ID_KEY = "REQUEST_ID_KEY"

        /**
         * requestId is not used for display; it is handed back in onItemSelected so the host can
         * tell which dialog answered.
         */
        fun create(title: String, items: Array<CharSequence>, requestId: Int): DialogFragment {
            val args = Bundle().apply {
                putInt(REQUEST_ID_KEY, requestId)
                putString(TITLE_KEY, title)
                putCharSequenceArray(ITEMS_KEY, items)
            }

            return ItemsDialogFragment().apply {
                arguments = args
            }
        }
    }

    private var mRequestId = 0
    private lateinit var mTitle: String
    private lateinit var mItems: Array<CharSequence>
    private lateinit var mListener: OnItemSelectedListener

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog?.window
        val size = Point()
        window!!.windowManager.defaultDisplay.getSize(size)
        // Int times Float gives a Float, and the smaller of the two values wins. For a 1080 px
        // screen, 1080 * 86 / 100 = 928.8. That is used unless the value dip2px returns for 500 is
        // smaller, and toInt then truncates it to 928.
        val width = Math.min(size.x * getWidthPercentsOfScreen() / 100, dip2px(500f, App.instance).toFloat())
        val params = WindowManager.LayoutParams()
        // Copying the current attributes first keeps every other window setting and changes only
        // the width.
        params.copyFrom(window.attributes)
        params.width = width.toInt()
        window.attributes = params
    }

    private fun getWidthPercentsOfScreen(): Float {
        return 86f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The lateinit title and items are set only in these branches, so onCreateView needs
        // either saved state or arguments to be present.
        if (savedInstanceState != null) {
            mRequestId = savedInstanceState.getInt(REQUEST_ID_KEY)
            mTitle = savedInstanceState.getString(TITLE_KEY) ?: ""
            mItems = savedInstanceState.getCharSequenceArray(ITEMS_KEY) ?: arrayOf()
        } else if (arguments != null) {
            // A missing key makes getInt return 0.
            mRequestId = arguments?.getInt(REQUEST_ID_KEY) ?: mRequestId
            mTitle = arguments?.getString(TITLE_KEY) ?: ""
            mItems = arguments?.getCharSequenceArray(ITEMS_KEY) ?: arrayOf()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(REQUEST_ID_KEY, mRequestId)
        outState.putString(TITLE_KEY, mTitle)
        outState.putCharSequenceArray(ITEMS_KEY, mItems)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_items_dialog, container, false)
        val titleView = view.findViewById<TextView>(R.id.titleView)
        titleView.text = mTitle

        val listView = view.findViewById<ListView>(R.id.listView)
        val context = context
        if (context != null) {
            // Without a context no adapter is set and the list stays empty.
            listView.adapter = ArrayAdapter(context, R.layout.fragment_items_item, mItems)
        }
        // position indexes the same mItems array that backs the adapter, so it is in range.
        listView.setOnItemClickListener { _, _, position, _ ->
            mListener.onItemSelected(position, mItems[position], mRequestId)
            dismiss()
        }

        // This works because onCreateDialog has already built the dialog by the time onCreateView
        // runs.
        dialog?.window?.setBackgroundDrawableResource(R.drawable.items_dialog_background)

        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature must come before the content is set, which DialogFragment does
        // later. The layout supplies its own titleView instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mListener = context as OnItemSelectedListener
        } catch (e: ClassCastException) {
            // Rethrown with a message naming the host activity that lacks the listener.
            throw ClassCastException("${activity!!} must implement OnArticleSelectedListener")
        }
    }
}

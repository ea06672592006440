/*
 * Base fragment that keeps a random numeric ID and a title across state restoration and helps
 * drive the host activity's toolbar. In onCreate, the ID and title come from saved state when
 * present; otherwise the title comes from the arguments, under the same TITLE_KEY string that
 * BaseActivity uses. The protected helpers look up R.id.app_toolbar in the host activity to set
 * its title text, icon and up indicator. When there is no AppCompat action bar, they fall back to
 * the platform action bar.
 */
package ru.braretro

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import java.util.UUID

abstract class BaseFragment : Fragment() {

    /**
     * Interface for custom home as up indicator drawable
     */
    interface ICustomHomeAsUpIndicator {

        /**
         * @param back - toolbar back image button for styling
         */
        fun customize(back: ImageView)

    }

    /**
     * ID Фрагмента
     */
    var ID: Int = createFragmentId()

    /**
     * Backing value for getFragmentTitle and setFragmentTitle, which subclasses may override.
     */
    private var mFragmentTitle: String? = null

    /**
     * Заголовок фрагмента
     */
    open fun getFragmentTitle(): String? = mFragmentTitle

    open fun setFragmentTitle(fragmentTitle: String?) {
        mFragmentTitle = fragmentTitle
    }

    /**
     * Returns unique name of fragment
     */
    open fun getUniqueName(): String = BaseFragment::class.java.name + "_" + ID

    protected val fontPath: String
        get() = getString(R.string.app_actionbar_font)

    /**
     * Resource id of fragment toolbar back button image
     */
    open fun getHomeAsUpIndicatorIconResId(): Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // The restored ID replaces the random one generated at construction; a missing key
            // keeps it.
            ID = savedInstanceState.getInt(ID_KEY, ID)
            setFragmentTitle(savedInstanceState.getString(TITLE_KEY, getFragmentTitle()))
        } else {
            // Without arguments, or without the key, the current title is kept.
            setFragmentTitle(arguments?.getString(TITLE_KEY, getFragmentTitle()) ?: getFragmentTitle())
        }
    }

    protected fun createFragmentId(): Int {
        // Masking keeps the low 16 bits, so IDs range from 0 to 65535.
        return UUID.randomUUID().hashCode() and 65535
    }

    /**
     * Set activity title
     *
     * @param title
     */
    open fun setTitle(title: String) {
        // If the host is a BaseActivity, this reaches its toolbar TextView override.
        activity?.title = title
    }

    /**
     * Null when the fragment is detached or the host is not an AppCompatActivity.
     */
    val supportActionBar: ActionBar?
        get() = if (activity is AppCompatActivity) {
            (activity as AppCompatActivity?)?.supportActionBar
        } else {
            null
        }

    fun getActionBar(): android.app.ActionBar? {
        return activity?.actionBar
    }

    public override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(ID_KEY, ID)
        outState.putString(TITLE_KEY, getFragmentTitle())
    }

    /**
     * Set custom arrow/drawable image for action bar
     *
     * @param drawableResId
     */
    protected fun setHomeAsUpIndicator(drawableResId: Int) {
        // The AppCompat action bar is preferred, and the platform action bar is used otherwise.
        if (supportActionBar != null) {
            supportActionBar?.setHomeAsUpIndicator(drawableResId)

            //customize drawable if is needed
            if (activity is ICustomHomeAsUpIndicator) {
                // Every ImageView child of the toolbar is passed to the activity, not only the up
                // button.
                val toolbar = activity?.findViewById<Toolbar>(R.id.app_toolbar)
                val count = toolbar?.childCount ?: 0
                // The range is inclusive, so the last index is one past the children; getChildAt
                // returns null there, and null fails the ImageView check.
                for (i in 0..count) {
                    val view = if (toolbar != null) toolbar.getChildAt(i) else null
                    if (view is ImageView) {
                        (activity as ICustomHomeAsUpIndicator?)?.customize(view)
                    }
                    if (i == count) break
                }
            }
        } else {
            getActionBar()?.setHomeAsUpIndicator(drawableResId)
        }
    }

    /**
     * Установка текста на actionbar
     *
     */
    protected fun setSupportActionBarText(text: CharSequence?) {
        // Silently does nothing when detached, or when there is no toolbar or title view.
        val toolbar = if (activity != null) activity?.findViewById<Toolbar>(R.id.app_toolbar) else null
        val tv = if (toolbar != null) toolbar.findViewById<TextView>(android.R.id.title) else null
        tv?.text = text
    }

    /**
     * Установка иконки на actionbar
     *
     * @param resId
     */
    protected fun setSupportActionIcon(resId: Int?) {
        val toolbar = if (activity != null) activity?.findViewById<Toolbar>(R.id.app_toolbar) else null
        val iv = if (toolbar != null) toolbar.findViewById<ImageView>(android.R.id.icon) else null
        // A null resId hides the icon view; a non-null one shows it and sets the image.
        iv?.visibility = if (resId == null) View.GONE else View.VISIBLE
        if (resId != null) {
            iv?.setImageResource(resId)
        }
    }

    companion object {

        //save / restore parameters constants
        private const val ID_KEY = "ID_KEY"
        /**
         * Same string as BaseActivity.TITLE_KEY, so one extras key can carry the title for both.
         */
        const val TITLE_KEY = "TITLE_KEY"
    }

}

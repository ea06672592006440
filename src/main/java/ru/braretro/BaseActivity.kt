/*
 * Wraps the activity context with ViewPump and keeps a title string across restarts and toolbar
 * setup. onCreate takes the title from saved state or intent extras under TITLE_KEY.
 * setContentView(Int) then finds R.id.app_toolbar, makes it the support action bar and applies
 * that title. Both setTitle overrides write into the toolbar's android.R.id.title TextView rather
 * than the framework title. onSaveInstanceState stores the title read in onCreate again, so later
 * setTitle calls are not persisted.
 */
package ru.braretro

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import ru.brisarex.TypefaceSpan

open class BaseActivity : AppCompatActivity() {

    /**
     * Title read in onCreate and saved again in onSaveInstanceState.
     */
    private var mTitle: CharSequence? = null
    private var toolbar: Toolbar? = null
    protected val fontPath: String
        get() = getString(R.string.app_actionbar_font)

    /**
     * Called when the activity is first created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When saved state exists, intent extras are ignored entirely.
        val extras = savedInstanceState ?: intent.extras
        // Defaults to the activity's current title, so a missing key leaves it unchanged.
        mTitle = title
        if (extras != null) {
            mTitle = extras.getCharSequence(TITLE_KEY, mTitle)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // Lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun setTitle(title: Int) {
        // Does nothing when the layout has no app_toolbar or the toolbar has no title view.
        val toolbar = findViewById<Toolbar>(R.id.app_toolbar)
        if (toolbar != null) {
            val view = toolbar.findViewById<TextView>(android.R.id.title)
            view?.setText(title)
        }
    }

    override fun setTitle(title: CharSequence?) {
        // Blanks the framework title so only the custom TextView shows text.
        super.setTitle("")
        val toolbar = findViewById<Toolbar>(R.id.app_toolbar)
        val view = if (toolbar != null) toolbar.findViewById<TextView>(android.R.id.title) else null
        view?.text = title
    }

    /**
     * Only this overload sets up the toolbar; the other setContentView overloads do not.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        setToolBar()
    }

    private fun setToolBar() {
        toolbar = findViewById(R.id.app_toolbar)
        if (toolbar != null) setSupportActionBar(toolbar)
        // Goes through the setTitle(CharSequence) override above, once the toolbar exists.
        if (mTitle != null) title = mTitle
    }

    /**
     * Handle action bar clicks
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuId = item.itemId
        if (menuId == android.R.id.home) {
            // The toolbar's up/home button behaves like the back button.
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putCharSequence(TITLE_KEY, mTitle)
    }

    companion object {

        //save / restore parameters constants
        const val ICON_KEY = "ICON_KEY"
        const val TITLE_KEY = "TITLE_KEY"
        const val BACKGROUND_KEY = "BACKGROUND_KEY"

        fun getFontableTitle(context: Context, title: CharSequence, fontPath: String): CharSequence {
            // Returns the result of TypefaceSpan.getFontText only when both the font path and the
            // title are non-empty; otherwise the title is returned unchanged.
            return if (!TextUtils.isEmpty(fontPath) && !TextUtils.isEmpty(title)) {
                TypefaceSpan(context, fontPath).getFontText(title)
            } else {
                title
            }
        }
    }

}

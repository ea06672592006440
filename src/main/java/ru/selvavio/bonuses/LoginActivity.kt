/*
 * Collects a phone number, asks the server to text a login code, and passes the returned token and
 * the phone to SmsActivity. The screen has a plain mode and an advanced mode, held in
 * mIsAdvancedView. Advanced mode is opened through startAdvanced and kept across recreation by
 * onSaveInstanceState. It shows an up button and hides both skip links. Each text change checks
 * the phone against phonePattern to enable the login button, and onClick routes taps on that
 * button and on the skip links.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern
import ru.brisarex.DeviceUtils
import ru.brisarex.getBoolean
import ru.brisarex.getRusPhone
import ru.brisarex.setLightNavigationBar
import ru.brisarex.views.edittext.afterTextChanged
import ru.brisarex.views.edittext.setPhoneMask
import ru.selvavio.App
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi

class LoginActivity : AppCompatActivity(), View.OnClickListener {

    private var mIsAdvancedView = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_login)

        if (getBoolean(this, R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }

        setSupportActionBar(findViewById(R.id.app_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Saved state takes priority over the intent extra, so a recreated screen keeps its mode.
        // With neither, the plain mode is used.
        mIsAdvancedView = when {
            savedInstanceState != null -> savedInstanceState.getBoolean(ADVANCED_VIEW_KEY, false)
            intent.hasExtra(ADVANCED_VIEW_KEY) -> intent.getBooleanExtra(ADVANCED_VIEW_KEY, false)
            else -> false
        }

        supportActionBar?.setDisplayHomeAsUpEnabled(mIsAdvancedView)

        findViewById<TextView>(R.id.skip_main).visibility = if (mIsAdvancedView) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.skip_adv).visibility = if (mIsAdvancedView) View.GONE else View.VISIBLE

        findViewById<TextInputEditText>(R.id.phone)?.setPhoneMask(null,
                getString(R.string.login_edit_font),
                R.dimen.login_edit_textSize,
                "8",
                ContextCompat.getColor(applicationContext, R.color.main_text_color),
                null,
                false)

        // For example, "8 (912) 345-67-89" matches: the prefix 8, a space, (912), a space, 345, -,
        // 67, -, 89.
        findViewById<TextInputEditText>(R.id.phone)?.afterTextChanged { phone ->
            findViewById<Button>(R.id.login_button)?.setEnabled(phonePattern.matcher(phone).find())
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(ADVANCED_VIEW_KEY, mIsAdvancedView)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            yamay.trattoria12.R.id.login_button -> sendSms()
            yamay.trattoria12.R.id.skip_main,
            yamay.trattoria12.R.id.skip_adv -> {
                // Records that the user skipped bonuses, closes this screen and opens
                // MainActivity.
                AppPrefs.bonusesSkippedByUser = true
                finish()
                startActivity(Intent(this, MainActivity::class.java))
            }
        }
    }

    private fun sendSms() {
        // The !! throws if the field is missing or the converted phone is null.
        val phone = findViewById<TextInputEditText>(R.id.phone)?.text?.toString()?.getRusPhone()!!
        // The request runs on an io thread and its callbacks run on the main thread, so the Toast
        // and the activity start touch the UI from that thread.
        SelvaVioApi.sendSmsCode(phone.getRusPhone("8"), DeviceUtils.getDeviceId(App.instance,
                "no_permission"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { setLoading(true) }
                .subscribe({ response ->
                    setLoading(false)
                    // Success needs both no error and a token. Otherwise the server's error
                    // message is shown, or a fixed fallback text when there is none.
                    if (response?.error == null && response.token != null) {
                        SmsActivity.startActivity(this, response.token!!, phone)
                    } else {
                        val message = response?.error?.message ?: "Неизвестная ошибка"
                        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
                    }
                }) { e ->
                    setLoading(false)
                    // Request failures are only logged, with no message to the user.
                    AppLog.e(e)
                }
    }

    private fun setLoading(loading: Boolean) {

    }

    companion object {

        /**
         * The pattern takes an optional 8, or 1–3 digits with an optional +. Then come digit
         * groups of 3, 3, 2 and 2. A space or dash may separate the groups, and the first group
         * may be in parentheses.
         */
        val phonePattern = Pattern
                .compile("^(8|\\+?\\d{1,3})?[ -]?\\(?(\\d{3})\\)?[ -]?(\\d{3})[ -]?(\\d{2})[ -]?(\\d{2})$")

        const val ADVANCED_VIEW_KEY = "ADVANCED_VIEW_KEY"

        /**
         * Opens the screen in advanced mode, with the up button and without the skip links.
         */
        fun startAdvanced(context: Activity) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(ADVANCED_VIEW_KEY, true)
            context.startActivity(intent)
        }
    }
}

/*
 * Confirms a phone number with an SMS code. A caller opens the screen through startActivity with a
 * token and phone, and onCreate shows the phone and enables the accept button once at least four
 * characters are typed. A click sends the token and the typed code to checkSmsCode. A reply with a
 * token and a user promo code stores the session in AppPrefs and restarts MainActivity on the
 * bonuses fragment. A reply with a token but no promo code opens RegistrationActivity, and an
 * error shows a toast. Token and phone survive recreation through the saved-state bundle, and the
 * pending request is disposed in onDestroy.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.google.android.material.textfield.TextInputEditText
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import ru.brisarex.views.edittext.afterTextChanged
import ru.brisarex.getBoolean
import ru.brisarex.getRusPhone
import ru.brisarex.getStringExtra
import ru.brisarex.setLightNavigationBar
import ru.selvavio.AppLog
import ru.selvavio.BR
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.databinding.ActivitySmsBinding

class SmsActivity : AppCompatActivity(), View.OnClickListener {

    private lateinit var mToken: String
    private lateinit var mPhone: String
    private var mCheckSubscription: Disposable? = null

    companion object {
        private const val TOKEN_KEY = "TOKEN_KEY"
        private const val PHONE_KEY = "PHONE_KEY"

        /**
         * Puts the token and phone into the intent extras under the same keys that onCreate reads
         * back.
         */
        fun startActivity(context: Activity, token: String, phone: String) {
            val i = Intent(context, SmsActivity::class.java)
            i.putExtra(TOKEN_KEY, token)
            i.putExtra(PHONE_KEY, phone)
            context.startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivitySmsBinding>(this, R.layout.activity_sms)
        if (getBoolean(this, R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }

        val toolbar = findViewById<Toolbar>(R.id.app_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // On a first launch the values come from the intent, and after recreation they come from
        // the saved bundle. Both paths fall back to an empty string, so both lateinit fields are
        // always set before checkCode can use them.
        if (savedInstanceState == null) {
            mToken = getStringExtra(intent, TOKEN_KEY, "") ?: ""
            mPhone = getStringExtra(intent, PHONE_KEY, "") ?: ""
        } else {
            mToken = savedInstanceState.getString(TOKEN_KEY) ?: ""
            mPhone = savedInstanceState.getString(PHONE_KEY) ?: ""
        }

        binding.setVariable(BR.phone, mPhone.getRusPhone("8"))

        // The length check runs after every edit. For example, "123" keeps the button disabled and
        // "1234" enables it.
        findViewById<TextInputEditText>(R.id.code_text)?.afterTextChanged {
            findViewById<Button>(R.id.accept_button)?.isEnabled = it.length >= 4
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOKEN_KEY, mToken)
        outState.putString(PHONE_KEY, mPhone)
    }

    /**
     * Wraps the base context with ViewPump so that view inflation for this activity goes through
     * its interceptors.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(v: View?) {
        when(v?.id) {
            yamay.trattoria12.R.id.accept_button -> checkCode()
        }
    }

    /**
     * Reads the code straight from the field, so the request sends exactly what is shown.
     */
    private fun checkCode() {
        val code = findViewById<TextInputEditText>(R.id.code_text).text.toString()

        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // toast and activity launches run on the UI thread.
        SelvaVioApi.checkSmsCode(mToken, code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { setLoading(true) }
            .subscribe(
                {
                    setLoading(false)
                    // A reply counts as success only with no error and a non-null token. Because
                    // of this check, the token!! in the registration branch cannot be null.
                    if (it.error == null && it.token != null)  {

                        // A user promo code marks the account as already registered.
                        if (it.user?.promocode?.code != null) {

                            AppPrefs.token = it.token
                            AppPrefs.reg_name = it.user?.name
                            AppPrefs.reg_phone = it.user?.phone

                            // CLEAR_TASK with NEW_TASK empties the back stack, so Back from
                            // MainActivity cannot return to this screen.
                            val intent = Intent(this, MainActivity::class.java).apply { flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK }
                            intent.putExtra("FRAGMENT_KEY", "BONUSES_FRAGMENT_KEY")
                            startActivity(intent)
                            finish()
                        }
                        else {
                            RegistrationActivity.startActivity(this, it.token!!)
                        }
                    }
                    else {
                        // Shows the server message, or a generic fallback text when the error or
                        // its message is null.
                        Toast.makeText(this, it.error?.message ?: "Неизвестная ошибка", Toast.LENGTH_SHORT).show()
                    }
                },
                {
                    setLoading(false)
                    AppLog.e(it)
                }
            )
            .also { mCheckSubscription = it }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the subscription stops the callbacks from touching this activity after it is
        // destroyed.
        mCheckSubscription?.dispose()
    }

    private fun setLoading(loading: Boolean) {
    }
}

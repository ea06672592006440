/*
 * Runs a registration screen that sends a name, an upper-cased promo code and a token received at
 * launch to SelvaVioApi. Name edits and privacy-checkbox changes are combined so the done button
 * is enabled only while the last checked name is non-empty and the box is ticked. A successful
 * call stores the token and returned user details in AppPrefs, then fetches notices to build a
 * success dialog. Dismissing that dialog finishes this screen and opens MainActivity in a fresh
 * task. All subscriptions go into one CompositeDisposable that is disposed in onDestroy.
 */
package ru.selvavio.bonuses

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.Toolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment

import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.widget.RxCompoundButton
import com.jakewharton.rxbinding2.widget.RxTextView

import io.github.inflationx.viewpump.ViewPumpContextWrapper
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit


import ru.brisarex.dip2px
import ru.brisarex.getBoolean
import ru.brisarex.getStringExtra
import ru.brisarex.setLightNavigationBar
import ru.brisarex.views.edittext.TextView.setTextViewHTML
import ru.braretro.AppAlertDialogFragment
import ru.selvavio.App
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.RegisterResponse
import ru.selvavio.browser.AppBrowserActivity

class RegistrationActivity : AppCompatActivity(), View.OnClickListener, AppAlertDialogFragment.OnAppDialogListener {

    /**
     * Set in onCreate from the launch intent or, after recreation, from the saved state, with an
     * empty string as the fallback; it is saved again under the same key.
     */
    private lateinit var mToken: String
    /**
     * Each view property calls findViewById on every access instead of caching, so these are
     * usable only after setContentView in onCreate.
     */
    private val app_toolbar get() = findViewById<Toolbar>(R.id.app_toolbar)
    private val name_layout get() = findViewById<TextInputLayout>(R.id.name_layout)
    private val name_text get() = findViewById<EditText>(R.id.name_text)
    private val promocode_text get() = findViewById<EditText>(R.id.promocode_text)
    private val confidentiality_check get() = findViewById<CheckBox>(R.id.confidentiality_check)
    private val done_button get() = findViewById<Button>(R.id.done_button)
    private val compositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_registration)
        if (getBoolean(R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }
        setSupportActionBar(app_toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // LengthFilter caps input at 6 characters, so a longer paste is cut to fit, and AllCaps
        // upper-cases letters as they are entered.
        promocode_text.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(6))
        // The token is read before init and before any click can call register, which sends
        // mToken.
        mToken =  if (savedInstanceState == null) {
            intent.getStringExtra(TOKEN_KEY, "") ?: ""
        } else {
            savedInstanceState.getString(TOKEN_KEY, "") ?: ""
        }
        // A tap on the link in the HTML label opens AppBrowserActivity with the tapped URL.
        confidentiality_check.setTextViewHTML("Я принимаю условия <a href='https://apps.example/app/policy.php?app=sampleclub'>политики конфиденциальности</a>") {
            AppBrowserActivity.startActivity(this, "", it)
        }
        init()

        // Adds 16.dip2px(App.instance) to the existing left padding and keeps the other three
        // sides.
        confidentiality_check.run {
            setPadding((paddingLeft + 16.dip2px(App.instance)), paddingTop, paddingRight, paddingBottom)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(TOKEN_KEY, mToken)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    private fun init() {
        // skip(1) drops the value textChanges emits on subscribe, so no error shows before typing.
        // doOnNext clears the error on every change. debounce then waits for 1000 ms without a
        // change on the main thread before checking, so typing "A" and deleting it within a second
        // yields a single check of the empty text.
        val observableName = RxTextView.textChanges(name_text)
            .skip(1)
            .doOnNext {
                name_layout.isErrorEnabled = false
            }
            .debounce(1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
            .map {
                if (it.isEmpty()) {
                    name_layout.isErrorEnabled = true
                    name_layout.error = "Обязательное поле"
                    false
                } else {
                    true
                }
            }

        // checkedChanges emits the current state at once, so the combined stream waits only for
        // the first debounced name.
        val observableCheckBox = RxCompoundButton.checkedChanges(confidentiality_check)
        // combineLatest emits only after both sources have emitted, and all() is true only when
        // both latest values are true; a valid name with the box unticked gives false and disables
        // the button.
        addToDisposable(
            Observable.combineLatest(arrayOf<ObservableSource<Boolean>>(observableName, observableCheckBox), Function<Array<Any>, Boolean> { t ->
                t.all { check -> check as Boolean }
            })
                .subscribe({
                    done_button.isEnabled = it
                }, {
                    // An error ends the stream, so the button state stops updating after this log.
                    AppLog.e(it)
                })
        )
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            yamay.trattoria12.R.id.done_button -> {
                register()
            }
        }
    }

    private fun register() {
        // Text is read at click time; the promo code already holds at most 6 upper-case
        // characters.
        val name = name_text?.text.toString()
        val promocode = promocode_text?.text.toString()
        // The request runs on the io scheduler, and results come back on the main thread because
        // they write prefs, show toasts and show dialogs.
        addToDisposable(SelvaVioApi
            .register(mToken, name, promocode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe {
                setLoading(true)
            }
            .subscribe({
                // Success needs both a null error and a non-null user; any other response counts
                // as a failure.
                if (it?.error == null && it?.user != null) {
                    // The token is persisted only after a successful registration.
                    AppPrefs.token = mToken
                    AppPrefs.reg_name = it.user?.name
                    AppPrefs.reg_phone = it.user?.phone
                    showNotify(it)
                } else {
                    setLoading(false)
                    // Shows the server message, or a fixed fallback text when the response or its
                    // error message is null.
                    Toast.makeText(this, it?.error?.message ?: "Неизвестная ошибка", Toast.LENGTH_SHORT).show()
                }
            }, {
                setLoading(false)
                AppLog.e(it)
            })
        )
    }

    override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {
    }

    /**
     * Finishes this screen and starts MainActivity with NEW_TASK and CLEAR_TASK, which clears the
     * existing task. It forwards the dialog args, such as the welcome bundle, as extras plus the
     * FRAGMENT_KEY extra.
     */
    override fun onDialogDismiss(id: String, args: Bundle?) {
        (supportFragmentManager.findFragmentByTag(id) as DialogFragment?)?.dismiss()
        finish()
        val intent =  Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        args?.let { intent.putExtras(it) }
        intent.putExtra("FRAGMENT_KEY", "BONUSES_FRAGMENT_KEY")
        startActivity(intent)
    }

    private fun setLoading(isLoading: Boolean) {}

    private fun showNotify(registerResponse: RegisterResponse) {
        addToDisposable(
            SelvaVioApi
                .getNotifies()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ notifyResponse ->
                    setLoading(false)
                    // The welcome extra is added only when the registration response has
                    // hello_bonuses, and its value can still be null if the notice response lacks
                    // it.
                    val args = if (registerResponse.hello_bonuses != null) {
                        Bundle().apply {
                            putSerializable("BonusesFragment.ARG_WELCOME", notifyResponse?.welcome)
                        }
                    } else {
                        null
                    }
                    // The dialog id and the fragment tag are both "dialog", so onDialogDismiss can
                    // find the fragment by the id it receives.
                    AppAlertDialogFragment
                        .newInstance("dialog",
                            notifyResponse?.regSuccess?.title,
                            notifyResponse?.regSuccess?.desc,
                            "OK", args)
                        .show(supportFragmentManager, "dialog")
                }, {
                    // If fetching notices fails, a fixed success dialog is shown without args, so
                    // MainActivity then gets no welcome extra.
                    setLoading(false)
                    AppAlertDialogFragment
                        .newInstance("dialog",
                            "Поздравляем!",
                            "Вы успешно зарегистрировались в бонусной программе лояльности sampleclub!",
                            "OK")
                        .show(supportFragmentManager, "dialog")
                })
        )
    }

    companion object {

        /**
         * Shared key for the launch intent extra and the saved instance state.
         */
        private const val TOKEN_KEY = "TOKEN_KEY"

        fun startActivity(context: Activity, token: String) {
            val intent = Intent(context, RegistrationActivity::class.java)
            intent.putExtra(TOKEN_KEY, token)
            context.startActivity(intent)
        }
    }

    /**
     * A null disposable is ignored; the rest are tracked so that onDestroy can dispose them.
     */
    private fun addToDisposable(disposable: Disposable?) {
        disposable?.let {
            compositeDisposable.add(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops any pending request or text stream from touching views after
        // destruction.
        compositeDisposable.dispose()
    }

    /**
     * Wraps the base context with ViewPump so that it can intercept view inflation for this
     * activity.
     */
    override fun attachBaseContext(newBase: Context) = super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
}

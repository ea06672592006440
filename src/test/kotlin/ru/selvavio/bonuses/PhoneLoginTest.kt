/*
 * Walks the phone sign-in flow screen by screen: LoginActivity takes ten digits and starts
 * SmsActivity. SmsActivity's code check either signs a known member in and opens MainActivity, or
 * passes a newcomer's token to RegistrationActivity. Each screen is built from the intent the
 * previous one started, so askCode, confirm, smsScreen and registration chain into one another and
 * read the codes the stub recorded in signIn. Registration form checks are given time by advancing
 * the main looper with idleFor; server answers are awaited by polling with awaitUntil. The last
 * test swaps in a failing stub, then none, and restores a BackendStub at the end.
 */
package ru.selvavio.bonuses

import android.content.Intent
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.selvavio.AppPrefs
import ru.selvavio.MainActivity
import ru.selvavio.MainFragment
import ru.selvavio.R
import ru.selvavio.api.model.NotifyInfo
import ru.selvavio.awaitUntil
import ru.selvavio.browser.AppBrowserActivity
import ru.selvavio.mainOn
import ru.selvavio.nextStarted
import ru.selvavio.tabOf
import stubs.BackendStub
import stubs.StubServer

/**
 * Signing in to the bonus programme by phone: the code asked for, the code confirmed, the
 * newcomer's registration; and what the screens do with empty fields, a wrong code and a failing
 * server.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginTest {

    /**
     * A var because the failure test replaces it; everything that casts it to BackendStub is only
     * valid while a BackendStub is in place.
     */
    private var backend: StubServer = BackendStub().apply { start() }
    /**
     * A getter, so it always reads the current backend rather than the one present when the test
     * started.
     */
    private val signIn get() = (backend as BackendStub).signIn

    @After
    fun stop() = backend.stop()

    /**
     * setup() takes the screen through create, start and resume, so its views and listeners are
     * live.
     */
    private fun login() = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    /** Types the ten digits on the login screen and asks for the code: the SMS screen's intent. */
    private fun askCode(digits: String): Intent {
        // Digits go in without the leading 8: the screen formats them, and the stub records the
        // code under the number with 8 in front.
        val login = login()
        login.findViewById<EditText>(R.id.phone).setText(digits)
        login.findViewById<Button>(R.id.login_button).performClick()
        return nextStarted(login)
    }

    /** Enters the code on the SMS screen and sends it: the screen it opens next. */
    private fun confirm(sms: SmsActivity, code: String): Intent {
        sms.findViewById<EditText>(R.id.code_text).setText(code)
        // Checked before the click, so a code the screen refuses fails here rather than as a
        // missing started activity.
        assertTrue(sms.findViewById<Button>(R.id.accept_button).isEnabled)
        sms.findViewById<Button>(R.id.accept_button).performClick()
        return nextStarted(sms)
    }

    /**
     * Builds the SMS screen from the intent LoginActivity started, so it carries that screen's
     * phone and token extras.
     */
    private fun smsScreen(digits: String) = Robolectric.buildActivity(SmsActivity::class.java, askCode(digits)).setup().get()

    private fun registration(): RegistrationActivity {
        // The stub treats this number as a newcomer, so its right code leads to registration;
        // every test needing a newcomer goes through it.
        val intent = confirm(smsScreen("9990001122"), signIn.codeFor("89990001122")!!)
        assertEquals(RegistrationActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
    }

    /**
     * Moves the main looper's clock forward so that work posted with a delay, such as the form's
     * checks, gets to run.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aPhoneNumberGetsAnSmsCodeAndSkippingOpensTheMainScreen() {
        val login = login()
        val phone = login.findViewById<EditText>(R.id.phone)
        phone.setText("9123456789")
        // The field formats the ten digits as they are typed, adding the 8.
        assertEquals("8 (912) 345-67-89", phone.text.toString())
        assertTrue(login.findViewById<Button>(R.id.login_button).isEnabled)
        login.findViewById<Button>(R.id.login_button).performClick()

        val sms = nextStarted(login)
        assertEquals(SmsActivity::class.java.name, sms.component!!.className)
        // The phone extra keeps the ten digits without the 8.
        assertEquals("9123456789", sms.getStringExtra("PHONE_KEY"))
        // The token is the one the code was sent with, for the number with its 8.
        assertEquals("89123456789", signIn.check(sms.getStringExtra("TOKEN_KEY")!!, signIn.codeFor("89123456789")!!))

        val skipping = login()
        skipping.findViewById<View>(R.id.skip_main).performClick()
        // Skipping records the choice in AppPrefs, opens the main screen and finishes the login
        // screen.
        assertTrue(AppPrefs.bonusesSkippedByUser)
        assertEquals(MainActivity::class.java.name, shadowOf(skipping).nextStartedActivity.component!!.className)
        assertTrue(skipping.isFinishing)
    }

    @Test
    fun theRightCodeSignsAMemberInAndSendsANewcomerToRegistration() {
        val sms = smsScreen("9123456789")
        val main = confirm(sms, signIn.codeFor("89123456789")!!)
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(MainFragment.BONUSES_FRAGMENT_KEY, main.getStringExtra(MainFragment.FRAGMENT_KEY))
        // Exactly these two flags, so the new task replaces the sign-in screens and back cannot
        // return to them.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        // AppPrefs is filled with the stub's record for that phone.
        assertEquals(listOf("token-anna", "Анна", "89123456789"), listOf(AppPrefs.token, AppPrefs.reg_name, AppPrefs.reg_phone))
        assertTrue(sms.isFinishing)

        val newcomer = confirm(smsScreen("9990001122"), signIn.codeFor("89990001122")!!)
        assertEquals(RegistrationActivity::class.java.name, newcomer.component!!.className)
        val member = (backend as BackendStub).members.single { it.phone == "89990001122" }
        // The newcomer's token travels only in the registration intent.
        assertEquals(member.token, newcomer.getStringExtra("TOKEN_KEY"))
        // AppPrefs still holds the earlier member's token: a newcomer's is stored only when
        // registration finishes.
        assertEquals("token-anna", AppPrefs.token)
    }

    @Test
    fun aNewcomerRegistersWithANameAFriendsCodeAndThePolicyAndIsWelcomed() {
        val registration = registration()
        val done = registration.findViewById<Button>(R.id.done_button)
        registration.findViewById<EditText>(R.id.name_text).setText("Олег")
        val code = registration.findViewById<EditText>(R.id.promocode_text)
        code.setText("anna25x")
        // The field upper-cases what is typed and drops the trailing x.
        assertEquals("ANNA25", code.text.toString())
        idleFor(1)
        // Still off after the looper moves on, because the policy box is unchecked.
        assertFalse(done.isEnabled)

        val policy = registration.findViewById<CheckBox>(R.id.confidentiality_check)
        (policy.text as Spanned).let { it.getSpans(0, it.length, ClickableSpan::class.java).single().onClick(policy) }
        val page = shadowOf(registration).nextStartedActivity
        assertEquals(AppBrowserActivity::class.java.name, page.component!!.className)
        assertEquals("https://apps.example/app/policy.php?app=sampleclub", page.getStringExtra("URL_KEY"))
        policy.isChecked = true
        assertTrue(done.isEnabled)

        done.performClick()
        // Registration answers asynchronously; the congratulation dialog is found by its "dialog"
        // tag once it is resumed.
        awaitUntil { registration.supportFragmentManager.findFragmentByTag("dialog")?.isResumed == true }
        val dialog = (registration.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireDialog()
        assertEquals("Поздравляем!", dialog.findViewById<TextView>(R.id.title).text.toString())
        dialog.findViewById<Button>(R.id.positiveButton).performClick()

        // The dialog's positive button starts the main screen on the bonuses tab, with a
        // NotifyInfo under ARG_WELCOME.
        val main = nextStarted(registration)
        assertEquals(MainFragment.BONUSES_FRAGMENT_KEY, main.getStringExtra(MainFragment.FRAGMENT_KEY))
        assertEquals("Добро пожаловать!", (main.getSerializableExtra(BonusesFragment.ARG_WELCOME) as NotifyInfo).title)
        val members = (backend as BackendStub).members
        assertEquals(members.single { it.phone == "89990001122" }.token, AppPrefs.token)
        // Both members' balances, sorted so the order of the stub's list doesn't matter.
        assertEquals(listOf(100, 400), members.map { it.bonuses }.sorted())

        // The bonuses tab greets the new member once.
        val screen = Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        // The welcome dialog lives in the tab's child fragment manager, not the activity's.
        awaitUntil { tabOf(screen)?.childFragmentManager?.findFragmentByTag("dialog")?.isResumed == true }
        val welcome = (tabOf(screen)!!.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).requireDialog()
        assertTrue(welcome.findViewById<TextView>(R.id.message).text.contains("100"))
    }

    @Test
    fun theScreensKeepWhatTheyWereOpenedWithWhenTurned() {
        val advanced = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java).putExtra(LoginActivity.ADVANCED_VIEW_KEY, true)
        // recreate() rebuilds the screen, which then has only its intent and saved state to work
        // from.
        val login = Robolectric.buildActivity(LoginActivity::class.java, advanced).setup().recreate().get()
        // The advanced view hides the skip link, and it still does after recreation.
        assertEquals(View.GONE, login.findViewById<View>(R.id.skip_main).visibility)

        val sms = Robolectric.buildActivity(SmsActivity::class.java, askCode("9123456789")).setup().recreate().get()
        // After recreation the SMS screen still holds the phone and token it needs to confirm the
        // code.
        assertEquals(MainActivity::class.java.name, confirm(sms, signIn.codeFor("89123456789")!!).component!!.className)

        val intent = confirm(smsScreen("9990001122"), signIn.codeFor("89990001122")!!)
        val registration = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().recreate().get()
        registration.findViewById<EditText>(R.id.name_text).setText("Олег")
        registration.findViewById<CheckBox>(R.id.confidentiality_check).isChecked = true
        idleFor(1)
        registration.findViewById<Button>(R.id.done_button).performClick()
        awaitUntil { registration.supportFragmentManager.findFragmentByTag("dialog") != null }
        // The name typed after recreation is what the stub stores, so the recreated screen still
        // used the newcomer's token.
        assertEquals("Олег", (backend as BackendStub).members.single { it.phone == "89990001122" }.name)
    }

    @Test
    fun emptyOrShortFieldsKeepTheButtonsOff() {
        val login = login()
        // Six digits are too few, so the button stays off.
        login.findViewById<EditText>(R.id.phone).setText("912345")
        assertFalse(login.findViewById<Button>(R.id.login_button).isEnabled)

        val sms = smsScreen("9990001122")
        // Three digits are too few for a code.
        sms.findViewById<EditText>(R.id.code_text).setText("123")
        assertFalse(sms.findViewById<Button>(R.id.accept_button).isEnabled)

        val registration = registration()
        registration.findViewById<CheckBox>(R.id.confidentiality_check).isChecked = true
        val name = registration.findViewById<EditText>(R.id.name_text)
        name.setText("О")
        idleFor(1)
        // One letter is enough for the name.
        assertTrue(registration.findViewById<Button>(R.id.done_button).isEnabled)
        name.setText("")
        idleFor(1)
        // Clearing the name shows the required-field error and turns the button off again, once
        // the looper has moved on.
        assertEquals("Обязательное поле", registration.findViewById<TextInputLayout>(R.id.name_layout).error?.toString())
        assertFalse(registration.findViewById<Button>(R.id.done_button).isEnabled)
    }

    @Test
    fun aWrongCodeOrPromoCodeIsRefusedWithTheServersMessage() {
        val sms = smsScreen("9123456789")
        val code = signIn.codeFor("89123456789")!!
        // One more than the real code, wrapped to four digits, so it always differs: 1234 becomes
        // 1235 and 9999 becomes 0000.
        sms.findViewById<EditText>(R.id.code_text).setText("%04d".format((code.toInt() + 1) % 10000))
        sms.findViewById<Button>(R.id.accept_button).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Неверный код" }
        // The refused code opens nothing and stores no token.
        assertNull(shadowOf(sms).nextStartedActivity)
        assertNull(AppPrefs.token)

        val registration = registration()
        registration.findViewById<EditText>(R.id.name_text).setText("Олег")
        // A code the stub doesn't know; the toast repeats it as typed.
        registration.findViewById<EditText>(R.id.promocode_text).setText("NOPE")
        registration.findViewById<CheckBox>(R.id.confidentiality_check).isChecked = true
        idleFor(1)
        registration.findViewById<Button>(R.id.done_button).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == "Промокод NOPE не найден" }
        assertNull(AppPrefs.token)
        // No congratulation dialog is shown, and no token is stored.
        assertNull(registration.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun anHttpErrorOrAServerThatIsDownShowsAToast() {
        // Opened while the working stub runs, so the screen already holds a token when the server
        // later goes away.
        val sms = smsScreen("9123456789")
        backend.stop()
        // A stub on the same port that answers every path with 503 and a text body.
        backend = object : StubServer(BackendStub.PORT) {
            init {
                handle("/") { Reply(503, "Технические работы") }
            }
        }.apply { start() }
        val login = login()
        login.findViewById<EditText>(R.id.phone).setText("9123456789")
        login.findViewById<Button>(R.id.login_button).performClick()
        // The toast starts with the status code.
        awaitUntil { ShadowToast.getTextOfLatestToast()?.startsWith("HTTP 503") == true }
        assertNull(shadowOf(login).nextStartedActivity)

        // Nothing is listening now, so the request cannot connect and the screen shows the
        // unreachable-host message.
        backend.stop()
        // Any four digits will do; the request never reaches a server.
        sms.findViewById<EditText>(R.id.code_text).setText("1234")
        sms.findViewById<Button>(R.id.accept_button).performClick()
        awaitUntil { ShadowToast.getTextOfLatestToast() == sms.getString(R.string.HostUnavailableException) }
        assertNull(shadowOf(sms).nextStartedActivity)
        // A running BackendStub again, so stop() in @After has a server to stop.
        backend = BackendStub().apply { start() }
    }
}

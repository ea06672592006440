/*
 * Shows the signed-in user's bonus screen and lets them share their promo code or start
 * registration. onCreate keeps an optional welcome NotifyInfo from the arguments, and
 * onViewCreated binds the registered flag and wires the throttled share and register buttons.
 * onResume installs the toolbar. Each onStart reloads the user through SelvaVioApi.userInfo off
 * the main thread, shows the welcome dialog first, and writes the result into the data binding;
 * onStop disposes that request. A missing user or an error in the response clears the stored token
 * and switches the view to its unregistered state.
 */
package ru.selvavio.bonuses

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding2.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import ru.braretro.AppAlertDialogFragment
import ru.braretro.BaseFragment
import ru.selvavio.AppLog
import ru.selvavio.AppPrefs
import ru.selvavio.R
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.api.model.NotifyInfo
import ru.selvavio.databinding.FragmentBonusesBinding

class BonusesFragment : BaseFragment(), AppAlertDialogFragment.OnAppDialogListener {

    /**
     * Set from ARG_WELCOME in onCreate and cleared by showNotify, so this instance shows the
     * welcome dialog at most once.
     */
    private var welcome: NotifyInfo? = null
    private var mBinding: FragmentBonusesBinding? = null
    private var fragmentTitle: String? = null
    /**
     * Holds the running userInfo request so onStop can dispose it.
     */
    private var mInfoSubscription: Disposable? = null

    private fun restoreState() {
        // Runs on every resume, so the toolbar is reinstalled after another screen has taken the
        // action bar; the cast throws if the host is not an AppCompatActivity.
        val toolbar = view?.findViewById<Toolbar>(R.id.app_toolbar)
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        toolbar?.findViewById<TextView>(android.R.id.title)?.text = "Бонусы"
        supportActionBar?.setIcon(R.drawable.ic_bar_bonuses_active)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        restoreState()
    }

    override fun setFragmentTitle(fragmentTitle: String?) {
        this.fragmentTitle = fragmentTitle
    }

    override fun getFragmentTitle(): String {
        return "Мои бонусы"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
        if (arguments != null) {
            // Yields null when the key is absent, and then no welcome dialog is shown.
            welcome = arguments!!.getSerializable(ARG_WELCOME) as NotifyInfo?
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Items left by the activity or other fragments are cleared first, so only the basket menu
        // with its info item is shown.
        menu.clear()
        inflater.inflate(R.menu.app_basket_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.info -> {
                showInfoWindow()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showInfoWindow() {
        if (activity != null) {
            // The stored HTTP parameters are appended as the query string of the info page.
            val url = "https://restaurant.example/admin/frames/win-bonuses.php" + "?" + AppPrefs.httpParams
            BonusesInfoActivity.startActivity(activity!!, "", url)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        val binding = DataBindingUtil.inflate<FragmentBonusesBinding>(inflater, R.layout.fragment_bonuses, container, false)
        mBinding = binding
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registration is first judged by token presence alone; loadInfo may later turn it to
        // false.
        mBinding?.registered = AppPrefs.token != null
        view.findViewById<ImageView>(R.id.share_button)?.let {
            // throttleFirst drops taps within one second of an accepted tap, so a double tap opens
            // only one share sheet.
            it.clicks()
                    ?.throttleFirst(1, TimeUnit.SECONDS)
                    ?.subscribe {
                        val sendIntent = Intent()
                        sendIntent.action = Intent.ACTION_SEND
                        sendIntent.putExtra(Intent.EXTRA_TEXT, getShareText())
                        sendIntent.type = "text/plain"
                        startActivity(sendIntent)
                    }
        }
        view.findViewById<Button>(R.id.register_button)?.let {
            it.clicks()
                    ?.throttleFirst(1, TimeUnit.SECONDS)
                    ?.subscribe {
                        activity?.let { activity -> LoginActivity.startAdvanced(activity) }
                    }
        }

    }

    private fun getShareText(): String? {
        // A share message sent by the server with the user's promocode is preferred; otherwise the
        // text is built from the promo code shown on screen.
        var shareText = mBinding?.user?.promocode?.shareMessage
        if (shareText == null) {
            shareText = "Воспользуйся моим промо: " +
                    view?.findViewById<TextView>(R.id.promocode_text)?.text +
                    " и заказывай еду со скидкой в приложении Food Place. " +
                    "Ссылка для скачивания https://apps.example/fp"
        }
        return shareText
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the bonus data is refreshed each time the screen becomes visible
        // again.
        loadInfo()
    }

    private fun loadInfo() {
        // Without a token nothing loads, and the welcome dialog is not shown either, since
        // showNotify comes after this check.
        if (AppPrefs.token == null) {
            return
        }
        showNotify()

        val token = AppPrefs.token
        if (token != null) {
            // The request runs on the io scheduler and its result is handled on the main thread,
            // where the binding may be touched.
            SelvaVioApi.userInfo(token)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe { setLoading(true) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ response ->
                        setLoading(false)
                        // An error field or a missing user is taken as an invalid session: the
                        // token is dropped and the unregistered layout is shown.
                        if (response?.error != null || response?.user == null) {
                            AppPrefs.token = null
                            mBinding?.registered = false
                        } else {
                            mBinding?.user = response.user
                        }
                    }, { error -> setLoading(false); AppLog.e(error) })
                    .also { mInfoSubscription = it }
        }
    }

    override fun onStop() {
        super.onStop()
        // onStart loads the user info again.
        mInfoSubscription?.dispose()
    }

    override fun onDialogDismiss(id: String, args: Bundle?) {
        // The dialog is looked up by a tag equal to its id; showNotify uses "dialog" for both.
        val dialog = childFragmentManager.findFragmentByTag(id) as DialogFragment?
        dialog?.dismiss()
    }

    override fun onDialogPositiveClick(id: String, args: Bundle?, view: View?) {

    }

    private fun setLoading(loading: Boolean) {

    }

    private fun showNotify() {
        if (welcome != null) {
            // The same "dialog" string is used as the dialog id and the fragment tag, which is
            // what lets onDialogDismiss find it.
            val dialog = AppAlertDialogFragment.newInstance("dialog", welcome!!.title, welcome!!.desc, "OK")
            dialog.show(childFragmentManager, "dialog")
            welcome = null
        }
    }

    companion object {

        const val ARG_WELCOME = "BonusesFragment.ARG_WELCOME"

        /**
         * args may be null; when given, ARG_WELCOME should hold a NotifyInfo, which onCreate
         * reads.
         */
        fun createInstance(args: Bundle?): Fragment {
            val result = BonusesFragment()
            result.arguments = args
            return result
        }
    }
}

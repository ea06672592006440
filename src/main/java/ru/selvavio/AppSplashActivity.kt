/*
 * Routing screen that chooses between MainActivity and LoginActivity from stored preferences. When
 * a token exists, it first asks SelvaVioApi for the user's info and decides from the reply. The
 * startSplash flag on App lets other code make the next launch of this screen close itself without
 * routing.
 */
package ru.selvavio

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import ru.selvavio.api.SelvaVioApi
import ru.selvavio.bonuses.LoginActivity

class AppSplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (!App.instance.startSplash) {
            App.instance.startSplash = true
            finish()
            return
        }
        // The skipped flag is checked before the token, so a user who skipped bonuses reaches
        // MainActivity even with no token.
        if (AppPrefs.bonusesSkippedByUser)
            startActivity(Intent(this, MainActivity::class.java))
                .also { finish() }
        else if (AppPrefs.token == null)
            startActivity(Intent(this, LoginActivity::class.java))
        else {
            loadUserInfo()
        }
    }

    /**
     * The returned Disposable is not kept or added to App's container, hence the suppressed lint
     * check.
     */
    @SuppressLint("CheckResult")
    private fun loadUserInfo() {
        // onCreate calls this only after reading a non-null token, and the token is read again
        // here.
        SelvaVioApi.userInfo(AppPrefs.token!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                setLoading(false)
                // All four fields must be present to open MainActivity. If any one is missing, for
                // example the promocode code, the user goes to LoginActivity.
                if (it.user != null && it.user?.deviceId != null && it.user!!.phone != null && it.user?.promocode?.code != null) {
                    startActivity(Intent(this, MainActivity::class.java))
                        .also {
                            finish()
                        }

                } else {
                    startActivity(Intent(this, LoginActivity::class.java))
                        .also {
                            finish()
                        }
                }
            }, {
                // On a request error the user still reaches MainActivity, and AppLog may show a
                // network toast or report the error.
                setLoading(false)
                startActivity(Intent(this, MainActivity::class.java))
                AppLog.e(it)
            })
    }

    private fun setLoading(loading: Boolean) {

    }
}

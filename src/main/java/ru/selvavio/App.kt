/*
 * Application class that sets up crash reporting and the core module as the process starts, and
 * forwards lifecycle and configuration events to CoreFactory.coreBase. It also keeps one
 * CompositeDisposable that other code fills through addToDisposable and that onTerminate disposes.
 * Every call into the core module and into JobManager is wrapped so that a Throwable is logged
 * through AppLog instead of stopping startup. The init block publishes this object as instance
 * before any lifecycle callback runs, so code reached from attachBaseContext can already use
 * App.instance.
 */
package ru.selvavio

import android.content.Context
import android.content.res.Configuration

import androidx.multidex.MultiDexApplication

import com.evernote.android.job.JobManager

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import org.acra.ACRA
import org.acra.config.httpSender
import org.acra.config.limiter
import org.acra.config.toast
import org.acra.data.StringFormat
import org.acra.ktx.initAcra

import org.acra.sender.HttpSender

import java.util.concurrent.TimeUnit
import ru.brisarex.interfaces.IApp
import ru.quaretia.repositories.MenuRepository

class App : MultiDexApplication(), IApp {
    /**
     * AppSplashActivity reads this flag: when it is false, the splash sets it back to true and
     * closes at once, so only one launch is skipped.
     */
    var startSplash = true

    init {
        instance = this
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Crash reporting is configured before the core init below, so an exception from that
        // init, passed to AppLog.e, can reach ACRA's error reporter.
        configureAcra()
        try {
            CoreFactory.coreBase.init(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }

    }

    private fun configureAcra() {
        // ACRA sends reports from a separate process, and configuring it again there is skipped.
        if (ACRA.isACRASenderServiceProcess()) {
            return
        }
        initAcra {
            buildConfigClass = BuildConfig::class.java
            reportFormat = StringFormat.KEY_VALUE_LIST

            httpSender {
                httpMethod = HttpSender.Method.POST
                uri =
                    "http://reports.example/acra.php?email=dev@reports.example&token=YOUR_TOKEN&key=YOUR_KEY&"
            }


            limiter {
            }

            // A short toast with crash_toast_text is shown when a crash is reported.
            toast {
                text = getString(R.string.crash_toast_text)
            }

        }
    }

    private val compositeDisposable = CompositeDisposable()

    companion object {
        var instance = App()
            private set
    }


    override fun onCreate() {
        super.onCreate()

        try {
            CoreFactory.coreBase.onApplicationCreate(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }
        try {
            JobManager.create(this)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }

    }

    /**
     * Waits, off the main thread, until the menu module has its database open and a menu at hand.
     */
    fun initialize() {
        // Blocks the calling thread until menuDataSubject emits its first item. If nothing arrives
        // within 30 seconds, timeout makes blockingFirst throw a TimeoutException to the caller.
        MenuRepository.instance.menuDataSubject.timeout(30, TimeUnit.SECONDS).blockingFirst()
    }

    override fun addToDisposable(disposable: Disposable?) {
        // A null disposable is ignored rather than added.
        disposable?.run {
            compositeDisposable.add(this)
        }
    }

    override fun onTerminate() {
        super.onTerminate()

        // Disposes every subscription added through addToDisposable, and any added later is
        // disposed immediately by the container.
        compositeDisposable.dispose()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            CoreFactory.coreBase.onConfigurationChanged(this, newConfig)
        } catch (ex: Throwable) {
            AppLog.e(this, ex)
        }

    }

}

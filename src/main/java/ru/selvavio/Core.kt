/*
 * Sets up the application's shared services in two hooks whose calling order is set by CoreBase.
 * init installs the default font for inflated views, starts the API layer, then hands the menu and
 * browser modules a logger, a toast adapter and their factories, and finally obtains the menu
 * repository. onApplicationCreate configures push notifications and analytics. A notification tap
 * reopens MainActivity on the stock tab. The companion object broadcasts a change of a menu item's
 * modifier under an action and extra keys that receivers must match.
 */
package ru.selvavio

import android.app.Application
import android.content.Intent
import com.onesignal.OneSignal
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump
import ru.garralia.BROWSER
import ru.selvavio.api.SelvaVioApi
import ru.selvavio.browser.BrowserFactory
import ru.selvavio.menu.MenuFactory
import ru.quaretia.MENU
import ru.quaretia.repositories.MenuRepository

class Core : CoreBase() {

    override fun init(application: Application) {
        // The Calligraphy interceptor applies the font path from R.string.app_font to every view
        // inflated after this call, while the fontPath attribute lets a single view name its own
        // font.
        ViewPump.init(
                ViewPump.builder()
                        .addInterceptor(
                                CalligraphyInterceptor(
                                        CalligraphyConfig.Builder()
                                                .setDefaultFontPath(application.getString(R.string.app_font))
                                                .setFontAttrId(R.attr.fontPath)
                                                .build()
                                )
                        )
                        .build()
        )

        SelvaVioApi.init(application)

        // Each module gets its own adapter instances; AppToast.Companion forwards its calls to
        // AppToast, whose success, info, warning and error return plain Toast.makeText toasts.
        MENU.init(
                application,
                AppLog.Companion(),
                AppToast.Companion(),
                MenuFactory()
        )

        BROWSER.init(
                application,
                AppLog.Companion(),
                AppToast.Companion(),
                BrowserFactory()
        )

        // The value is discarded; the access only makes the repository instance be obtained here,
        // after MENU.init has run.
        MenuRepository.instance
    }

    override fun onApplicationCreate(application: Application) {
        // The first level controls logcat output and the second controls on-screen alerts, so the
        // SDK logs everything but shows no alert dialogs.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)
        OneSignal.initWithContext(application)
        OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID")
        // On a notification tap, startSplash is cleared and MainActivity opens with FRAGMENT_KEY
        // set to STOCK_FRAGMENT_KEY, which MainFragment turns into the stock tab.
        // FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the Application context,
        // not from an Activity.
        OneSignal.setNotificationOpenedHandler {
            App.instance.startSplash = false
            val intent = Intent(application, MainActivity::class.java)
            intent.putExtra(MainFragment.FRAGMENT_KEY, MainFragment.STOCK_FRAGMENT_KEY)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            application.startActivity(intent)
        }
        val configBuilder = YandexMetricaConfig.newConfigBuilder("YOUR_APPMETRICA_API_KEY")
        // Initializing the AppMetrica SDK.
        YandexMetrica.activate(application, configBuilder.build())
        // Automatic tracking of user activity.
        YandexMetrica.enableActivityAutoTracking(application)
    }

    companion object {

        const val MENU_ITEM_MODIFICATOR_CHANGED_ACTION = "MENU_ITEM_CHANGED_ACTION"
        const val MENU_ITEM_MODIFICATOR_ID_KEY = "MENU_ITEM_MODIFICATOR_ID_KEY"
        const val MENU_ITEM_ID_KEY = "MENU_ITEM_ID_KEY"

        /**
         * Either id may be null and is put as a null extra. Receivers must filter on
         * MENU_ITEM_MODIFICATOR_CHANGED_ACTION and read the two keys above.
         */
        fun sendMenuItemModificatorChangedBroadcast(itemId: String?, modificatorId: String?) {
            val intent = Intent(MENU_ITEM_MODIFICATOR_CHANGED_ACTION)
            intent.putExtra(MENU_ITEM_ID_KEY, itemId)
            intent.putExtra(MENU_ITEM_MODIFICATOR_ID_KEY, modificatorId)
            App.instance.sendBroadcast(intent)
        }
    }
}

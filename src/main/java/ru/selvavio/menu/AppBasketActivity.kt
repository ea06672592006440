/*
 * Opens the shared basket screen under this app's own class, and when the app_windowLightStatusBar
 * resource is true it switches the navigation bar to light styling after the base onCreate has
 * run.
 */
package ru.selvavio.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import ru.brisarex.getBoolean
import ru.brisarex.setLightNavigationBar
import ru.selvavio.R
import ru.quaretia.BasketActivity

class AppBasketActivity: BasketActivity() {

    companion object {
        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AppBasketActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (getBoolean(this, R.bool.app_windowLightStatusBar)) {
            setLightNavigationBar(this)
        }
    }

}

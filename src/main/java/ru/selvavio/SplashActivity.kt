/*
 * Shows a full-screen splash while App.instance.initialize() runs in a background Kovenant task.
 * On success the splash finishes and hands off to the subclass's startMainActivity. On failure it
 * logs the error and shows a dialog, and pressing OK closes the activity.
 */
package ru.selvavio

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import nl.komponents.kovenant.task

abstract class SplashActivity: AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the flag is false, the activity sets it to true and closes without initializing, so a
        // later onCreate goes on to initialize.
        if (!App.instance.startSplash) {
            App.instance.startSplash = true
            finish()
            return
        }

        setContentView(R.layout.activity_splash)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN)

        appInitializeTask()
    }

    private fun showInitErrorDialog(message: String) {
        AlertDialog.Builder(this)
                .setTitle("Ошибка =(")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setMessage(message)
                .setNegativeButton(android.R.string.ok)
                {
                    dialog, _ ->
                    dialog.cancel()
                    finish()
                }
                .show()
    }

    private fun appInitializeTask() {
        task { App.instance.initialize() }
                .success {
                    finish()
                    startMainActivity()
                }
                .fail { error ->
                    showInitErrorDialog("Сбой при инициализации приложения")
                    AppLog.e(this, error)
                }
    }

    /**
     * Each subclass chooses which screen follows a successful initialization.
     */
    internal abstract fun startMainActivity()
}

package ru.brisarex

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.annotation.BoolRes
import androidx.fragment.app.Fragment

// The helpers below are called both as extensions and in plain form, so each has both.

fun Context.getBoolean(@BoolRes resId: Int): Boolean = resources.getBoolean(resId)

@JvmName("getBooleanOf")
fun getBoolean(context: Context, @BoolRes resId: Int): Boolean = context.getBoolean(resId)

/**
 * Dark navigation bar icons, for a light background; only from Android 8.0.
 */
fun Activity.setLightNavigationBar() {
    // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists from API 26; on older versions this does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val decorView = window.decorView
        // ORed in, so flags already set are kept.
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
    }
}

@JvmName("setLightNavigationBarOf")
fun setLightNavigationBar(activity: Activity) = activity.setLightNavigationBar()

/**
 * The default is returned when the extra is absent or null.
 */
fun Intent.getStringExtra(key: String, defaultValue: String?): String? = getStringExtra(key) ?: defaultValue

@JvmName("getStringExtraOf")
fun getStringExtra(intent: Intent, key: String, defaultValue: String?): String? = intent.getStringExtra(key, defaultValue)

/**
 * Looks for the tag among the fragment's children, then among theirs.
 */
fun findFragmentByTagRecursive(fragment: Fragment, tag: String): Fragment? {
    val manager = fragment.childFragmentManager
    manager.findFragmentByTag(tag)?.let { return it }
    // Depth-first: a direct child's match wins over any deeper one. The result is null when
    // nothing matches.
    for (child in manager.fragments) {
        findFragmentByTagRecursive(child, tag)?.let { return it }
    }
    return null
}

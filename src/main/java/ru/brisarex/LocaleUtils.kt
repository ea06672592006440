package ru.brisarex

import android.content.Context
import androidx.core.os.ConfigurationCompat

/**
 * Returns an empty string when the configuration lists no locale.
 */
object LocaleUtils {

    /**
     * The language of the app's current locale, e.g. "ru".
     */
    fun currentLocationName(context: Context): String =
        ConfigurationCompat.getLocales(context.resources.configuration)[0]?.language ?: ""
}

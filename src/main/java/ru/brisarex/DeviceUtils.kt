/*
 * Provides a device id that falls back to the caller's default, and a per-install user id. The
 * user id is a random UUID created on the first request, cached in memory and stored in private
 * shared preferences so later launches reuse it.
 */
package ru.brisarex

import android.content.Context
import android.telephony.TelephonyManager
import java.util.UUID

object DeviceUtils {

    private const val PREF_USER_ID = "PREF_USER_ID"
    private var userID: String? = null

    // No hardware identifier is read; the supplied default is always returned.
    fun getDeviceId(context: Context, defaultValue: String): String = try {
        val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        context.packageManager
        defaultValue
    } catch (e: Throwable) {
        e.printStackTrace()
        defaultValue
    }

    /**
     * Synchronized so concurrent first calls cannot each generate and save a different UUID.
     */
    @Synchronized
    fun getUserId(context: Context): String {
        if (userID == null) {
            val sharedPrefs = context.getSharedPreferences(PREF_USER_ID, Context.MODE_PRIVATE)
            userID = sharedPrefs.getString(PREF_USER_ID, null)
            if (userID == null) {
                userID = UUID.randomUUID().toString()
                sharedPrefs.edit().let {
                    it.putString(PREF_USER_ID, userID)
                    it.apply()
                }
            }
        }
        // Safe to assert here because the id was either read from preferences or just generated.
        return userID!!
    }
}

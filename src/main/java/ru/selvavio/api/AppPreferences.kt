/*
 * Stores the table number and the DJ password in the default SharedPreferences, and builds a
 * device id that ends with the table number.
 */
package ru.selvavio.api

import android.content.Context
import android.content.Intent
import android.preference.PreferenceManager
import ru.brisarex.DeviceUtils

object AppPreferences {

    fun getDeviceId(context: Context, tableNum: Int): String {
        // For example, table 5 gives DeviceUtils' id followed by "_tbl5".
        return DeviceUtils.getDeviceId(context, "no_permission") + "_tbl" + tableNum
    }

    fun getTableNum(context: Context): String {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // If no number is stored, this returns "-1".
        return prefs.getString("Requests.TableNum", "-1") ?: ""
    }

    fun getTableNumInt(context: Context): Int {
        // toInt throws NumberFormatException for a stored value that isn't numeric; the default
        // "-1" becomes -1.
        return getTableNum(context).toInt()
    }

    fun setTableNum(context: Context, value: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().putString("Requests.TableNum", value).apply()
        // After the write, a broadcast lets receivers read the new table number again.
        context.sendBroadcast(Intent("TABLE_NUM_CHANGED_INTENT"))
    }

    fun setTableNumInt(context: Context, tableNumInt: Int) {
        setTableNum(context, tableNumInt.toString())
    }

    fun getDjPassword(context: Context): String? {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // Returns null if no password has been saved.
        return prefs.getString("DjPassword", null)
    }

    fun setDjPassword(context: Context, value: String) {
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        prefs.edit().putString("DjPassword", value).apply()
    }

}

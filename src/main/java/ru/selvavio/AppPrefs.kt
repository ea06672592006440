/*
 * Typed properties over one private SharedPreferences file. Each property reads or writes a single
 * key through App.instance, so the App instance must exist before any access. Setters use apply,
 * which updates the in-memory values at once for later reads and writes to disk asynchronously.
 * httpParams combines the stored name, phone and token into a query string.
 */
package ru.selvavio

import android.content.Context

import java.net.URLEncoder

import ru.brisarex.getRusPhone

object AppPrefs {
    /**
     * Defaults to false. When it is true, the splash goes straight to MainActivity without
     * checking the token.
     */
    var bonusesSkippedByUser: Boolean
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getBoolean("bonuses.skipped", false)
        set(bonusesSkippedByUser) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit()
                .putBoolean("bonuses.skipped", bonusesSkippedByUser).apply()
        }

    /**
     * Null means no stored login, and the splash then opens LoginActivity. Setting null through
     * putString removes the key.
     */
    var token: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("Token", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit()
                .putString("Token", value).apply()
        }

    var reg_name: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("reg_name", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit().putString("reg_name", value)
                .apply()
        }


    var last_order_name: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("last_order_name", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit()
                .putString("last_order_name", value).apply()
        }

    var reg_phone: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("reg_phone", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit().putString("reg_phone", value)
                .apply()
        }

    var last_order_phone: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("last_order_phone", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit()
                .putString("last_order_phone", value).apply()
        }

    var location_id: String?
        get() = App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).getString("location_id", null)
        set(value) {
            App.instance.getSharedPreferences("ozerna", Context.MODE_PRIVATE).edit()
                .putString("location_id", value).apply()
        }

    /**
     * Registration data is preferred over the last order's, and a missing value becomes an empty
     * string. For example, with reg_name null and last_order_name "A", the name is "A". Values are
     * URL-encoded.
     */
    val httpParams: String get() {
        // getRusPhone is applied even when both phones are missing and the empty-string fallback
        // is used.
        val phone = (reg_phone ?: (last_order_phone ?: "")).getRusPhone("8")
        val name = reg_name ?: (last_order_name ?: "")
        val token = token ?: ""

        // URLEncoder with UTF-8 encodes a space as '+', so the name "Ann Lee" becomes "Ann+Lee".
        // The result has no leading '?' or '&', so the caller must join it to a URL.
        return "name=${URLEncoder.encode(name, "UTF-8")}&phone=${URLEncoder.encode(phone, "UTF-8")}&token=${URLEncoder.encode(token, "UTF-8")}"
    }
}

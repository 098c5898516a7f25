/*
 * Reads and writes strings and booleans in the private "USER_PREFERENCE" shared preferences file.
 * Each setter commits with apply, which writes to disk asynchronously. get in the companion object
 * builds a new instance on every call.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context

/**
 * Older key-value access to the same "USER_PREFERENCE" file that AppPreference uses.
 */
class Preference(context: Context) {
    private val preferences = context.getSharedPreferences("USER_PREFERENCE", Context.MODE_PRIVATE)

    fun setPreference(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun setPreference(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    fun getPreference(key: String, default: String): String? = preferences.getString(key, default)

    companion object {
        const val KEY_LOCK = "KEY_LOCK"
        const val KEY_LOCK_PASS = "KEY_LOCK_PASS"
        const val KEY_TEMP_UNLOCK = "KEY_TEMP_UNLOCK"

        operator fun get(context: Context): Preference? = Preference(context)
    }
}

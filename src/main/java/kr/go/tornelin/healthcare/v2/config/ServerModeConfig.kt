package kr.go.tornelin.healthcare.v2.config

import android.content.Context
import android.content.SharedPreferences
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication

/**
 * Which server the app talks to. The API base URL is a setting: the [BASE_URL] value of the
 * [PREFERENCE_NAME] preferences, else R.string.server_base_url; web pages live under it at plus/web/.
 * [MODE] picks the test or QA server (anything else is production).
 */
object ServerModeConfig {
    const val PREFERENCE_NAME = "SERVER_MODE"
    const val BASE_URL = "BASE_URL"
    const val MODE = "MODE"

    private val preferences: SharedPreferences
        get() = SHCPApplication.getMyApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE)

    val baseUrl: String
        get() = preferences.getString(BASE_URL, null)
            ?: SHCPApplication.getMyApplicationContext().getString(R.string.server_base_url)

    val webUrl: String get() = baseUrl + "plus/web/"

    fun isTestServer(): Boolean = preferences.getString(MODE, null) == "TEST"

    fun isQAServer(): Boolean = preferences.getString(MODE, null) == "QA"
}

/** How the user signed in, as stored under AppPreference LOGIN_TYPE. */
enum class LoginType(val isAnonymous: Boolean) { ANONYMOUS(true), PHONE(false) }

fun String.toLoginType(): LoginType? = LoginType.values().firstOrNull { it.name == this }

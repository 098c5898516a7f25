/*
 * Wraps one SharedPreferences file that init opens in private mode, and gives typed getters that
 * return the caller's default both when init has not run and when the key is absent. remove and
 * clear write with apply, so the change is made at once in memory and saved to disk in the
 * background. Callers write values themselves through edit(), which, unlike every other method
 * here, fails if init has not been called. The string constants below name the stored entries.
 */
package kr.go.tornelin.healthcare.common.util

import android.content.Context
import android.content.SharedPreferences

object AppPreference {
    var APP_ADID = "ADID"
    private var sharedPreferences: SharedPreferences? = null

    /**
     * Calling init again replaces the held instance, so every later read and write goes to the
     * newly named file.
     */
    fun init(context: Context, name: String = "USER_PREFERENCE") {
        sharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }

    /**
     * The !! throws NullPointerException before init; the returned Editor changes nothing until
     * the caller calls apply or commit on it.
     */
    fun edit() = sharedPreferences!!.edit()

    /**
     * The elvis covers both the uninitialised case and the nullable platform return, so callers
     * always get a non-null String.
     */
    fun getString(key: String, default: String): String = sharedPreferences?.getString(key, default) ?: default

    /**
     * Returns null both before init and when the key is missing, so callers cannot tell those two
     * cases apart.
     */
    fun getString(key: String): String? = sharedPreferences?.getString(key, null)

    fun getStringSet(key: String, default: Set<String>): Set<String> = sharedPreferences?.getStringSet(key, default) ?: default

    /**
     * If a key was stored with a different type, SharedPreferences throws ClassCastException
     * rather than returning the default.
     */
    fun getBoolean(key: String, default: Boolean = false): Boolean = sharedPreferences?.getBoolean(key, default) ?: default

    fun getInt(key: String, default: Int = 0): Int = sharedPreferences?.getInt(key, default) ?: default

    fun getLong(key: String, default: Long = 0): Long = sharedPreferences?.getLong(key, default) ?: default

    fun getFloat(key: String, default: Float = 0f): Float = sharedPreferences?.getFloat(key, default) ?: default

    fun remove(key: String) {
        sharedPreferences?.edit()?.remove(key)?.apply()
    }

    /**
     * Removes every key in the file, including token and user entries, not only the keys declared
     * here.
     */
    fun clear() {
        sharedPreferences?.edit()?.clear()?.apply()
    }

    const val VERSION_UPDATE_RECOMMEND_SKIP_DATE = "UPDATE_RECOMMEND_DATE"
    const val VERSION_UPDATE_STATUS = "VERSION_UPDATE_STATUS"
    const val URL_METABOLIC_SYNDROME = "URL_METABOLIC_SYNDROME"
    const val SERVER_MODE = "SERVER_MODE"
    const val PUSH_ON_OFF = "PUSH_ON_OFF"
    const val MERGED_USER_SSAID = "MERGED_USER_SSAID"
    /**
     * OWNER and USER_KEY hold the same string, so reading or writing either one touches the same
     * stored entry.
     */
    const val OWNER = "USER_KEY"
    const val USER_KEY = "USER_KEY"
    const val USER_PROFILE_URL = "USER_PROFILE_URL"
    const val LOGIN_TYPE = "LOGIN_TYPE"
    const val BATTERY_AGREE_DID = "BATTERY_AGREE_DID"
    const val TOKEN = "TOKEN"
    const val TODAY_STEP_COMPLETE = "TODAY_STEP_COMPLETE"
    const val PUSH_STEP_GOAL_ON_OFF = "PUSH_STEP_GOAL_ON_OFF"
    const val PUSH_MINDFULNESS_ON_OFF = "PUSH_MINDFULNESS_ON_OFF"
    const val STEP_TODAY_INIT_DATE = "STEP_TODAY_INIT_DATE"
    const val TODAY_STEP = "TODAY_STEP"
    const val REQUIRED_STEP = "REQUIRED_STEP"
    const val USER_CREATED_KEY = "USER_CREATED_KEY"
    const val USER_DATA_JSON_STRING = "USER_DATA_JSON_STRING"
    const val HOME_FIRST_VISITED = "HOME_FIRST_VISITED"
    const val USER_ACTIVE_DATE = "USER_ACTIVE_DATE"
    const val CURRENT_LOCK_SCREEN_TYPE = "CURRENT_LOCK_SCREEN_TYPE"
    const val POST_APP_DOWNLOAD = "APP_DOWNLOAD"
    const val IS_PUSH_RECEIVE_ENTERED = "IS_PUSH_RECEIVE_ENTERED"
    const val IS_SHOW_LOCK_SCREEN = "IS_SHOW_LOCK_SCREEN"
    const val MY_POINT = "MY_POINT"
    const val STEP_REACHED_DATE = "STEP_REACHED_DATE"
    const val STORE_REVIEW_WRITTEN = "STORE_REVIEW_WRITTEN"
    const val STORE_REVIEW_DATE = "STORE_REVIEW_DATE"
    const val HOME_NOTICE_BANNER_NOT_SHOW_AGAIN_SET = "HOME_NOTICE_BANNER_NOT_SHOW_AGAIN_SET"
    const val TRANSLATION_ENABLED = "TRANSLATION_ENABLED"


    const val CAMERA_PERMISSION_CHECK_HISTORY = "CAMERA_PERMISSION_CHECK_HISTORY"
    const val ANDROID_CHECK_SECURE_FOLDER = "ANDROID_CHECK_SECURE_FOLDER"

    const val REMOTE_REVIEW_POPUP_VISIBLE = "REMOTE_CONFIG_REVIEW_POPUP_VISIBLE";

    const val HOME_ICON_AGREE = "HOME_ICON_AGREE"
    const val HEALING_SOUND_PLAY_ID = "HEALING_SOUND_PLAY_ID"
    const val HEALING_SOUND_PLAY_LIST = "HEALING_SOUND_PLAY_LIST"
    const val HEALING_SOUND_PLAY_TIME = "HEALING_SOUND_PLAY_TIME"

    const val LATEST_VERSION = "LATEST_VERSION"
    const val BANNER_SKIP_DATE = "BANNER_SKIP_DATE"
    const val BANNER_SKIP_ID_SET = "BANNER_SKIP_ID_SET"
}

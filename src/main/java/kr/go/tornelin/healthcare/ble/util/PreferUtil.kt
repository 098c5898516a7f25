/*
 * Stores the app's user, step-count, sync and per-watch-model settings in one private
 * SharedPreferences file, reached through a process-wide singleton. Callers first obtain the
 * instance through instance(context), which opens the file and creates one shared Editor held in
 * the companion; every accessor below reads through that file handle or writes through that
 * editor. Typed setters write one key and commit synchronously, and typed getters read with fixed
 * defaults. Gson turns whole model objects into JSON strings kept under a single key. Most
 * per-model blocks follow a load, change one field, save-whole-object cycle, while MP203 and MP301
 * also keep flat per-key values.
 */
package kr.go.tornelin.healthcare.ble.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.internal.Primitives

import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.ManualDefaultSetting
import kr.go.tornelin.healthcare.ble.model.ManualDefaultSettingPwb600s
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.model.alarm.Time
import kr.go.tornelin.healthcare.ble.model.syncdate.LastSyncModel

import timber.log.Timber

/**
 * SharedPreferences를 사용하기 위한 관리 클래스
 */
class PreferUtil {
    /**
     * Holds the state every PreferUtil reference shares: the file handle, the editor and the
     * singleton itself.
     */
    companion object {

        /**
         * File name given to getSharedPreferences. Changing it points the app at a different,
         * empty file, and every value stored under the old name is no longer read.
         */
        private const val SP_NAME = "kr.go.tornelin.healthcare"

        //Location permission
        const val PERMISSION_LOCATION = "PERMISSION_LOCATION"

        // watch 로그 전송날짜
        const val WATCH_LOG_SEND_DAY = "WATCH_LOG_SEND_DAY"

        /**
         * Null until the first instance(context) call. Every accessor dereferences it with !!, so
         * any read before initialization throws a NullPointerException.
         */
        private var mPref: SharedPreferences? = null
        /**
         * One editor reused for every write. Each setter does its put calls and then commits at
         * once, so a single call leaves no pending edits behind for the next one.
         */
        private var mEditor: SharedPreferences.Editor? = null

        /**
         * Assigned only inside the synchronized block below, where the isInitialized check makes
         * sure creation runs once.
         */
        @Volatile
        private lateinit var mInstance: PreferUtil

        /**
         * Must run before any other access. The first call creates the instance and opens the file
         * with the given context. Later calls skip the block, ignore their context and return the
         * same object. The companion's lock serializes the check-and-create, so concurrent first
         * calls still build only one instance.
         */
        fun instance(context: Context): PreferUtil {
            synchronized(this) {
                if (!::mInstance.isInitialized) {
                    mInstance = PreferUtil()
                    if (mPref == null) {
                        mPref = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
                    }

                    // The editor is taken from mPref, so it has to be created after the file is
                    // opened above; if mPref were still null, mEditor would stay null and every
                    // later setter would throw.
                    if (mEditor == null) {
                        mEditor = mPref?.edit()
                    }
                }
            }

            return mInstance
        }

        /**
         * For code that runs after initialization. Reading the lateinit field before
         * instance(context) has run throws UninitializedPropertyAccessException.
         */
        fun instance(): PreferUtil {
            return mInstance
        }
    }


    /**
     * These strings are the names on disk. Renaming one leaves data saved under the old name
     * unread, and the matching getter falls back to its default.
     */
    private val PREF_KEY_TEST = "test"
    private val PREF_KEY_OBJECT_TEST = "object.test"
    private val USER_TODAY_DATE = "user.today.date"
    private val USER_TODAY_END_DATE = "user.today.end.date"
    private val USER_TODAY_STEP_COUNT = "user.today.step.count"
    private val USER_TODAY_BEFORE_STEP_COUNT = "user.today.before.step.count"
    /**
     * Its stored name differs from the one for USER_TODAY_BEFORE_STEP_COUNT, so yesterday's count
     * and today's earlier count never overwrite each other.
     */
    private val USER_YESTERDAY_STEP_COUNT = "user.yesterday.before.step.count"
    private val USER_ACCESS_TOKEN = "user.access.token"
    private val USER_REFRESH_TOKEN = "user.refresh.token"
    private val USER_PUSH_UNQID = "user.unqId"
    private val USER_PUSH_USERNAME = "user.userNm"
    private val USER_NICKNAME = "user.nicnmNm"
    private val USER_GENDER_CODE = "user.genCd"
    private val USER_BIRTH = "user.btdt"
    private val USER_HEIGHT = "user.heghtVl"
    private val USER_CONNECT_SHEALTH = "user.connect.shealth"
    private val USER_CONNECT_NO_BAND = "user.connect.noband"
    /**
     * Used only as a prefix. The real key appends a unique id, so each id keeps its own last-sync
     * entry.
     */
    private val USER_LAST_SYNC_DATE = "user.last.sync.date"

    private val SYNC_DEVICE_NAME = "sync.device.name"

    private val REQUEST_UPDATE_TIME = "request.update.time"
    private val USER_LOGIN_OK = "user.login.ok"
    private val RESTART_PEDOMETERSERVICE = "RESTART_PEDOMETERSERVICE"

    // Samsung Health 동기화 날짜
    private val SHEALTH_SYNC_DATE = "SHEALTH_SYNC_DATE"


    /**
     * Stores any object as JSON under one fixed key. getObject decides what comes back when
     * nothing has been saved.
     */
    fun <T> getTest(classOfT: Class<T>): T? {
        return getObject(PREF_KEY_OBJECT_TEST, classOfT)
    }

    fun <T> setTest(value: T) {
        set(PREF_KEY_OBJECT_TEST, value)
    }

    /**
     * The key is built from the model's own unqId, while getLastSyncModel builds it from the
     * stored unqId. A saved model is read back only while that id matches the one set through
     * setUnqId.
     */
    fun setLastSyncModel(model: LastSyncModel) {
        set(USER_LAST_SYNC_DATE + model.unqId, model)
    }

    /**
     * With no stored unqId, getUnqId returns an empty string, so the key is the bare prefix.
     * Returns null when nothing was saved under the resulting key.
     */
    fun <T> getLastSyncModel(classOfT: Class<T>): T? {
        return getObject(USER_LAST_SYNC_DATE + getUnqId(), classOfT)
    }

    fun setTodayStepCount(stepCount: Int) {
        // Commits at once. getTodayStepCount reads 0 when the key is absent, which looks the same
        // as a stored zero.
        setInt(USER_TODAY_STEP_COUNT, stepCount)
    }

    fun getTodayStepCount(): Int {
        return getInt(USER_TODAY_STEP_COUNT)
    }


    //=================================================================================================

    fun setSHealthSyncDate(syncDate: Long) {
        // Kept as a Long. An absent key reads as 0, so a value of 0 also means that no sync date
        // was recorded.
        setLong(SHEALTH_SYNC_DATE, syncDate)
    }

    fun getSHealthSyncDate(): Long {
        return getLong(SHEALTH_SYNC_DATE)
    }


    //=================================================================================================

    fun setWatchLogSendDay(day: String) {
        // Uses the public companion constant, so other code can name the same key directly.
        setString(WATCH_LOG_SEND_DAY, day)
    }

    fun getWatchLogSendDay(): String {
        // The elvis turns the nullable platform result into a non-null String. An unset key
        // already reads as an empty string through getString.
        return getString(WATCH_LOG_SEND_DAY) ?: ""
    }


    //=================================================================================================

    fun setRestartPedometer(isRestart: Boolean) {
        // An absent key reads as false, so the restart flag is off until it is written.
        setBoolean(RESTART_PEDOMETERSERVICE, isRestart)
    }

    fun getRestartPedometer(): Boolean {
        return getBoolean(RESTART_PEDOMETERSERVICE)
    }

    fun setTodayBeforeStepCount(stepCount: Int) {
        setInt(USER_TODAY_BEFORE_STEP_COUNT, stepCount)
    }

    fun getTodayBeforeStepCount(): Int {
        return getInt(USER_TODAY_BEFORE_STEP_COUNT)
    }

    fun setYesterdayStepCount(stepCount: Int) {
        setInt(USER_YESTERDAY_STEP_COUNT, stepCount)
    }

    fun getYesterdayStepCount(): Int {
        return getInt(USER_YESTERDAY_STEP_COUNT)
    }

    /**
     * A null argument is dropped by setString, so the previously stored date stays in place rather
     * than being cleared.
     */
    fun setTodayDate(todayDate: String?) {
        setString(USER_TODAY_DATE, todayDate)
    }

    fun getTodayDate(): String? {
        // Returns an empty string, not null, when no date was ever written.
        return getString(USER_TODAY_DATE)
    }

    fun setTodayEndDate(endDate: String?) {
        setString(USER_TODAY_END_DATE, endDate)
    }

    fun getTodayEndDate(): String? {
        return getString(USER_TODAY_END_DATE)
    }

    /**
     * Passing null writes nothing, so the earlier token stays stored. getAccessToken then returns
     * an empty string only if no token was ever saved.
     */
    fun setAccessToken(token: String?) {
        setString(USER_ACCESS_TOKEN, token)
    }

    fun getAccessToken(): String? {
        return getString(USER_ACCESS_TOKEN)
    }

    fun setRefreshToken(token: String?) {
        setString(USER_REFRESH_TOKEN, token)
    }

    fun getRefreshToken(): String? {
        return getString(USER_REFRESH_TOKEN)
    }

    /**
     * The stored id also forms the last-sync key in getLastSyncModel. Changing it switches which
     * sync record is read.
     */
    fun setUnqId(unqId: String?) {
        setString(USER_PUSH_UNQID, unqId)
    }

    fun getUnqId(): String? {
        return getString(USER_PUSH_UNQID)
    }

    fun setUserNm(token: String?) {
        setString(USER_PUSH_USERNAME, token)
    }

    fun getUserNm(): String? {
        return getString(USER_PUSH_USERNAME)
    }

    fun setNickNm(value: String?) {
        setString(USER_NICKNAME, value)
    }

    fun getNickNm(): String? {
        return getString(USER_NICKNAME)
    }

    fun setGenCd(value: String?) {
        setString(USER_GENDER_CODE, value)
    }

    fun getGenCd(): String? {
        return getString(USER_GENDER_CODE)
    }

    fun setBirth(value: String?) {
        setString(USER_BIRTH, value)
    }

    fun getBirth(): String? {
        return getString(USER_BIRTH)
    }

    fun setHeight(value: String?) {
        setString(USER_HEIGHT, value)
    }

    fun getHeight(): String? {
        return getString(USER_HEIGHT)
    }

    /**
     * Writes any caller-chosen key into the same file as the fixed keys. A caller key equal to one
     * of those names overwrites that setting.
     */
    fun setToNative(itemKey: String, itemValue: String) {
        setString(itemKey, itemValue)
    }

    /**
     * Returns an empty string for a key that was never written.
     */
    fun getFromNative(itemKey: String): String? {
        return getString(itemKey)
    }

    /**
     * A boolean flag that reads as false until it is written.
     */
    fun setSHealthConnected(isConnected: Boolean) {
        setBoolean(USER_CONNECT_SHEALTH, isConnected)
    }

    fun isSHealthConnected(): Boolean {
        return getBoolean(USER_CONNECT_SHEALTH)
    }

    /**
     * Same pattern: an absent key reads as false.
     */
    fun setNoBandConnected(isConnected: Boolean) {
        setBoolean(USER_CONNECT_NO_BAND, isConnected)
    }

    fun isNoBandConnected(): Boolean {
        return getBoolean(USER_CONNECT_NO_BAND)
    }

    /**
     * Login state reads as false until set, so a fresh install starts logged out as far as this
     * flag shows.
     */
    fun setLoginOK(isLogin: Boolean) {
        setBoolean(USER_LOGIN_OK, isLogin)
    }

    fun isLoginOK(): Boolean {
        return getBoolean(USER_LOGIN_OK)
    }

    fun setSyncDeviceName(deviceName: String?) {
        setString(SYNC_DEVICE_NAME, deviceName)
    }

    fun getSyncDeviceName(): String? {
        return getString(SYNC_DEVICE_NAME)
    }

    /**
     * A Long that reads as 0 when absent.
     */
    fun setRequestUpdateTime(value: Long) {
        setLong(REQUEST_UPDATE_TIME, value)
    }

    fun getRequestUpdateTime(): Long {
        return getLong(REQUEST_UPDATE_TIME)
    }

    /**
     * Returns false without touching the file when value is null. Otherwise it returns the result
     * of a synchronous commit, which is true once the value is written.
     */
    private fun setString(key: String, value: String?): Boolean {
        if (value == null) {
            return false
        }
        mEditor!!.putString(key, value)
        return mEditor!!.commit()
    }

    /**
     * Public, so any key can be written as a boolean. getBoolean reads such a key back with
     * default false, and getBooleanDefaultTrue reads it with default true.
     */
    fun setBoolean(key: String, value: Boolean): Boolean {
        mEditor!!.putBoolean(key, value)
        return mEditor!!.commit()
    }

    private fun setInt(key: String, value: Int): Boolean {
        mEditor!!.putInt(key, value)
        return mEditor!!.commit()
    }

    private fun setLong(key: String, value: Long): Boolean {
        mEditor!!.putLong(key, value)
        return mEditor!!.commit()
    }

    /**
     * Serializes with a fresh Gson and stores the JSON text as a string. getObject reverses this
     * for the same key.
     */
    private fun <T> set(key: String, value: T): Boolean {
        mEditor!!.putString(key, Gson().toJson(value))
        return mEditor!!.commit()
    }

    /**
     * Spreads the list over numbered keys in one commit. For example, list [a, b] under key k
     * writes k0 = a and k1 = b.
     */
    private fun setStringList(key: String, valueList: ArrayList<String>): Boolean {
        for (i in valueList.indices) {
            mEditor!!.putString(key + i, valueList[i])
        }
        return mEditor!!.commit()
    }

    private fun getBoolean(key: String): Boolean {
        return mPref!!.getBoolean(key, false)
    }

    /**
     * For flags where an absent key should count as enabled.
     */
    fun getBooleanDefaultTrue(key: String): Boolean {
        return mPref!!.getBoolean(key, true)
    }

    private fun getInt(key: String): Int {
        return mPref!!.getInt(key, 0)
    }

    /**
     * Overload used by the model getters that need their own default, such as 195, 8000 or -1.
     */
    private fun getInt(key: String, defualt: Int): Int {
        return mPref!!.getInt(key, defualt)
    }

    private fun getLong(key: String): Long {
        return mPref!!.getLong(key, 0)
    }

    /**
     * An absent key reads as an empty string, so the string getters built on this return that
     * instead of null for unset values.
     */
    private fun getString(key: String): String? {
        return mPref!!.getString(key, "")
    }

    /**
     * Reads k0, k1 and so on, and stops at the first entry that reads as empty, so the list ends
     * at the first gap. Each entry is read twice, once for the test and once for the value.
     */
    private fun getStringArrayList(key: String, strDefault: String): ArrayList<String> {
        val values = ArrayList<String>()
        var i = 0
        while (true) {
            if (TextUtils.isEmpty(mPref!!.getString(key + i, strDefault))) {
                return values
            }
            values.add(mPref!!.getString(key + i, strDefault)!!)
            i++
        }
    }

    /**
     * An absent key yields an empty JSON string, which Gson parses to null, and casting null
     * returns null. Primitives.wrap maps a primitive class such as int to its wrapper, since
     * Class.cast on a primitive class rejects every non-null value.
     */
    private fun <T> getObject(key: String, classOfT: Class<T>): T? {
        val json = mPref!!.getString(key, "")
        val any: Any? = Gson().fromJson(json, classOfT)
        return Primitives.wrap(classOfT).cast(any)
    }

    /**
     * A registered listener hears changes to every key in this file. SharedPreferences holds
     * listeners weakly, so the caller must keep its own reference. Does nothing while mPref is
     * still null.
     */
    fun setOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener?) {
        if (mPref != null) {
            mPref!!.registerOnSharedPreferenceChangeListener(l)
        }
    }

    /**
     * Unregisters the same listener object that was registered. This is also skipped while the
     * file is not yet open.
     */
    fun releaseOnSharedPreferenceChangeListener(l: SharedPreferences.OnSharedPreferenceChangeListener?) {
        if (mPref != null) {
            mPref!!.unregisterOnSharedPreferenceChangeListener(l)
        }
    }


    fun setInLabWatchTimeFormat(format: String) {
        // The time-format string is stored as given; a null is never written because the parameter
        // is non-null.
        setString(IN_LAB_WATCH_TIME_FORMAT, format)
    }

    fun getInLabWatchTimeFormat(): String? {
        return getString(IN_LAB_WATCH_TIME_FORMAT)
    }

    fun setInLabWatchWristLightEnabled(enabled: Boolean) {
        // Reads back as false until set.
        setBoolean(IN_LAB_WATCH_WRIST_LIGHT, enabled)
    }

    fun getInLabWatchWristLightEnabled(): Boolean {
        return getBoolean(IN_LAB_WATCH_WRIST_LIGHT)
    }

    fun setInLabWatchWristPosition(position: String) {
        setString(IN_LAB_WATCH_WRIST_POSITION, position)
    }

    fun getInLabWatchWristPosition(): String? {
        return getString(IN_LAB_WATCH_WRIST_POSITION)
    }

    /**
     * Declared after the methods that use them. Instance properties are all initialized in the
     * constructor before any method can run, so their position has no effect.
     */
    private val IN_LAB_WATCH_TIME_FORMAT = "IN_LAB_WATCH_TIME_FORMAT"
    private val IN_LAB_WATCH_WRIST_LIGHT = "IN_LAB_WATCH_WRIST_LIGHT"
    private val IN_LAB_WATCH_WRIST_POSITION = "IN_LAB_WATCH_WRIST_POSITION"

    private val INBODY_BAND2_WRIST_LIGHT = "INBODY_BAND2_WRIST_LIGHT"

    /**
     * MP203 datasource
     */

    fun setMp203TimeFormat(format: String) {
        // The MP203 values below use flat keys, each written and committed on its own, apart from
        // the JSON default-setting object further down.
        setString(MP203_TIME_FORMAT, format)
    }

    fun getMp203TimeFormat(): String? {
        return getString(MP203_TIME_FORMAT)
    }

    fun setMp203MusicControl(enabled: Boolean) {
        setBoolean(MP203_MUSIC_CONTROL, enabled)
    }

    /**
     * Reads as false until set.
     */
    fun isMp203MusicControlEnabled(): Boolean {
        return getBoolean(MP203_MUSIC_CONTROL)
    }

    fun setMp203WristLightEnabled(enabled: Boolean) {
        setBoolean(MP203_WRIST_LIGHT, enabled)
    }

    fun isMp203WristLightEnabled(): Boolean {
        return getBoolean(MP203_WRIST_LIGHT)
    }

    /**
     * The key embeds mac, so each device keeps its own flag. For mac AA, the key is
     * MP203_FIRST_HEART_RATE_CONTROL_AA. Both this setter and its getter build the key the same
     * way and log it through Timber at verbose level.
     */
    fun setMp203FirstHeartRateControl(enabled: Boolean, mac: String) {
        val key = "MP203_FIRST_HEART_RATE_CONTROL_$mac"
        Timber.v("setMp203FirstHeartRateControl : $enabled, $key")
        setBoolean(key, enabled)
    }

    /**
     * A device that was never written reads as false, so each new mac starts with the flag off.
     */
    fun isMp203FirstHeartRateControl(mac: String): Boolean {
        val key = "MP203_FIRST_HEART_RATE_CONTROL_$mac"
        val get = getBoolean(key)
        Timber.v("isMp203FirstHeartRateControl : $get, $key")
        return get
    }

    fun setMp203HeartRateControlEnabled(enabled: Boolean) {
        setBoolean(MP203_HEART_RATE_CONTROL, enabled)
    }

    fun isMp203HeartRateControlEnabled(): Boolean {
        return getBoolean(MP203_HEART_RATE_CONTROL)
    }

    fun setMp203HeartRateAlarm(enabled: Boolean) {
        setBoolean(MP203_HEART_RATE_ALARM, enabled)
    }

    fun isMp203HeartRateAlarm(): Boolean {
        return getBoolean(MP203_HEART_RATE_ALARM)
    }

    fun setMp203HeartRateMax(max: Int) {
        setInt(MP203_HEART_RATE_MAX, max)
    }

    /**
     * Returns 195 when no maximum has been stored.
     */
    fun isMp203HeartRateMax(): Int {
        return getInt(MP203_HEART_RATE_MAX, 195)
    }

    fun setMp203WalkGoal(enabled: Boolean) {
        setBoolean(MP203_WALK_GOAL, enabled)
    }

    fun getMp203WalkGoal(): Boolean {
        return getBoolean(MP203_WALK_GOAL)
    }

    fun setMp203WalkGoalValue(goal: Int) {
        setInt(MP203_WALK_GOAL_VALUE, goal)
    }

    fun getMp203WalkGoalValue(): Int {
        // Returns 8000 when no goal has been stored.
        return getInt(MP203_WALK_GOAL_VALUE, 8000)
    }

    fun setMp203HRNoti(value: Boolean) {
        setBoolean(MP203_HR_NOTI, value)
    }

    fun getMp203HRNoti(): Boolean {
        return getBoolean(MP203_HR_NOTI)
    }

    fun setMp203HRNotiMax(value: Int) {
        setInt(MP203_HR_NOTI_MAX_VALUE, value)
    }

    fun getMp203HRNotiMax(): Int {
        // Returns -1 when never set, so callers can tell an unset bound apart from any stored
        // positive value.
        return getInt(MP203_HR_NOTI_MAX_VALUE, -1)
    }

    fun setMp203HRNotiMin(value: Int) {
        setInt(MP203_HR_NOTI_MIN_VALUE, value)
    }

    fun getMp203HRNotiMin(): Int {
        // Same rule as the maximum: -1 means no minimum was saved.
        return getInt(MP203_HR_NOTI_MIN_VALUE, -1)
    }


    /**
     * The on-disk names for the MP203 flat settings. A key holds its stored value until that same
     * name is written again.
     */
    private val MP203_TIME_FORMAT = "MP203_time_format"
    private val MP203_MUSIC_CONTROL = "MP203_music_control"
    private val MP203_WRIST_LIGHT = "MP203_wrist_light"
    private val MP203_HEART_RATE_CONTROL = "MP203_heart_rate_control"

    private val MP203_HEART_RATE_ALARM = "MP203_HEART_RATE_AUTO"
    private val MP203_HEART_RATE_MAX = "MP203_HEART_RATE_MAX"
    private val MP203_WALK_GOAL = "MP203_WALK_GOAL"
    private val MP203_WALK_GOAL_VALUE = "MP203_WALK_GOAL_VALUE"

    private val MP203_HR_NOTI = "MP203_HR_NOTI"
    private val MP203_HR_NOTI_MAX_VALUE = "MP203_HR_NOTI_MAX_VALUE"
    private val MP203_HR_NOTI_MIN_VALUE = "MP203_HR_NOTI_MIN_VALUE"


    /**
     * MP301 datasource
     */

    fun setMp301WalkGoal(enabled: Boolean) {
        // The MP301 settings use flat keys as well. The night window is split into six separate
        // keys.
        setBoolean(MP301_WALK_GOAL, enabled)
    }

    fun getMp301WalkGoal(): Boolean {
        return getBoolean(MP301_WALK_GOAL)
    }

    fun setMp301WalkGoalValue(goal: Int) {
        setInt(MP301_WALK_GOAL_VALUE, goal)
    }

    fun getMp301WalkGoalValue(): Int {
        // Returns 8000 when no goal has been stored, the same default as the MP203 goal.
        return getInt(MP301_WALK_GOAL_VALUE, 8000)
    }

    fun setMp301HRNoti(value: Boolean) {
        setBoolean(MP301_HR_NOTI, value)
    }

    fun getMp301HRNoti(): Boolean {
        return getBoolean(MP301_HR_NOTI)
    }

    fun setMp301HRNotiMax(value: Int) {
        setInt(MP301_HR_NOTI_MAX, value)
    }

    fun getMp301HRNotiMax(): Int {
        // Returns -1 when no maximum has been stored.
        return getInt(MP301_HR_NOTI_MAX, -1)
    }

    fun setMp301TimeFormat(format: String) {
        setString(MP301_TIME_FORMAT, format)
    }

    fun getMp301TimeFormat(): String {
        // Reads with a null default instead of the empty-string default used by getString. An
        // unset value therefore becomes 24H, while a stored value is returned as it is.
        return mPref!!.getString(MP301_TIME_FORMAT, null) ?: "24H"
    }

    fun setMp301MusicControl(enabled: Boolean) {
        setBoolean(MP301_MUSIC_CONTROL, enabled)
    }

    /**
     * Expression-bodied getters; each one reads as false until its key is written.
     */
    fun isMp301MusicControlEnabled() = getBoolean(MP301_MUSIC_CONTROL)

    fun setMp301WristOnEnabled(enabled: Boolean) {
        setBoolean(MP301_WRIST_ON, enabled)
    }

    fun isMp301WristOnEnabled() = getBoolean(MP301_WRIST_ON)

    fun setMp301PowerSavingEnabled(enabled: Boolean) {
        setBoolean(MP301_POWER_SAVING, enabled)
    }

    fun isMp301PowerSavingEnabled() = getBoolean(MP301_POWER_SAVING)

    fun setMp301NightModeEnabled(enabled: Boolean) {
        setBoolean(MP301_NIGHT_MODE_ENABLED, enabled)
    }

    fun isMp301NightModeEnabled() = getBoolean(MP301_NIGHT_MODE_ENABLED)


    /**
     * A null argument writes hour 0, minute 0 and AM for both start and end, as six separate
     * commits. A later getMp301NightTimeData then returns two Time(0, 0, AM) values, not null.
     */
    fun setMp301NightTimeData(timeData: DefaultSettingData.TimeData?) {
        if (timeData == null) {
            setInt(MP301_NIGHT_START_HOUR, 0)
            setInt(MP301_NIGHT_START_MINUTE, 0)
            setString(MP301_NIGHT_START_AMPM, "AM")

            setInt(MP301_NIGHT_END_HOUR, 0)
            setInt(MP301_NIGHT_END_MINUTE, 0)
            setString(MP301_NIGHT_END_AMPM, "AM")
        } else {
            // Start and end are written independently. setMp301Time zero-fills a null Time the
            // same way the branch above does.
            setMp301Time(MP301_NIGHT_START_HOUR, MP301_NIGHT_START_MINUTE, MP301_NIGHT_START_AMPM, timeData.startTime)
            setMp301Time(MP301_NIGHT_END_HOUR, MP301_NIGHT_END_MINUTE, MP301_NIGHT_END_AMPM, timeData.endTime)
        }
    }

    /**
     * Returns null only when both times fail to rebuild. Before any save, both AM/PM keys read as
     * an empty string, valueOf throws, both Times are null, and so is the result. If only one side
     * fails, TimeData is built with that side null.
     */
    fun getMp301NightTimeData(): DefaultSettingData.TimeData? {
        val startTime = getMp301Time(MP301_NIGHT_START_HOUR, MP301_NIGHT_START_MINUTE, MP301_NIGHT_START_AMPM)
        val endTime = getMp301Time(MP301_NIGHT_END_HOUR, MP301_NIGHT_END_MINUTE, MP301_NIGHT_END_AMPM)

        return if (startTime == null && endTime == null) null else DefaultSettingData.TimeData(startTime, endTime)
    }

    /**
     * Three keys per time: hour and minute as Int, and the AmPm enum stored by its name so that
     * valueOf can restore it.
     */
    private fun setMp301Time(hourKey: String, minuteKey: String, ampmKey: String, time: Time?) {
        if (time == null) {
            setInt(hourKey, 0)
            setInt(minuteKey, 0)
            setString(ampmKey, "AM")
        } else {
            setInt(hourKey, time.hour)
            setInt(minuteKey, time.minute)
            setString(ampmKey, time.ampm.name)
        }
    }

    /**
     * Hour and minute default to 0, so the AM/PM string alone decides whether a Time is returned.
     * Any exception from valueOf, such as for an empty or unknown name, becomes null instead of
     * propagating.
     */
    private fun getMp301Time(hourKey: String, minuteKey: String, ampmKey: String): Time? {
        val hour = getInt(hourKey)
        val minute = getInt(minuteKey)
        val ampm = getString(ampmKey)

        return if (ampm == null) null else {
            try {
                Time(hour, minute, AmPm.valueOf(ampm))
            } catch (ignore: Exception) {
                null
            }
        }

    }


    /**
     * On-disk names for the MP301 flat keys. The six night keys are only written together, through
     * setMp301NightTimeData.
     */
    private val MP301_TIME_FORMAT = "MP301_time_format"
    private val MP301_MUSIC_CONTROL = "MP301_music_control"
    private val MP301_WRIST_ON = "MP301_wrist_on"

    private val MP301_NIGHT_MODE_ENABLED = "MP301_night_mode_enabled"
    private val MP301_NIGHT_START_HOUR = "MP301_night_start_hour"
    private val MP301_NIGHT_START_MINUTE = "MP301_night_start_minute"
    private val MP301_NIGHT_START_AMPM = "MP301_night_start_ampm"
    private val MP301_NIGHT_END_HOUR = "MP301_night_end_hour"
    private val MP301_NIGHT_END_MINUTE = "MP301_night_end_minute"
    private val MP301_NIGHT_END_AMPM = "MP301_night_end_ampm"
    private val MP301_POWER_SAVING = "MP301_POWER_SAVING"

    private val MP301_WALK_GOAL = "MP301_WALK_GOAL"
    private val MP301_WALK_GOAL_VALUE = "MP301_WALK_GOAL_VALUE"

    private val MP301_HR_NOTI = "MP301_HR_NOTI"
    private val MP301_HR_NOTI_MAX = "MP301_HR_NOTI_MAX"
    private val MP301_HR_NOTI_MAX_VALUE = "MP301_HR_NOTI_MAX_VALUE"


    private val JOIN_FIT_HEALTH_TRACE = "JOIN_FIT_HEALTH_TRACE"
    /**
     * The load step for the Join FIT health trace. An absent key gives an empty string, Gson
     * returns null, and a new ManualHealthTrace is used instead, so callers get a non-null object
     * to change.
     */
    private fun getHealthTraceJoinFitConfig(): ManualHealthTrace {
        val data = getString(JOIN_FIT_HEALTH_TRACE) ?: ""
        return Gson().fromJson(data, ManualHealthTrace::class.java) ?: ManualHealthTrace()
    }

    /**
     * Stores the whole object as JSON through setString, so it is committed immediately.
     */
    private fun setHealthTraceJoinFitConfig(config: ManualHealthTrace) {
        setString(JOIN_FIT_HEALTH_TRACE, Gson().toJson(config))
    }

    /**
     * Read-modify-write: loads the full config, replaces only goalWalk, saves the whole object
     * back and returns it. The other fields in data keep their stored values.
     */
    fun setJoinFitWalkGoal(goalWalk: ManualHealthTrace.GoalWalk): ManualHealthTrace {
        val item = getHealthTraceJoinFitConfig()
        item.data.goalWalk = goalWalk
        setHealthTraceJoinFitConfig(item)

        return item
    }

    /**
     * Loads the object again each time, so the result reflects the last committed save.
     */
    fun getJoinFitWalkGoal(): ManualHealthTrace.GoalWalk? {
        return getHealthTraceJoinFitConfig().data.goalWalk
    }

    /**
     * Same cycle for the heart-rate alarm field. The returned object is the one that was just
     * saved.
     */
    fun setJoinFitHRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm): ManualHealthTrace {
        val item = getHealthTraceJoinFitConfig()
        item.data.exerciseGoalHeartRateAlarm = alarm
        setHealthTraceJoinFitConfig(item)

        return item
    }

    fun getJoinFitHRNoti(): ManualHealthTrace.ExerciseGoalHeartRateAlarm? {
        return getHealthTraceJoinFitConfig().data.exerciseGoalHeartRateAlarm
    }


    /**
     * The Join FIT menstruation and stress values live in the same health-trace object as the walk
     * goal and heart-rate alarm. Each save carries the other fields along unchanged.
     */
    fun setJoinFitMenstruation(alarm: ManualHealthTrace.MenstrualCycleAlarm): ManualHealthTrace {
        val item = getHealthTraceJoinFitConfig()
        item.data.menstrualCycleAlarm = alarm
        setHealthTraceJoinFitConfig(item)

        return item
    }

    fun getJoinFitMenstruation(): ManualHealthTrace.MenstrualCycleAlarm? {
        return getHealthTraceJoinFitConfig().data.menstrualCycleAlarm
    }

    /**
     * Same cycle, but on the P-Watch health-trace key. setPWatchWalkGoal and setPWatchHRNoti
     * further down use the same object.
     */
    fun setPWatchMenstruation(alarm: ManualHealthTrace.MenstrualCycleAlarm): ManualHealthTrace {
        val item = getHealthTracePWatchConfig()
        item.data.menstrualCycleAlarm = alarm
        setHealthTracePWatchConfig(item)

        return item
    }

    fun getPWatchMenstruation(): ManualHealthTrace.MenstrualCycleAlarm? {
        return getHealthTracePWatchConfig().data.menstrualCycleAlarm
    }

    /**
     * Same cycle on the SEHL7 health-trace key, shared with setSEHL7WalkGoal and setSEHL7HRNoti.
     */
    fun setSEHL7Menstruation(alarm: ManualHealthTrace.MenstrualCycleAlarm): ManualHealthTrace {
        val item = getHealthTraceSEHL7Config()
        item.data.menstrualCycleAlarm = alarm
        setHealthTraceSEHL7Config(item)

        return item
    }

    fun getSEHL7Menstruation(): ManualHealthTrace.MenstrualCycleAlarm? {
        return getHealthTraceSEHL7Config().data.menstrualCycleAlarm
    }


    /**
     * Replaces only stressWarningAlarm in the Join FIT object and saves it back.
     */
    fun setJoinFitStress(alarm: ManualHealthTrace.StressWarningAlarm): ManualHealthTrace {
        val item = getHealthTraceJoinFitConfig()
        item.data.stressWarningAlarm = alarm
        setHealthTraceJoinFitConfig(item)

        return item
    }

    fun getJoinFitStress(): ManualHealthTrace.StressWarningAlarm? {
        return getHealthTraceJoinFitConfig().data.stressWarningAlarm
    }

    /**
     * P-Watch stress alarm; the load and save go through the P-Watch health-trace helpers.
     */
    fun setPWatchStress(alarm: ManualHealthTrace.StressWarningAlarm): ManualHealthTrace {
        val item = getHealthTracePWatchConfig()
        item.data.stressWarningAlarm = alarm
        setHealthTracePWatchConfig(item)

        return item
    }

    fun getPWatchStress(): ManualHealthTrace.StressWarningAlarm? {
        return getHealthTracePWatchConfig().data.stressWarningAlarm
    }

    /**
     * SEHL7 stress alarm, read-modify-write on the SEHL7 health trace.
     */
    fun setSEHL7Stress(alarm: ManualHealthTrace.StressWarningAlarm): ManualHealthTrace {
        val item = getHealthTraceSEHL7Config()
        item.data.stressWarningAlarm = alarm
        setHealthTraceSEHL7Config(item)

        return item
    }

    fun getSEHL7Stress(): ManualHealthTrace.StressWarningAlarm? {
        return getHealthTraceSEHL7Config().data.stressWarningAlarm
    }


    /**
     *  Join FIT Default Setting
     */
    private val JOIN_FIT_DEFAULT_SETTING = "JOIN_FIT_DEFAULT_SETTING"
    /**
     * Loads the Join FIT default-setting object. If nothing is stored, it falls back to a fresh
     * ManualDefaultSetting in the same way the health-trace loaders do.
     */
    private fun getDefaultSettingJoinFitConfig(): ManualDefaultSetting {
        val data = getString(JOIN_FIT_DEFAULT_SETTING) ?: ""
        return Gson().fromJson(data, ManualDefaultSetting::class.java) ?: ManualDefaultSetting()
    }

    private fun setDefaultSettingJoinFitConfig(config: ManualDefaultSetting) {
        setString(JOIN_FIT_DEFAULT_SETTING, Gson().toJson(config))
    }

    /**
     * Each Join FIT default setter changes one field of data and writes the whole
     * ManualDefaultSetting back. The returned object is the one that was saved.
     */
    fun setJoinFitTimeFormat(value: String): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.displayClock = value
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitTimeFormat(): String? {
        return getDefaultSettingJoinFitConfig().data.displayClock
    }

    fun setJoinFitWristOn(value: String): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.wristOn = value
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitWristOn(): String? {
        return getDefaultSettingJoinFitConfig().data.wristOn
    }


    fun setJoinFitMusic(value: String): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.music = value
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitMusic(): String? {
        return getDefaultSettingJoinFitConfig().data.music
    }

    fun setJoinFitAutoHealth(value: String): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.autoHealthMode = value
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitAutoHealth(): String? {
        return getDefaultSettingJoinFitConfig().data.autoHealthMode
    }

    fun setJoinFitFindPhone(value: String): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.findPhone = value
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitFindPhone(): String? {
        return getDefaultSettingJoinFitConfig().data.findPhone
    }

    /**
     * The Night value replaces the stored one as a whole; no field-by-field merge is done.
     */
    fun setJoinFitNight(night: ManualDefaultSetting.Night): ManualDefaultSetting {
        val item = getDefaultSettingJoinFitConfig()
        item.data.night = night
        setDefaultSettingJoinFitConfig(item)
        return item
    }

    fun getJoinFitNight(): ManualDefaultSetting.Night? {
        return getDefaultSettingJoinFitConfig().data.night
    }


    /**
     * MP203 Default Setting
     */
    private val MP203_DEFAULT_SETTING = "MP203_DEFAULT_SETTING"
    /**
     * In this class, only the night field goes through this JSON key. It is kept separately from
     * the flat MP203 keys above.
     */
    private fun getDefaultSettingMp203Config(): ManualDefaultSetting {
        val data = getString(MP203_DEFAULT_SETTING) ?: ""
        return Gson().fromJson(data, ManualDefaultSetting::class.java) ?: ManualDefaultSetting()
    }

    private fun setDefaultSettingMp203Config(config: ManualDefaultSetting) {
        setString(MP203_DEFAULT_SETTING, Gson().toJson(config))
    }

    /**
     * Read-modify-write of the MP203 default-setting object, returning the saved copy.
     */
    fun setMp203Night(night: ManualDefaultSetting.Night): ManualDefaultSetting {
        val item = getDefaultSettingMp203Config()
        item.data.night = night
        setDefaultSettingMp203Config(item)
        return item
    }

    fun getMp203Night(): ManualDefaultSetting.Night? {
        return getDefaultSettingMp203Config().data.night
    }


    /**
     * P-Watch Default Setting
     */
    private val P_WATCH_DEFAULT_SETTING = "P_WATCH_DEFAULT_SETTING"
    /**
     * Loads the P-Watch default-setting object, or a fresh one when the key is absent.
     */
    private fun getDefaultSettingPWatchConfig(): ManualDefaultSetting {
        val data = getString(P_WATCH_DEFAULT_SETTING) ?: ""
        return Gson().fromJson(data, ManualDefaultSetting::class.java) ?: ManualDefaultSetting()
    }

    private fun setDefaultSettingPWatchConfig(config: ManualDefaultSetting) {
        setString(P_WATCH_DEFAULT_SETTING, Gson().toJson(config))
    }

    /**
     * Each P-Watch default setter changes one field, saves the full object and returns it.
     */
    fun setPWatchFindPhone(value: String): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.findPhone = value
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchFindPhone(): String? {
        return getDefaultSettingPWatchConfig().data.findPhone
    }

    fun setPWatchMusic(value: String): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.music = value
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchMusic(): String? {
        return getDefaultSettingPWatchConfig().data.music
    }

    fun setPWatchWristOn(value: String): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.wristOn = value
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchWristOn(): String? {
        return getDefaultSettingPWatchConfig().data.wristOn
    }

    fun setPWatchTimeFormat(value: String): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.displayClock = value
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchTimeFormat(): String? {
        return getDefaultSettingPWatchConfig().data.displayClock
    }

    /**
     * Replaces the whole Night value inside the P-Watch default settings.
     */
    fun setPWatchNight(night: ManualDefaultSetting.Night): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.night = night
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchNight(): ManualDefaultSetting.Night? {
        return getDefaultSettingPWatchConfig().data.night
    }

    fun setPWatchAutoHealth(value: String): ManualDefaultSetting {
        val item = getDefaultSettingPWatchConfig()
        item.data.autoHealthMode = value
        setDefaultSettingPWatchConfig(item)
        return item
    }

    fun getPWatchAutoHealth(): String? {
        return getDefaultSettingPWatchConfig().data.autoHealthMode
    }

    /**
     * P-Watch Health Trace
     */
    private val P_WATCH_HEALTH_TRACE = "P_WATCH_HEALTH_TRACE"
    /**
     * Loads the P-Watch health-trace object that is shared by the walk-goal, heart-rate,
     * menstruation and stress methods.
     */
    private fun getHealthTracePWatchConfig(): ManualHealthTrace {
        val data = getString(P_WATCH_HEALTH_TRACE) ?: ""
        return Gson().fromJson(data, ManualHealthTrace::class.java) ?: ManualHealthTrace()
    }

    private fun setHealthTracePWatchConfig(config: ManualHealthTrace) {
        setString(P_WATCH_HEALTH_TRACE, Gson().toJson(config))
    }

    /**
     * Replaces only goalWalk. The menstruation and stress alarms saved earlier through this key
     * are kept.
     */
    fun setPWatchWalkGoal(goalWalk: ManualHealthTrace.GoalWalk): ManualHealthTrace {
        val item = getHealthTracePWatchConfig()
        item.data.goalWalk = goalWalk
        setHealthTracePWatchConfig(item)

        return item
    }

    fun getPWatchWalkGoal(): ManualHealthTrace.GoalWalk? {
        return getHealthTracePWatchConfig().data.goalWalk
    }

    /**
     * Replaces only exerciseGoalHeartRateAlarm in the P-Watch health trace.
     */
    fun setPWatchHRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm): ManualHealthTrace {
        val item = getHealthTracePWatchConfig()
        item.data.exerciseGoalHeartRateAlarm = alarm
        setHealthTracePWatchConfig(item)

        return item
    }

    fun getPWatchHRNoti(): ManualHealthTrace.ExerciseGoalHeartRateAlarm? {
        return getHealthTracePWatchConfig().data.exerciseGoalHeartRateAlarm
    }


    /**
     * SEHL7 Health Trace
     */
    private val SE_HL7_HEALTH_TRACE = "SE_HL7_HEALTH_TRACE"
    /**
     * Loads the SEHL7 health trace, falling back to a fresh object when nothing is stored.
     */
    private fun getHealthTraceSEHL7Config(): ManualHealthTrace {
        val data = getString(SE_HL7_HEALTH_TRACE) ?: ""
        return Gson().fromJson(data, ManualHealthTrace::class.java) ?: ManualHealthTrace()
    }

    private fun setHealthTraceSEHL7Config(config: ManualHealthTrace) {
        setString(SE_HL7_HEALTH_TRACE, Gson().toJson(config))
    }

    /**
     * Read-modify-write of goalWalk. The other SEHL7 health-trace fields are written back
     * unchanged.
     */
    fun setSEHL7WalkGoal(goalWalk: ManualHealthTrace.GoalWalk): ManualHealthTrace {
        val item = getHealthTraceSEHL7Config()
        item.data.goalWalk = goalWalk
        setHealthTraceSEHL7Config(item)

        return item
    }

    fun getSEHL7WalkGoal(): ManualHealthTrace.GoalWalk? {
        return getHealthTraceSEHL7Config().data.goalWalk
    }

    fun setSEHL7HRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm): ManualHealthTrace {
        val item = getHealthTraceSEHL7Config()
        item.data.exerciseGoalHeartRateAlarm = alarm
        setHealthTraceSEHL7Config(item)

        return item
    }

    fun getSEHL7HRNoti(): ManualHealthTrace.ExerciseGoalHeartRateAlarm? {
        return getHealthTraceSEHL7Config().data.exerciseGoalHeartRateAlarm
    }

    /**
     * SEHL7 Default Setting
     */
    private val SE_HL7_DEFAULT_SETTING = "SE_HL7_DEFAULT_SETTING"

    /**
     * Loads the SEHL7 default-setting object under its own key, separate from the SEHL7 health
     * trace.
     */
    private fun getDefaultSettingSEHL7Config(): ManualDefaultSetting {
        val data = getString(SE_HL7_DEFAULT_SETTING) ?: ""
        return Gson().fromJson(data, ManualDefaultSetting::class.java) ?: ManualDefaultSetting()
    }

    private fun setDefaultSettingSEHL7Config(config: ManualDefaultSetting) {
        setString(SE_HL7_DEFAULT_SETTING, Gson().toJson(config))
    }

    /**
     * Each SEHL7 default setter follows the same load, change one field, save whole object cycle.
     */
    fun setSEHL7FindPhone(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.findPhone = value
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7FindPhone(): String? {
        return getDefaultSettingSEHL7Config().data.findPhone
    }

    fun setSEHL7Music(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.music = value
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7Music(): String? {
        return getDefaultSettingSEHL7Config().data.music
    }

    fun setSEHL7WristOn(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.wristOn = value
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7WristOn(): String? {
        return getDefaultSettingSEHL7Config().data.wristOn
    }

    fun setSEHL7TimeFormat(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.displayClock = value
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7TimeFormat(): String? {
        return getDefaultSettingSEHL7Config().data.displayClock
    }

    /**
     * Replaces the stored Night as a whole.
     */
    fun setSEHL7Night(night: ManualDefaultSetting.Night): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.night = night
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7Night(): ManualDefaultSetting.Night? {
        return getDefaultSettingSEHL7Config().data.night
    }

    fun setSEHL7AutoHealth(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL7Config()
        item.data.autoHealthMode = value
        setDefaultSettingSEHL7Config(item)
        return item
    }

    fun getSEHL7AutoHealth(): String? {
        return getDefaultSettingSEHL7Config().data.autoHealthMode
    }


    /**
     * PWB_600S Default Setting
     */
    private val PWB_600S_DEFAULT_SETTING1 = "PWB_600S_DEFAULT_SETTING1"
    /**
     * Public, like getHealthTracePwb600sConfig, while the other config loaders are private. It
     * uses its own model type, ManualDefaultSettingPwb600s, and falls back to a fresh instance
     * when the key is absent.
     */
    fun getDefaultSettingPwb600sConfig(): ManualDefaultSettingPwb600s {
        val data = getString(PWB_600S_DEFAULT_SETTING1) ?: ""
        return Gson().fromJson(data, ManualDefaultSettingPwb600s::class.java) ?: ManualDefaultSettingPwb600s()
    }

    private fun setDefaultSettingPwb600sConfig(config: ManualDefaultSettingPwb600s) {
        setString(PWB_600S_DEFAULT_SETTING1, Gson().toJson(config))
    }

    /**
     * Changes displayClock in the PWB_600S object and saves the whole object back.
     */
    fun setPwb600sTimeFormat(value: String): ManualDefaultSettingPwb600s {
        val item = getDefaultSettingPwb600sConfig()
        item.data.displayClock = value
        setDefaultSettingPwb600sConfig(item)
        return item
    }

    fun getPwb600sTimeFormat(): String? {
        return getDefaultSettingPwb600sConfig().data.displayClock
    }

    /**
     * Changes wristOn the same way and returns the saved object.
     */
    fun setPwb600sWristOn(value: String): ManualDefaultSettingPwb600s {
        val item = getDefaultSettingPwb600sConfig()
        item.data.wristOn = value
        setDefaultSettingPwb600sConfig(item)
        return item
    }

    fun getPwb600sWristOn(): String? {
        return getDefaultSettingPwb600sConfig().data.wristOn
    }


    /**
     * PWB_600S Health Trace
     */
    private val PWB_600S_HEALTH_TRACE = "PWB_600S_HEALTH_TRACE"
    /**
     * Public loader for the PWB_600S health trace, with the same fallback to a fresh
     * ManualHealthTrace.
     */
    fun getHealthTracePwb600sConfig(): ManualHealthTrace {
        val data = getString(PWB_600S_HEALTH_TRACE) ?: ""
        return Gson().fromJson(data, ManualHealthTrace::class.java) ?: ManualHealthTrace()
    }

    private fun setHealthTracePwb600sConfig(config: ManualHealthTrace) {
        setString(PWB_600S_HEALTH_TRACE, Gson().toJson(config))
    }

    /**
     * Replaces goalWalk and keeps the rest of the stored PWB_600S health trace.
     */
    fun setPwb600sWalkGoal(goalWalk: ManualHealthTrace.GoalWalk): ManualHealthTrace {
        val item = getHealthTracePwb600sConfig()
        item.data.goalWalk = goalWalk
        setHealthTracePwb600sConfig(item)

        return item
    }

    fun getPwb600sWalkGoal(): ManualHealthTrace.GoalWalk? {
        return getHealthTracePwb600sConfig().data.goalWalk
    }

    /**
     * Replaces exerciseGoalHeartRateAlarm in the PWB_600S health trace.
     */
    fun setPwb600sHRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm): ManualHealthTrace {
        val item = getHealthTracePwb600sConfig()
        item.data.exerciseGoalHeartRateAlarm = alarm
        setHealthTracePwb600sConfig(item)

        return item
    }

    fun getPwb600sHRNoti(): ManualHealthTrace.ExerciseGoalHeartRateAlarm? {
        return getHealthTracePwb600sConfig().data.exerciseGoalHeartRateAlarm
    }


    /**
     * SEHL5 Default Setting
     */
    private val SE_HL5_DEFAULT_SETTING = "SE_HL5_DEFAULT_SETTING"
    /**
     * Loads the SEHL5 default settings from their own key, or a fresh object when absent.
     */
    private fun getDefaultSettingSEHL5Config(): ManualDefaultSetting {
        val data = getString(SE_HL5_DEFAULT_SETTING) ?: ""
        return Gson().fromJson(data, ManualDefaultSetting::class.java) ?: ManualDefaultSetting()
    }

    private fun setDefaultSettingSEHL5Config(config: ManualDefaultSetting) {
        setString(SE_HL5_DEFAULT_SETTING, Gson().toJson(config))
    }

    /**
     * Each SEHL5 default setter changes one field of data, commits the full JSON and returns it.
     */
    fun setSEHL5FindPhone(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.findPhone = value
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5FindPhone(): String? {
        return getDefaultSettingSEHL5Config().data.findPhone
    }

    fun setSEHL5Music(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.music = value
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5Music(): String? {
        return getDefaultSettingSEHL5Config().data.music
    }

    fun setSEHL5WristOn(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.wristOn = value
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5WristOn(): String? {
        return getDefaultSettingSEHL5Config().data.wristOn
    }

    fun setSEHL5TimeFormat(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.displayClock = value
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5TimeFormat(): String? {
        return getDefaultSettingSEHL5Config().data.displayClock
    }

    /**
     * Replaces the whole Night value in the SEHL5 default settings.
     */
    fun setSEHL5Night(night: ManualDefaultSetting.Night): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.night = night
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5Night(): ManualDefaultSetting.Night? {
        return getDefaultSettingSEHL5Config().data.night
    }

    fun setSEHL5AutoHealth(value: String): ManualDefaultSetting {
        val item = getDefaultSettingSEHL5Config()
        item.data.autoHealthMode = value
        setDefaultSettingSEHL5Config(item)
        return item
    }

    fun getSEHL5AutoHealth(): String? {
        return getDefaultSettingSEHL5Config().data.autoHealthMode
    }


    /**
     * SEHL5 Health Trace
     */
    private val SE_HL5_HEALTH_TRACE = "SE_HL5_HEALTH_TRACE"
    /**
     * Loads the SEHL5 health trace, shared by the walk-goal and heart-rate methods below.
     */
    private fun getHealthTraceSEHL5Config(): ManualHealthTrace {
        val data = getString(SE_HL5_HEALTH_TRACE) ?: ""
        return Gson().fromJson(data, ManualHealthTrace::class.java) ?: ManualHealthTrace()
    }

    private fun setHealthTraceSEHL5Config(config: ManualHealthTrace) {
        setString(SE_HL5_HEALTH_TRACE, Gson().toJson(config))
    }

    /**
     * Read-modify-write of goalWalk. The heart-rate alarm stored under this key is kept.
     */
    fun setSEHL5WalkGoal(goalWalk: ManualHealthTrace.GoalWalk): ManualHealthTrace {
        val item = getHealthTraceSEHL5Config()
        item.data.goalWalk = goalWalk
        setHealthTraceSEHL5Config(item)

        return item
    }

    fun getSEHL5WalkGoal(): ManualHealthTrace.GoalWalk? {
        return getHealthTraceSEHL5Config().data.goalWalk
    }

    /**
     * Replaces only exerciseGoalHeartRateAlarm and saves the SEHL5 health trace back.
     */
    fun setSEHL5HRNoti(alarm: ManualHealthTrace.ExerciseGoalHeartRateAlarm): ManualHealthTrace {
        val item = getHealthTraceSEHL5Config()
        item.data.exerciseGoalHeartRateAlarm = alarm
        setHealthTraceSEHL5Config(item)

        return item
    }

    /**
     * Loads the object again, so the result reflects the last committed SEHL5 save.
     */
    fun getSEHL5HRNoti(): ManualHealthTrace.ExerciseGoalHeartRateAlarm? {
        return getHealthTraceSEHL5Config().data.exerciseGoalHeartRateAlarm
    }


}

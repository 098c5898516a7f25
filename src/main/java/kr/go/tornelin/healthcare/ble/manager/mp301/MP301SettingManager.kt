/*
 * Relays watch settings chosen in the app to the connected watch through CRPBleConnection and
 * saves each choice in PreferUtil so the matching getter can return it. Every send uses a safe
 * call, so when no connection is set the command is skipped but the preference is still written.
 * As a result, getters report the last requested value, not the watch's state. setCRPBleConnect
 * replaces the connection used by all later calls, and nothing is resent when it changes.
 */
package kr.go.tornelin.healthcare.ble.manager.mp301

import android.content.Context
import android.util.Log

import com.crrepa.ble.conn.CRPBleConnection
import com.crrepa.ble.conn.bean.CRPAlarmInfo
import com.crrepa.ble.conn.bean.CRPPeriodTimeInfo
import com.crrepa.ble.conn.listener.CRPPhoneOperationListener
import com.cyridex.redwood.sdk.ble.manufacturer.partron.Converter

import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.ble.model.GoalWalk
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.model.alarm.Time
import kr.go.tornelin.healthcare.ble.util.PreferUtil

import timber.log.Timber

/**
 * The two listeners are swapped in by setMusicControl, with musicListener used when music control
 * is on and nullMusicListener when it is off.
 */
class MP301SettingManager(
    private val context: Context,
    private var mCRPBleConnection: CRPBleConnection?,
    private val musicListener: CRPPhoneOperationListener,
    private val nullMusicListener: CRPPhoneOperationListener
) {
    companion object {
        private const val TAG = "MP301SettingManager"
    }

    private val preferUtil: PreferUtil = PreferUtil.instance(context)

    fun setCRPBleConnect(cRPBleConnection: CRPBleConnection?) {
        this.mCRPBleConnection = cRPBleConnection
    }
    fun setTimeFormat(displayClockFormat: DisplayClockFormat) {
        // A 24-hour clock is sent as byte 1 and anything else as 0, while the stored text is "24H"
        // or "12H", which getTimeFormat compares against.
        val format = if (displayClockFormat == DisplayClockFormat.HOUR_24) 1 else 0
        mCRPBleConnection?.sendTimeSystem(format.toByte())
        val hour = if (displayClockFormat == DisplayClockFormat.HOUR_24) "24H" else "12H"
        preferUtil.setMp301TimeFormat(hour)
        Timber.v("setTimeFormat: ${hour}, ${mCRPBleConnection}")
    }

    fun getTimeFormat(): DisplayClockFormat {
        // Any stored value other than exactly "24H", including an unset one, reads back as a
        // 12-hour clock.
        return if (preferUtil.getMp301TimeFormat() == "24H") DisplayClockFormat.HOUR_24 else DisplayClockFormat.HOUR_12
    }

    fun setNightMode(night: DefaultSettingData.Night?) {
        if (night != null && night.displayEnabled) {
            // If the mode is enabled but has no time data, the method returns here without sending
            // anything or changing preferences.
            val timeData = night.timeData ?: return
            // A missing start or end time becomes hour 0 through convertTo24HourFormat and minute
            // 0 through the elvis fallbacks.
            val startHour = convertTo24HourFormat(timeData.startTime)
            val startMinute = timeData.startTime?.minute ?: 0
            val endHour = convertTo24HourFormat(timeData.endTime)
            val endMinute = timeData.endTime?.minute ?: 0
            val periodTimeInfo =
                CRPPeriodTimeInfo().apply {
                    setStartHour(startHour)
                    setStartMinute(startMinute)
                    setEndHour(endHour)
                    setEndMinute(endMinute)
                }
            mCRPBleConnection?.sendDoNotDistrubTime(periodTimeInfo)
            Log.d(TAG, "Night mode enabled: $periodTimeInfo")
            preferUtil.setMp301NightModeEnabled(true)
            preferUtil.setMp301NightTimeData(timeData)
        } else {
            Timber.v("Night mode disabled")
            // Disabling sends a window of 00:00 to 00:00 and clears the stored time data, so
            // getNightMode then returns a null timeData.
            val periodTimeInfo =
                CRPPeriodTimeInfo().apply {
                    setStartHour(0)
                    setStartMinute(0)
                    setEndHour(0)
                    setEndMinute(0)
                }
            mCRPBleConnection?.sendDoNotDistrubTime(periodTimeInfo)
            preferUtil.setMp301NightModeEnabled(false)
            preferUtil.setMp301NightTimeData(null)
        }
    }

    fun getNightMode(): DefaultSettingData.Night {
        val nightMode = DefaultSettingData.Night(preferUtil.isMp301NightModeEnabled(), preferUtil.getMp301NightTimeData())
        return nightMode
    }

    fun setMusicControl(isMusicEnabled: Boolean) {
        if (isMusicEnabled) {
            mCRPBleConnection?.setPhoneOperationListener(musicListener)
            Timber.v("Music control enabled")
        } else {
            mCRPBleConnection?.setPhoneOperationListener(nullMusicListener)
            // After switching to nullMusicListener, closeMusicControl is also sent to the watch.
            mCRPBleConnection?.closeMusicControl()
            Timber.v("Music control disabled")
        }
        preferUtil.setMp301MusicControl(isMusicEnabled)
        Timber.v("Music control set and saved to SharedPreferences: $isMusicEnabled")
    }

    fun isMusicControlEnabled(): Boolean {
        return preferUtil.isMp301MusicControlEnabled()
    }

    fun setWristOn(enabled: Boolean) {
        mCRPBleConnection?.sendQuickView(enabled)
        Timber.v("Wrist-on set to: $enabled")
        preferUtil.setMp301WristOnEnabled(enabled)
        Timber.v("Wrist-on setting saved to SharedPreferences: $enabled")
    }

    fun isWristOnEnabled(): Boolean {
        return preferUtil.isMp301WristOnEnabled()
    }

    fun setPowerSavingMode(enabled: Boolean) {
        mCRPBleConnection?.sendBatterySaving(enabled)
        Timber.v("Wrist-on set to: $enabled")
        preferUtil.setMp301PowerSavingEnabled(enabled)

        Timber.v("setPowerSavingMode: $enabled")
    }

    fun isPowerSavingMode(): Boolean {
        return preferUtil.isMp301PowerSavingEnabled()
    }

    private fun convertTo24HourFormat(time: Time?): Int {
        if (time == null) return 0
        return when {
            // Converts 12-hour to 24-hour time, so 3 PM gives 15, 12 AM gives 0, and 12 PM stays
            // 12. An hour with any other ampm value is returned unchanged.
            time.ampm == AmPm.PM && time.hour < 12 -> time.hour + 12
            time.ampm == AmPm.AM && time.hour == 12 -> 0
            else -> time.hour
        }
    }

    fun findWatch(){
        mCRPBleConnection?.findDevice()
        Timber.v("find watch : $mCRPBleConnection")
    }

    fun setWalkGoal(enable:Boolean, goal:Int){
        // The goal value is saved even when disabled, so it is kept for re-enabling, but the watch
        // receives a goal of 0 in that case.
        preferUtil.setMp301WalkGoal(enable)
        preferUtil.setMp301WalkGoalValue(goal)
        if(enable) {
            mCRPBleConnection?.sendGoalSteps(goal)
        }
        else{
            mCRPBleConnection?.sendGoalSteps(0)
        }
        Timber.v("setWalkGoal : $enable, $goal")
    }

    fun isWalkGoal():GoalWalk{
        val enable = preferUtil.getMp301WalkGoal()
        val goal = preferUtil.getMp301WalkGoalValue()
        Timber.v("isWalkGoal : $enable, $goal")
        // The flag is reported as "Y" or "N", and the stored goal number is returned either way.
        return if(enable) {
            GoalWalk("Y", goal)
        } else {
            GoalWalk("N", goal)
        }
    }

    fun getHRNoti(): Boolean {
        val enable = preferUtil.getMp301HRNoti()
        Timber.v("getHRNoti : $enable")

        return enable
    }

    fun setHRNoti(enable: Boolean) {
        // This only stores the flag locally and sends no command to the watch.
        preferUtil.setMp301HRNoti(enable)
        Timber.v("setHRNoti : $enable")
    }

    fun setHRNotiMax(enable:Boolean, max:Int){
        // The max is saved before the check, so a disabled call still overwrites the stored value.
        // A max of -1 is treated the same as disabled, and the enable flag itself is not stored.
        preferUtil.setMp301HRNotiMax(max)
        if(enable && max != -1) {
            // Only the first byte returned by Converter.IntToByte(max, 1) is sent.
            mCRPBleConnection?.setMaxHeartRate(Converter.IntToByte(max, 1)[0], true)
            Timber.v("setHRNotiMax : true, $max")
        }
        else{
            mCRPBleConnection?.setMaxHeartRate(Converter.IntToByte(0, 1)[0], false)
            Timber.v("setHRNotiMax : false, $max")
        }
    }

    fun getHRNotiMax(): Int{
        return preferUtil.getMp301HRNotiMax()
    }

    fun setAlarmSetting(list: List<CRPAlarmInfo>){
        // Each alarm is sent in list order as a separate command. An empty list sends nothing, and
        // the alarms are not saved in preferences.
        for (alarmInfo in list) {
            mCRPBleConnection?.sendAlarm(alarmInfo)
        }
    }
}

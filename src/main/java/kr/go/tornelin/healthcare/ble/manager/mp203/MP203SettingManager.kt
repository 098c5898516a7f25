/*
 * Pushes MP203 watch settings to the device through a UteBleConnection and mirrors each choice
 * into PreferUtil, so the getters read back phone-side values and never query the watch. Most
 * setters build a fresh SDK info object, send it through the nullable connection, and then save.
 * When the connection is null, the device call is skipped silently but the preference is still
 * written. setWalkGoal, setHRNotiMax and setHRNotiMin save before sending, while setHRNoti only
 * saves. setHeartRateAlarmAndMax and setHRNotiMax both write the device's highest-rate field, so
 * whichever runs last wins on the watch.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import android.content.Context

import com.yc.utesdk.bean.DeviceParametersInfo
import com.yc.utesdk.bean.DoNotDisturbInfo
import com.yc.utesdk.bean.UnitHourFormatInfo
import com.yc.utesdk.ble.open.DeviceMode
import com.yc.utesdk.ble.open.UteBleConnection
import com.yc.utesdk.listener.DeviceMusicListener

import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.ble.model.GoalWalk
import kr.go.tornelin.healthcare.ble.model.ManualDefaultSetting
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.util.PreferUtil

import timber.log.Timber

/**
 * Both music listeners come from the caller, and music control is toggled by swapping one for the
 * other rather than by clearing the listener.
 */
class MP203SettingManager(
    private val context: Context,
    private val mUteConnection: UteBleConnection?,
    private val deviceMusicListener: DeviceMusicListener,
    private val nullDeviceMusicListener: DeviceMusicListener
) {
    /**
     * Holds every persisted setting this class reads or writes, keyed by the setter and getter
     * pairs below.
     */
    private val preferUtil: PreferUtil = PreferUtil.instance(context)

    /**
     * 시간 형식 설정 (24시간/12시간)
     */
    fun setTimeFormat(displayClockFormat: DisplayClockFormat) {
        // A new info object is built on each call, so only the unit and hour format set here are
        // sent.
        val unitHourFormatInfo = UnitHourFormatInfo()
        // 단위 설정 값: 0x01
        unitHourFormatInfo.setDeviceUnit(0x01)
        // 시간포맷 설정: 0x00(12H), 0x01(24H)
        val mp203TimeFormat = when (displayClockFormat) {
            DisplayClockFormat.HOUR_24 -> 0x01
            DisplayClockFormat.HOUR_12 -> 0x00
        }
        unitHourFormatInfo.setDeviceHourFormat(
            mp203TimeFormat
        )

        // SDK UTE에 설정 요청
        mUteConnection?.setDeviceUnitHourFormat(unitHourFormatInfo)

        // 스마트폰 내부에 저장
        val savedTimeFormat = if (displayClockFormat == DisplayClockFormat.HOUR_24) "24H" else "12H"
        // The format is stored as the strings 24H or 12H, which getTimeFormat turns back into the
        // enum.
        preferUtil.setMp203TimeFormat(savedTimeFormat)
        Timber.v("Time format set and saved to SharedPreferences: $savedTimeFormat")
    }

    /**
     * 시간 형식 가져오기 (24시간/12시간)
     */
    fun getTimeFormat(): DisplayClockFormat {
        val format = preferUtil.getMp203TimeFormat()
        // Only an exact 24H maps to HOUR_24, so any other stored string yields HOUR_12.
        return when (format) {
            "24H" -> DisplayClockFormat.HOUR_24
            else -> DisplayClockFormat.HOUR_12
        }
    }

    /**
     * 음악 제어 설정
     */
    fun setMusicControl(isMusicEnabled: Boolean) {
        // 음악 제어 Callback 설정: 켜기(deviceMusicListener), 끄기(nullDeviceMusicListener)
        if (isMusicEnabled) {
            // The enabled state swaps in the real listener, while the disabled state installs the
            // no-op one passed in at construction.
            mUteConnection?.setDeviceMusicListener(deviceMusicListener)
        } else {
            mUteConnection?.setDeviceMusicListener(nullDeviceMusicListener)
        }

        // 스마트폰 내부에 저장
        preferUtil.setMp203MusicControl(isMusicEnabled)
        Timber.v("Music control set and saved to SharedPreferences: $isMusicEnabled")
    }

    /**
     * 음악 제어 상태 가져오기
     */
    fun isMusicControlEnabled(): Boolean {
        return preferUtil.isMp203MusicControlEnabled()
    }

    /**
     * 손목 라이트 설정
     */
    fun setWristLight(isEnabled: Boolean) {
        // 손목 라이트 설정: 0x01(켜기), 0x00(끄기)
        val deviceParametersInfo = DeviceParametersInfo()
        // Only the raise-hand switch is set on this fresh parameters object before it is synced.
        deviceParametersInfo.setRaiseHandBrightScreenSwitch(if (isEnabled) 0x01 else 0x00)
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)

        // 스마트폰 내부에 저장
        preferUtil.setMp203WristLightEnabled(isEnabled)
        Timber.v("Wrist light set and saved to SharedPreferences: $isEnabled")
    }

    /**
     * 손목 라이트 상태 가져오기
     */
    fun isWristLightEnabled(): Boolean {
        return preferUtil.isMp203WristLightEnabled()
    }

    /**
     * 심박수 제어 초기 설정
     */
    fun initMp203FirstHeartRateControl(mac: String) {
        // 첫 연결자만 초기 설정해야함
        if (preferUtil.isMp203FirstHeartRateControl(mac)) {
            // Once the flag is stored for this MAC, later calls return here and leave the user's
            // heart-rate choice untouched.
            Timber.v("initMp203FirstHeartRateControl : 최초 연결 아님, $mac")
            return
        }
        Timber.v("initMp203FirstHeartRateControl : 최초 연결, $mac")
        // The flag is recorded per MAC before turning auto-check off, so each newly connected
        // watch gets the off default exactly once.
        preferUtil.setMp203FirstHeartRateControl(true, mac)

        // 심박수 자동 체크 끄기
        setHeartRateControl(false)
    }

    /**
     * 심박수 자동 체크 설정
     */
    fun setHeartRateControl(isEnabled: Boolean) {
        // 심박수 자동 체크 설정
        mUteConnection?.autoTestHeartRate(isEnabled)


        // 스마트폰 내부에 저장
        preferUtil.setMp203HeartRateControlEnabled(isEnabled)
        Timber.v("Heart rate control set and saved to SharedPreferences: $isEnabled")
    }

    /**
     * 심박수 자동 체크 상태 가져오기
     */
    fun isHeartRateControlEnabled(): Boolean {
        return preferUtil.isMp203HeartRateControlEnabled()
    }

    /**
     * 심박수 경고 설정
     */
    fun setHeartRateAlarmAndMax(enable: Boolean, max: Int) {
        // 심박수 최대값 및 경고 스위치 설정
        val deviceParametersInfo = DeviceParametersInfo()
        // The max value is sent even when the alarm is off, and only the switch byte changes
        // between 0x01 and 0x00.
        deviceParametersInfo.setHighestRateAndSwitch(max, if (enable) 0x01 else 0x00)
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)

        // 스마트폰 내부에 저장
        preferUtil.setMp203HeartRateAlarm(enable)
        preferUtil.setMp203HeartRateMax(max)
        Timber.v("setHeartRateAlarm : $enable, $max")
    }

    fun getHeartRateAlarm(): Boolean {
        return preferUtil.isMp203HeartRateAlarm()
    }

    fun getHeartRateMax(): Int {
        // This returns the max saved by setHeartRateAlarmAndMax.
        return preferUtil.isMp203HeartRateMax()
    }

    /**
     * 워치 찾기
     */
    fun findWatch() {
        // 워치 진동 2회
        mUteConnection?.makeDeviceVibration(2)

        Timber.v("findWatch")

        // check only logs two capability flags and does not change the watch.
        check()
    }

    /**
     * 방해금지 설정
     */
    fun setDoNotDistrub(night: DefaultSettingData.Night) {
        // 기능 플래그 8: 방해금지
        if (!DeviceMode.isHasFunction_1(8)) {
            // Returning here also skips the save, so the stored night setting keeps its previous
            // value on watches without this function.
            Timber.v("setDoNotDistrub not support")
            return
        }

        if (night.displayEnabled) {
            val startTime = night.timeData?.startTime
            // PM hours are shifted by 12 into the 24-hour value the device takes, so 10 PM becomes
            // 22, 12 PM stays 12 and 12 AM becomes 0. A missing time or hour becomes 0.
            val startHour: Int =
                if (startTime?.ampm == AmPm.PM) startTime.hour % 12 + 12 else (startTime?.hour ?: 0) % 12
            val startMinute: Int = startTime?.minute ?: 0

            val endTime = night.timeData?.endTime
            // Start and end are converted independently, so an overnight window such as 10 PM to 7
            // AM is sent as 22:00 to 07:00 without any wrap handling.
            val endHour: Int =
                if (endTime?.ampm == AmPm.PM) endTime.hour % 12 + 12 else (endTime?.hour ?: 0) % 12
            val endMinute: Int = endTime?.minute ?: 0

            val doNotDisturbInfo =
                DoNotDisturbInfo(
                    0x01,
                    0x01,
                    0x01,
                    0x01,
                    startHour,
                    startMinute,
                    endHour,
                    endMinute
                )
            mUteConnection?.doNotDisturb(doNotDisturbInfo)
        } else {
            // Disabling sends -1 in all eight fields instead of the 0x01 flags and the hours.
            val doNotDisturbInfo =
                DoNotDisturbInfo(
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                    -1,
                )
            mUteConnection?.doNotDisturb(doNotDisturbInfo)
        }

        // The night setting is saved after either branch, so the stored displayEnabled follows the
        // request whenever the function is supported.
        val mp203Night = ManualDefaultSetting.Night.create(night)

        // 스마트폰 내부에 저장
        preferUtil.setMp203Night(mp203Night)
        Timber.v("setDoNotDistrub : $mp203Night")
    }

    fun isDoNotDistrub(): DefaultSettingData.Night {
        val mp203Night = preferUtil.getMp203Night()
        Timber.v("isDoNotDistrub : $mp203Night")
        // If nothing has been stored yet, a default ManualDefaultSetting.Night is converted
        // instead.
        return DefaultSettingData.Night.create(mp203Night ?: ManualDefaultSetting.Night())
    }

    fun check() {
        // Both results are only logged, and nothing here is returned or saved.
        val savingState = DeviceMode.isHasFunction_2(65536)// 절전모드
        val doNoting = DeviceMode.isHasFunction_1(8)// 방해금지

        Timber.v(" • check saving mode : $savingState")
        Timber.v(" • check do not distrub : $doNoting")
    }

    fun setWalkGoal(enable: Boolean, goal: Int) {
        // 스마트폰 내부에 저장
        preferUtil.setMp203WalkGoal(enable)
        // The values are saved before the device call, so the stored goal changes even when the
        // connection is null.
        preferUtil.setMp203WalkGoalValue(goal)

        // 목표 설정: 운동유형, 목표 유무, 달성치
        mUteConnection?.setTodayTarget(
            4,
            enable,
            goal
        )

        Timber.v("setWalkGoal : $enable, $goal")
    }

    fun isWalkGoal(): GoalWalk {
        val isEnabled = preferUtil.getMp203WalkGoal()
        val goal = preferUtil.getMp203WalkGoalValue()
        Timber.v("isWalkGoal : $isEnabled, $goal")
        // The goal value is returned in both cases, and only the Y or N flag reflects whether it
        // is enabled.
        return if (isEnabled) GoalWalk("Y", goal) else GoalWalk("N", goal)
    }

    fun getHRNoti(): Boolean {
        val enable = preferUtil.getMp203HRNoti()
        Timber.v("getHRNoti : $enable")
        return enable
    }

    /**
     * Only the preference is written here; the watch thresholds are sent by setHRNotiMax and
     * setHRNotiMin.
     */
    fun setHRNoti(enable: Boolean) {
        // 스마트폰 내부에 저장
        preferUtil.setMp203HRNoti(enable)

        Timber.v("setHRNoti : $enable")
    }

    fun getHRNotiMax(): Int {
        return preferUtil.getMp203HRNotiMax()
    }

    fun getHRNotiMin(): Int {
        return preferUtil.getMp203HRNotiMin()
    }

    fun setHRNotiMax(enable: Boolean, max: Int) {
        // 스마트폰 내부에 저장
        preferUtil.setMp203HRNotiMax(max)

        // 심박수 최고 알림: 심박수값
        val deviceParametersInfo = DeviceParametersInfo()
        // A value of -1 forces the switch off but is still passed as the rate. For example,
        // enable=true with max=-1 sends (-1, 0x00). Only max is persisted here, not enable.
        if (enable && (max != -1)) {
            deviceParametersInfo.setHighestRateAndSwitch(max, 0x01)
        } else {
            deviceParametersInfo.setHighestRateAndSwitch(max, 0x00)
        }
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)

        Timber.v("setHRNotiMax : ${deviceParametersInfo.highestRateSwitch}, ${deviceParametersInfo.highestRate} | $enable, $max")
    }

    fun setHRNotiMin(enable: Boolean, min: Int) {
        // 스마트폰 내부에 저장
        preferUtil.setMp203HRNotiMin(min)

        // 심박수 최저 알림: 심박수값
        val deviceParametersInfo = DeviceParametersInfo()
        // This mirrors the max case: min=-1 or enable=false sends switch 0x00 with the given min,
        // and only min is saved.
        if (enable && (min != -1)) {
            deviceParametersInfo.setLowestRateAndSwitch(min, 0x01)
        } else {
            deviceParametersInfo.setLowestRateAndSwitch(min, 0x00)
        }
        mUteConnection?.syncDeviceParameters(deviceParametersInfo)

        Timber.v("setHRNotiMin : ${deviceParametersInfo.lowestRateSwitch}, ${deviceParametersInfo.lowestRate} | $enable, $min")
    }

    companion object {
        private const val TAG = "MP203SettingManager"
    }
}

/*
 * Shows and edits the menstrual-cycle alarm record that BluetoothDeviceManager keeps for the watch
 * named in the launch intent. onCreate sets up the app bar and the row listeners first, then
 * updateSwitch reads the record, renders it through setTextValue and sets the master switch. Each
 * row opens a bottom sheet seeded with the stored value. The public requestMenstruation and
 * requestCalendar apply a chosen value. Every read or write re-fetches the record with
 * getMenstruation, changes it, writes it back with setMenstruation and re-renders, so nothing is
 * cached between calls. Only JOIN_FIT, P_WATCH and SE_HL7 are handled, and for any other watch
 * type every handler does nothing.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import java.util.Locale
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableMenstruationSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

/**
 * As an AppBarLayout it supplies appBarBinding and initAppBarLayout; initViews calls
 * initAppBarLayout itself during onCreate.
 */
class WearableMenstruationSettingActivity :
    BindActivity<ActivityWearableMenstruationSettingBinding>(), AppBarLayout {

    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"

        /**
         * The device name is the only extra, and currentWatch is resolved from it.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            return Intent(context, WearableMenstruationSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
        }
    }

    /**
     * Lazy, so it is built on first use from a handler, after the activity exists.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager(this@WearableMenstruationSettingActivity)
    }

    /**
     * Resolved once, on first access. A missing extra is passed on as an empty name, and every
     * handler acts only if the result is one of the three supported types.
     */
    private val currentWatch by lazy {
        WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "")
    }

    /**
     * The app bar comes from the included layout inside this screen's binding.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.appbar

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableMenstruationSettingBinding {
        return ActivityWearableMenstruationSettingBinding.inflate(layoutInflater)
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.main_sub49)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        // The superclass onCreate runs before anything reads binding.
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor(this)

        // The listeners are attached before updateSwitch sets the switch. Setting a
        // CompoundButton's checked state in code fires its listener when the state changes, so a
        // stored "Y" triggers one write of the same value back to the record.
        initViews()
        updateSwitch()
    }

    /**
     * View 초기화
     */
    private fun initViews() {
        initAppBarLayout()
        initClickListener()
    }

    /**
     * 날짜 데이터로 읽어온 데이터를 한글로 변경
     */
    private fun getHumanDate(it: ManualHealthTrace.Date): String {
        // The record uses the string form "19000101" to mean the date is unset. Otherwise month
        // and day go through toInt to drop leading zeros, so a stored month of "03" shows as 3,
        // while the year is shown exactly as stored.
        return if (it.toString() == "19000101") {
            getString(R.string.not_used_setting)
        } else {
            "${it.year}${getString(R.string.year)} ${it.month.toInt()}${getString(R.string.month)} ${it.day.toInt()}${
                getString(
                    R.string.day
                )
            }"
        }
    }

    /**
     * 월경 설정 데이터를 화면에 표시
     */
    private fun setTextValue(alarm: ManualHealthTrace.MenstrualCycleAlarm) = with(binding) {
        // The detail rows are shown only when isAlarm is exactly "Y". Any other value, including
        // "N", hides them.
        llConfig.visibility =
            if (alarm.isAlarm == "Y") View.VISIBLE else View.GONE
        // "-1" marks a field as unused. Any other string is shown unchanged with a suffix, so "3"
        // becomes 3 followed by the before_day string. The next three fields follow the same rule.
        tvStartValue.text = if (alarm.beforeAlarmDay == "-1") {
            getString(R.string.not_used_setting)
        } else {
            "${alarm.beforeAlarmDay}${getString(R.string.before_day)}"
        }
        tvOvulationValue.text = if (alarm.ovulationAlarmDay == "-1") {
            getString(R.string.not_used_setting)
        } else {
            "${alarm.ovulationAlarmDay}${getString(R.string.before_day)}"
        }

        // The last-period date is formatted by getHumanDate, which has its own unset sentinel.
        tvLastValue.text = getHumanDate(alarm.latestMensesDay)
        tvMenstruationPeriodValue.text = if (alarm.mensesPeriod == "-1") {
            getString(R.string.not_used_setting)
        } else {
            "${alarm.mensesPeriod}${getString(R.string.day)}"
        }
        tvPeriodDurationValue.text = if (alarm.period == "-1") {
            getString(R.string.not_used_setting)
        } else {
            "${alarm.period}${getString(R.string.day)}"
        }
    }

    /**
     * 클릭 리스너 초기화
     */
    private fun initClickListener() = with(binding) {
        // Toggling the switch changes only isAlarm, writes the whole record back and re-renders,
        // which shows or hides llConfig to match.
        swMenstruationTitle.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            it.isAlarm = if (isChecked) "Y" else "N"
                            bluetoothDeviceManager.setMenstruation(it, currentWatch.deviceName)
                            setTextValue(it)
                        }
                }

                else -> {}
            }
        }

        llStart.setOnClickListener {
            // All four picker rows share one fragment tag, so while any picker sheet is open, taps
            // on every picker row are ignored. This also blocks a double tap from stacking two
            // sheets.
            if (supportFragmentManager.findFragmentByTag("WearableMenstruationPickerBottomSheet") != null) return@setOnClickListener

            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            // The sheet opens on the stored value. toInt turns "-1" into -1 and
                            // throws NumberFormatException on any non-numeric string.
                            val dialog = WearableMenstruationPickerBottomSheet.newInstance(
                                Menstruation.START,
                                it.beforeAlarmDay.toInt()
                            )
                            dialog.showAllowingStateLoss(
                                supportFragmentManager,
                                "WearableMenstruationPickerBottomSheet"
                            )
                        }
                }

                else -> {}
            }
        }
        llOvulation.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("WearableMenstruationPickerBottomSheet") != null) return@setOnClickListener

            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            val dialog = WearableMenstruationPickerBottomSheet.newInstance(
                                Menstruation.OVULATION,
                                it.ovulationAlarmDay.toInt()
                            )
                            dialog.showAllowingStateLoss(
                                supportFragmentManager,
                                "WearableMenstruationPickerBottomSheet"
                            )
                        }
                }

                else -> {}
            }
        }
        // The calendar sheet has its own tag, so it is not blocked by an open picker sheet, and a
        // picker is not blocked by it.
        llLast.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("WearableMenstruationCalendarBottomSheet") != null) return@setOnClickListener

            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            // The stored year, month and day strings are parsed to ints to seed
                            // the calendar, so a non-numeric field throws NumberFormatException
                            // here.
                            val dialog = WearableMenstruationCalendarBottomSheet.newInstance(
                                it.latestMensesDay.year.toInt(),
                                it.latestMensesDay.month.toInt(),
                                it.latestMensesDay.day.toInt()
                            )
                            dialog.showAllowingStateLoss(
                                supportFragmentManager,
                                "WearableMenstruationCalendarBottomSheet"
                            )
                        }
                }

                else -> {}
            }
        }

        // The PERIOD picker is seeded from mensesPeriod, while the DURATION row below uses period.
        llMenstruationPeriod.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("WearableMenstruationPickerBottomSheet") != null) return@setOnClickListener

            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            val dialog = WearableMenstruationPickerBottomSheet.newInstance(
                                Menstruation.PERIOD,
                                it.mensesPeriod.toInt()
                            )
                            dialog.showAllowingStateLoss(
                                supportFragmentManager,
                                "WearableMenstruationPickerBottomSheet"
                            )
                        }
                }

                else -> {}
            }
        }
        llPeriodDuration.setOnClickListener {
            if (supportFragmentManager.findFragmentByTag("WearableMenstruationPickerBottomSheet") != null) return@setOnClickListener

            when (currentWatch) {
                WatchType.JOIN_FIT,
                WatchType.P_WATCH,
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                        .also {
                            val dialog = WearableMenstruationPickerBottomSheet.newInstance(
                                Menstruation.DURATION,
                                it.period.toInt()
                            )
                            dialog.showAllowingStateLoss(
                                supportFragmentManager,
                                "WearableMenstruationPickerBottomSheet"
                            )
                        }
                }

                else -> {}
            }
        }
    }

    /**
     * 월경 스위치 업데이트
     */
    private fun updateSwitch() = with(binding) {
        // For unsupported watches the switch is left off, and the value texts keep whatever the
        // layout shows by default.
        val isChecked = when (currentWatch) {
            WatchType.JOIN_FIT,
            WatchType.P_WATCH,
            WatchType.SE_HL7 -> {
                // The same fetched record is rendered and then tested for isAlarm == "Y", so the
                // texts and the switch come from one read.
                bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName).also {
                    setTextValue(it)
                }.isAlarm == "Y"
            }

            else -> false
        }

        // The listener from initClickListener is already attached, so this assignment can start
        // the write described in onCreate.
        swMenstruationTitle.isChecked = isChecked
    }

    /**
     * 월경 설정 데이터 요청
     */
    fun requestMenstruation(menstruationType: Menstruation, value: Int) {
        // The value is stored as its decimal string, so 5 becomes "5". Setting any field also
        // forces isAlarm to "Y", which turns the alarm on.
        Timber.v(" • requestMenstruation : $menstruationType, $value")
        when (currentWatch) {
            WatchType.JOIN_FIT,
            WatchType.P_WATCH,
            WatchType.SE_HL7 -> {
                bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                    .also { menstruation ->
                        menstruation.isAlarm = "Y"

                        when (menstruationType) {
                            Menstruation.START -> menstruation.beforeAlarmDay = value.toString()
                            Menstruation.OVULATION -> {
                                menstruation.ovulationAlarmDay = value.toString()
                            }

                            // LAST_DATE leaves the lambda early, so the record is neither written
                            // nor re-rendered. Dates are applied through requestCalendar instead.
                            Menstruation.LAST_DATE -> return@also
                            Menstruation.PERIOD -> menstruation.mensesPeriod = value.toString()
                            Menstruation.DURATION -> menstruation.period = value.toString()
                            else -> {}
                        }

                        // The whole record is written back, so the fields this call did not touch
                        // keep the values that were just read.
                        bluetoothDeviceManager.setMenstruation(menstruation, currentWatch.deviceName)

                        // Re-rendering from the changed record makes llConfig visible, because
                        // isAlarm is now "Y".
                        setTextValue(menstruation)
                    }
            }

            else -> {}
        }
    }

    /**
     * 칼리더 설정 데이터 요청
     */
    fun requestCalendar(year: Int, month: Int, day: Int) {
        // As with requestMenstruation, watches outside the three supported types are ignored and
        // nothing is logged.
        when (currentWatch) {
            WatchType.JOIN_FIT,
            WatchType.P_WATCH,
            WatchType.SE_HL7 -> {
                Timber.v(" • requestCalendar : $year, $month, $day")
                bluetoothDeviceManager.getMenstruation(deviceName = currentWatch.deviceName)
                    .also {
                        // Picking a date also enables the alarm.
                        it.isAlarm = "Y"
                        // The date fields are zero-padded to fixed width: year 987, month 3 and
                        // day 7 become "0987", "03" and "07". getHumanDate and the calendar
                        // seeding both parse these strings back with toInt.
                        it.latestMensesDay.year =
                            String.format(Locale.getDefault(), "%04d", year)
                        it.latestMensesDay.month =
                            String.format(Locale.getDefault(), "%02d", month)
                        it.latestMensesDay.day = String.format(Locale.getDefault(), "%02d", day)
                        // The write happens before the re-render, so the screen shows what was
                        // just sent to the device manager.
                        bluetoothDeviceManager.setMenstruation(it, currentWatch.deviceName)
                        setTextValue(it)
                    }
            }

            else -> {}
        }
    }
}

/*
 * Shows and edits the stress alarm of one connected wearable, picked by the device name passed in
 * the launch intent. On create it reads the stored alarm from BluetoothDeviceManager, sets the
 * switch and fills the value rows through setTextValue. Each row opens a tagged bottom sheet
 * seeded with the current value. The public requestTime, requestDaily and requestPicker methods
 * each re-read the alarm, force it on, change one field, save it with setStress and redraw. Only
 * JOIN_FIT, P_WATCH and SE_HL7 are handled; for any other watch type every handler does nothing
 * and the switch shows off.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.model.ManualHealthTrace
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableStressSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class WearableStressSettingActivity : BindActivity<ActivityWearableStressSettingBinding>(), AppBarLayout {
    private val bluetoothDeviceManager by lazy {
        BluetoothDeviceManager(this@WearableStressSettingActivity)
    }

    /**
     * Lazy, so the intent is read once, on first use. A missing extra becomes an empty string
     * before it is mapped to a WatchType, so this never sees null.
     */
    private val currentWatch: WatchType by lazy {
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        WatchType.getWatchTypeFromDeviceName(deviceName)
    }

    /**
     * The AppBarLayout helpers used in initAppBarLayout work on this included app bar view.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableStressSettingBinding {
        return ActivityWearableStressSettingBinding.inflate(layoutInflater)
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_health_setting_stress)
        // The back icon goes through onBackPressedDispatcher, so it behaves the same as the system
        // back action.
        addMenuToLeft(AppBarMenu.IconStyle(
            iconRes = R.drawable.ic_back_black,
            onClick = {
                onBackPressedDispatcher.onBackPressed()
            }
        ))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        // 초기화
        initViews()
        // 데이터 표시
        updateSwitch()
    }

    private fun initViews() {
        initAppBarLayout()
        initClickListener()
    }

    /**
     * Redraws every row from one alarm object. It is called after each change, so the screen
     * always shows what was just saved.
     */
    private fun setTextValue(alarm: ManualHealthTrace.StressWarningAlarm) {
        // Only the exact string "Y" counts as on. "N" or any other value hides the whole
        // configuration block.
        val isAlarm = alarm.isAlarm == "Y"
        binding.llConfig.visibility = if (isAlarm) View.VISIBLE else View.GONE
        
        // set texts
        binding.tvStartValue.text = alarm.startTime.toString()
        binding.tvEndValue.text = alarm.endTime.toString()
        // The day flags are turned into readable text by CommonUtil.getHumanDate.
        binding.tvWeekValue.text = CommonUtil.getHumanDate(alarm.days)
        // "-1" means the interval is unused. Any other value is shown as the raw number followed
        // by the every_minute text, so "30" is displayed as 30 plus that suffix.
        binding.tvIntervalValue.text = if (alarm.alarmInterval == "-1") {
            getString(R.string.not_used_setting)
        } else {
            "${alarm.alarmInterval}${getString(R.string.every_minute)}"
        }
        // The threshold uses the same "-1" rule. Otherwise the stored string is shown as it is,
        // without a unit.
        binding.tvCriticalValue.text = if (alarm.stressThresholdValue == "-1") {
            getString(R.string.not_used_setting)
        } else {
            alarm.stressThresholdValue
        }
    }

    private fun initClickListener() {
        // Toggling changes only isAlarm. Times, days, interval and threshold are saved unchanged
        // along with it.
        binding.swStressTitle.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    item.isAlarm = if (isChecked) "Y" else "N"
                    bluetoothDeviceManager.setStress(item, currentWatch.deviceName)
                    setTextValue(item)
                }
                else -> {}
            }
        }
        binding.llStart.setOnClickListener {
            // If a sheet with this tag is already attached, the tap is ignored, so quick repeated
            // taps do not stack sheets. Start and end share one tag, so only one time picker can
            // be open.
            val fragment = supportFragmentManager.findFragmentByTag("WearableStressTimePickerBottomSheet")
            if (fragment != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    // The sheet is seeded with the stored start time and told which end it edits.
                    // StartEnd.START comes back through requestTime.
                    WearableStressTimePickerBottomSheet.newInstance(item.startTime, StartEnd.START)
                        .showAllowingStateLoss(supportFragmentManager, "WearableStressTimePickerBottomSheet")
                }
                else -> {}
            }
        }
        binding.llEnd.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("WearableStressTimePickerBottomSheet")
            if (fragment != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    WearableStressTimePickerBottomSheet.newInstance(item.endTime, StartEnd.END)
                        .showAllowingStateLoss(supportFragmentManager, "WearableStressTimePickerBottomSheet")
                }
                else -> {}
            }
        }
        binding.llWeek.setOnClickListener {
            // The day sheet gets the current day flags, and its result is applied by requestDaily.
            val fragment = supportFragmentManager.findFragmentByTag("WearableStressDailyBottomSheet")
            if (fragment != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    WearableStressDailyBottomSheet.newInstance(item.days)
                        .showAllowingStateLoss(supportFragmentManager, "WearableStressDailyBottomSheet")
                }
                else -> {}
            }
        }
        binding.llInterval.setOnClickListener {
            // Interval and critical share one picker tag, so only one of them can be open at a
            // time.
            val fragment = supportFragmentManager.findFragmentByTag("WearableStressPickerBottomSheet")
            if (fragment != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    // toInt throws if the stored interval is not an integer string. The unused
                    // value "-1" is passed to the picker as -1.
                    WearableStressPickerBottomSheet.newInstance(StressType.INTERVAL, item.alarmInterval.toInt())
                        .showAllowingStateLoss(supportFragmentManager, "WearableStressPickerBottomSheet")
                }
                else -> {}
            }
        }
        binding.llCritical.setOnClickListener {
            val fragment = supportFragmentManager.findFragmentByTag("WearableStressPickerBottomSheet")
            if (fragment != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                    val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                    // StressType.THRESHOLD tells the shared picker to edit the threshold instead
                    // of the interval.
                    WearableStressPickerBottomSheet.newInstance(StressType.THRESHOLD, item.stressThresholdValue.toInt())
                        .showAllowingStateLoss(supportFragmentManager, "WearableStressPickerBottomSheet")
                }
                else -> {}
            }
        }
    }

    private fun updateSwitch() {
        // For unsupported watches the switch is set off and setTextValue is never called, so the
        // rows keep their layout defaults.
        binding.swStressTitle.isChecked = when (currentWatch) {
            WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                val isAlarm = item.isAlarm == "Y"
                setTextValue(item)
                isAlarm
            }
            else -> false
        }
    }

    /**
     * Any time edit also sets isAlarm to "Y", so choosing a time turns the alarm on and shows the
     * configuration block even if it was off.
     */
    fun requestTime(type: StartEnd, time: ManualHealthTrace.Time) {
        Timber.v(" • requestTime : $type, $time")
        when (currentWatch) {
            WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                item.isAlarm = "Y"
                when (type) {
                    StartEnd.START -> {
                        item.startTime = time
                    }
                    StartEnd.END -> {
                        item.endTime = time
                    }
                }
                // The whole alarm object is written back, not just the changed time.
                bluetoothDeviceManager.setStress(item, currentWatch.deviceName)
                setTextValue(item)
            }
            else -> {}
        }
    }

    /**
     * The list is stored as given, with no check of its length. It is then formatted for display
     * by setTextValue.
     */
    fun requestDaily(days: List<Boolean>) {
        when (currentWatch) {
            WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                Timber.v(" • requestDaily : $days")
                val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                item.isAlarm = "Y"
                item.days = days
                bluetoothDeviceManager.setStress(item, currentWatch.deviceName)
                setTextValue(item)
            }
            else -> {}
        }
    }

    /**
     * Numbers are stored as strings. For example, INTERVAL with value 10 saves "10", which
     * setTextValue shows with the every_minute suffix.
     */
    fun requestPicker(type: StressType, value: Int) {
        when (currentWatch) {
            WatchType.JOIN_FIT, WatchType.P_WATCH, WatchType.SE_HL7 -> {
                Timber.v(" • requestPicker : $type, $value")
                val item = bluetoothDeviceManager.getStress(currentWatch.deviceName)
                item.isAlarm = "Y"
                when (type) {
                    StressType.INTERVAL -> {
                        item.alarmInterval = value.toString()
                    }
                    StressType.THRESHOLD -> {
                        item.stressThresholdValue = value.toString()
                    }
                }
                bluetoothDeviceManager.setStress(item, currentWatch.deviceName)
                setTextValue(item)
            }
            else -> {}
        }
    }

    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"

        /**
         * Builds the only intent shape this screen reads. Without the device name, currentWatch is
         * resolved from an empty string.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            val intent = Intent(context, WearableStressSettingActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_NAME, deviceName)
            return intent
        }
    }
}

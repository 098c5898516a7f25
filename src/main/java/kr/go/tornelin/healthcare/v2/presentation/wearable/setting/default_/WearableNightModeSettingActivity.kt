/*
 * Lets the user switch a paired watch's night mode on or off, pick its start and end times, and
 * sends each change to the watch. On create, the current setting is read from the manager picked
 * by the watch type named in the intent and handed to the view model. The switch and time rows
 * then write back through the view model. Two lifecycle-bound collectors follow: one redraws the
 * switch, time group and time labels from the view model's data, and the other sends each non-null
 * update event to the watch through the same routing used for the read.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.MaterialTimePicker.INPUT_MODE_KEYBOARD
import com.google.android.material.timepicker.TimeFormat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.ble.model.DefaultSettingData
import kr.go.tornelin.healthcare.ble.model.alarm.AmPm
import kr.go.tornelin.healthcare.ble.model.alarm.Time
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableNightModeSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import timber.log.Timber

class WearableNightModeSettingActivity :
    BindActivity<ActivityWearableNightModeSettingBinding>(),
    AppBarLayout {

    companion object {
        private const  val DEVICE_NAME = "DEVICE_NAME"

        private const val PICKER_TAG = "PICKER_TAG"

        /**
         * Builds the launch intent for this screen. Without this extra, currentWatch is resolved
         * from an empty string.
         */
        fun getIntent(context: Context, deviceName: String): Intent =
            Intent(context, WearableNightModeSettingActivity::class.java).apply {
                putExtra(DEVICE_NAME, deviceName)
            }
    }

    private val viewModel by viewModels<WearableNightModeViewModel>()

    /**
     * Resolved once, on first access, from the intent extra. A missing extra is passed on as an
     * empty string, and any type outside the three handled groups turns both reading and writing
     * into no-ops.
     */
    private val currentWatch: WatchType by lazy {
        WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(DEVICE_NAME) ?: "")
    }

    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager(this)
    }

    /**
     * Nullable, as is the MP-203 manager below. When either is null, its read and write branches
     * silently do nothing.
     */
    private val mp301SettingManager: MP301SettingManager? by lazy {
        bluetoothDeviceManager.getMp301SettingManager()
    }

    private val mp203SettingManager: MP203SettingManager? by lazy {
        bluetoothDeviceManager.getMp203SettingManager()
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableNightModeSettingBinding =
        ActivityWearableNightModeSettingBinding.inflate(layoutInflater)

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_default_setting_night_mode)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = onBackPressedDispatcher::onBackPressed
            )
        )
    }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.appbar

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)

        setStatusBarWhiteColor()

        initValue()
        initViews()
        collectState()
        collectEvent()
    }

    /**
     * Seeds the view model with the setting stored on the watch. For the MP models, a null result
     * leaves the view model untouched, while the remaining handled types always pass their value
     * on.
     */
    private fun initValue() {
        when (currentWatch) {
            WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                mp203SettingManager?.isDoNotDistrub()?.let { viewModel.setData(it) }
            }

            WatchType.MP_301_GREY, WatchType.MP_301_BLACK, WatchType.MP_301_PINK -> {
                mp301SettingManager?.getNightMode()?.let { viewModel.setData(it) }
            }

            WatchType.JOIN_FIT,
            WatchType.P_WATCH,
            WatchType.SE_HL7,
            WatchType.SE_HL5,
            -> {
                // These types use the shared device manager keyed by device name, not a per-model
                // setting manager.
                val nightMode = bluetoothDeviceManager.isNight(currentWatch.deviceName)
                viewModel.setData(nightMode)
            }
            else -> {
                //ignore
            }
        }
    }

    private fun initViews() {
        initAppBarLayout()

        binding.swNightModeSetting.setOnCheckedChangeListener { _, isChecked ->
            viewModel.setAllowNightMode(isChecked)
        }

        // Opens the picker at the stored start time, or at the view model's default when none is
        // set. Confirming passes the picker's hour and minute to the view model.
        binding.llStartTimeSetting.setOnClickListener {
            val startTime = viewModel.data.value?.timeData?.startTime
                ?: viewModel.getDefaultStartTime()

            showTimePicker(startTime) { hour, minute ->
                viewModel.setStartTime(hour, minute)
            }
        }

        binding.llEndTimeSetting.setOnClickListener {
            val endTime = viewModel.data.value?.timeData?.endTime
                ?: viewModel.getDefaultEndTime()

            showTimePicker(endTime) { hour, minute ->
                viewModel.setEndTime(hour, minute)
            }
        }
    }

    private fun collectState() {
        viewModel.data // update ui
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Both the switch and the time group follow displayEnabled, so a null state
                // unchecks the switch and hides the times.
                binding.swNightModeSetting.isChecked =
                    it?.displayEnabled == true
                binding.groupTimeSetting.isVisible =
                    it?.displayEnabled == true

                // Only Night data carries times. Other setting types and a missing timeData leave
                // the labels as they were.
                if (it !is DefaultSettingData.Night) return@onEach
                val timeData = it.timeData ?: return@onEach

                setUpTime(
                    binding.tvStartTimeSetting,
                    timeData.startTime ?: viewModel.getDefaultStartTime()
                )
                setUpTime(
                    binding.tvEndTimeSetting,
                    timeData.endTime ?: viewModel.getDefaultEndTime()
                )
            }.launchIn(lifecycleScope)
    }

    private fun collectEvent() {
        viewModel.updateDataEvent
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Null events are dropped, so nothing is written to the watch for them.
                it ?: return@onEach
                Timber.v("updateDataEvent : $it")

                // Mirrors the routing in initValue, so each write goes back to the source the
                // value was read from.
                when (currentWatch) {
                    WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                        mp203SettingManager?.setDoNotDistrub(it)
                    }
                    WatchType.MP_301_GREY, WatchType.MP_301_BLACK, WatchType.MP_301_PINK -> {
                        mp301SettingManager?.setNightMode(it)
                    }
                    WatchType.JOIN_FIT,
                    WatchType.P_WATCH,
                    WatchType.SE_HL7,
                    WatchType.SE_HL5,
                    -> {
                        bluetoothDeviceManager.setNight(it, currentWatch.deviceName)
                    }
                    else -> {
                        // ignore
                    }

                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showTimePicker(time: Time, onPositiveButtonClick: (Int, Int) -> Unit) {
        // Time keeps the hour together with an AmPm flag, so the hour is converted with
        // DateUtils.toTime24Hour before being passed to the builder. The picker shows a 12-hour
        // clock and opens in keyboard input mode.
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_12H)
            .setHour(DateUtils.toTime24Hour(time.hour, time.ampm == AmPm.AM))
            .setMinute(time.minute)
            .setInputMode(INPUT_MODE_KEYBOARD)
            .build()

        // Hour and minute are read from the picker when the positive button is pressed, so the
        // callback gets the user's final choice.
        picker.addOnPositiveButtonClickListener {
            onPositiveButtonClick(picker.hour, picker.minute)
        }

        // The tag is fixed, so each open adds another picker under the same tag.
        picker.show(
            supportFragmentManager,
            PICKER_TAG
        )
    }

    private fun setUpTime(textView: TextView, time: Time) {
        // Produces "<am/pm label> h:mm". The hour is reduced mod 12, with 0 shown as 12, and the
        // minute is zero-padded. For example, PM with hour 12 and minute 5 shows as the pm label
        // followed by 12:05, and hour 13 shows as 1.
        val am_pm = getString(if (time.ampm == AmPm.PM) R.string.pm else R.string.am)
        val hour = if (time.hour % 12 != 0) time.hour % 12 else 12
        val minute = String.format("%02d", time.minute)

        textView.text = "$am_pm $hour:$minute"
    }
}

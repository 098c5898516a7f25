package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableHeartRateSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health.WearableHeartRatePickerBottomSheet
import timber.log.Timber

/**
 * Activity for setting heart rate alerts and automatic heart rate control on a wearable device.
 * This Activity allows users to configure heart rate notifications and adjust maximum heart rate thresholds.
 */
class WearableHeartRateSettingActivity : BindActivity<ActivityWearableHeartRateSettingBinding>(), AppBarLayout {

    companion object {
        private const val DEVICE_NAME = "DEVICE_NAME"

        fun getIntent(context: Context, deviceName: String) =
            Intent(context, WearableHeartRateSettingActivity::class.java).apply {
                putExtra(DEVICE_NAME, deviceName)
            }
    }

    /**
     * A missing extra is passed as an empty string, so every call below takes the non-MP203 branch
     * or gets a null manager and leaves the device alone.
     */
    private val currentWatch by lazy { WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(DEVICE_NAME) ?: "") }

    private val bluetoothDeviceManager by lazy { BluetoothDeviceManager(this@WearableHeartRateSettingActivity) }

    /**
     * [currentWatch]가 [WatchType.MP_203_BLACK], [WatchType.MP_203_GREY], [WatchType.MP_203_PINK]인 경우 사용할 manager
     */
    private val mp203SettingManager: MP203SettingManager? by lazy { bluetoothDeviceManager.getMp203SettingManager() }

    /**
     * Binds the layout using view binding.
     *
     * @param layoutInflater the layout inflater to use
     * @return the binding object for the activity
     */
    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableHeartRateSettingBinding {
        return ActivityWearableHeartRateSettingBinding.inflate(layoutInflater)
    }

    /**
     * Initializes the app bar layout with a title and back navigation.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_default_setting_heart_rate_control)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() },
            )
        )
    }

    /**
     * Provides the app bar binding for customizing the app bar layout.
     *
     * @return the app bar binding
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    /**
     * Called when the activity is created. Initializes the view and checks the current switch state for heart rate alerts.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        initViews()
        updateSwitch()
    }

    /**
     * Runs after initViews, so the listeners are already attached. Any isChecked change made here
     * also runs them, which writes the values back through the manager.
     */
    private fun updateSwitch() {
        val isCheck = when (currentWatch) {
            WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                // 195 bpm is shown when there is no manager. The listener and the picker use the
                // same fallback.
                binding.tvMaxValue.text = setTextValue(mp203SettingManager?.getHeartRateMax() ?: 195)
                mp203SettingManager?.getHeartRateAlarm() ?: false
            }
            else -> false
        }
        binding.swHeartRateSetting.isChecked = isCheck
        // This only hides the row. When the switch turns on here, its listener has already made
        // the row visible.
        if (!binding.swHeartRateSetting.isChecked) {
            binding.llHeartRateUpper.visibility = View.GONE
        }
        binding.swHeartRateAuto.isChecked = when (currentWatch) {
            WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                mp203SettingManager?.isHeartRateControlEnabled() ?: false
            }
            else -> false
        }
    }

    /**
     * 현재 최대 심박수 값
     */
    private fun setTextValue(max: Int): String = "$max bpm"

    /**
     * Sets up the UI components and event listeners for controlling heart rate alerts and automatic heart rate adjustments.
     */
    private fun initViews() {
        initAppBarLayout()
        with (binding) {
            // 최대 심박 설정 on/off
            swHeartRateSetting.setOnCheckedChangeListener { _, isChecked->
                val max = mp203SettingManager?.getHeartRateMax() ?: 195
                tvMaxValue.text = setTextValue(max)
                // mp203 최대심박수 설정값 & ON/OFF 값도 실시간 반영
                mp203SettingManager?.setHeartRateAlarmAndMax(isChecked, max)
                if (isChecked) {
                    llHeartRateUpper.visibility = View.VISIBLE
                } else {
                    llHeartRateUpper.visibility = View.GONE
                }
            }
            // 최대 심박 설정 창 띄우기
            llHeartRateUpper.setOnClickListener {
                // A quick second tap would stack another picker, so nothing happens while one with
                // this tag is still attached.
                if (supportFragmentManager.findFragmentByTag("WearableHeartRatePickerBottomSheet") != null) {
                    return@setOnClickListener
                }
                when (currentWatch) {
                    WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                        val max = mp203SettingManager?.getHeartRateMax() ?: 195
                        val pickerBottomSheet = WearableHeartRatePickerBottomSheet.newInstance(max)
                        // This still shows the picker after the activity has saved its state, at
                        // the risk of the sheet not coming back on restore.
                        pickerBottomSheet.showAllowingStateLoss(supportFragmentManager, "WearableHeartRatePickerBottomSheet")
                    }
                    else -> {}
                }
            }
            // 심박 자동 조절 on/off
            swHeartRateAuto.setOnCheckedChangeListener { _, isChecked ->
                // mp203 설정값 & ON/OFF 값도 실시간 반영
                mp203SettingManager?.setHeartRateControl(isChecked)
            }
        }
    }

    /**
     * Turns the max heart rate alarm on with the given value and shows that value.
     */
    fun requestPicker(maxHeartRate: Int) {
        when (currentWatch) {
            WatchType.MP_203_GREY, WatchType.MP_203_BLACK, WatchType.MP_203_PINK -> {
                mp203SettingManager?.setHeartRateAlarmAndMax(true, maxHeartRate) // 최대심박값 설정하면서 ON으로 설정되어야 함
                binding.tvMaxValue.text = setTextValue(maxHeartRate)
            }
            else -> {}
        }
    }
}

/*
 * Shows and edits the heart-rate alert settings for one connected wearable. The device name in the
 * launch intent picks a WatchType, and each handler branches on it. MP203 and MP301 models go
 * through their own setting managers, and PWB600S, SE_HL7, SE_HL5, JOIN_FIT and P_WATCH go through
 * BluetoothDeviceManager keyed by device name. onCreate builds the views and attaches listeners
 * before it restores the switch, so restoring the switch can fire the listener. The max and min
 * rows open a WearableHRMaxMinBottomSheet, and the public requestHRMax and requestHRMin methods
 * write a chosen bpm to the device and refresh the shown value.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.manager.inbody.InBodyManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.databinding.ActivityWearableHrNotiSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

class WearableHRNotiSettingActivity : BindActivity<ActivityWearableHrNotiSettingBinding>(),
    AppBarLayout {

    companion object {
        /**
         * Intent extra key; getIntent writes it and currentWatch reads it, so both must use this
         * same constant.
         */
        private const val EXTRA_DEVICE_NAME: String = "EXTRA_DEVICE_NAME"

        /**
         * Builds the launch intent, carrying the device name that later selects the watch type;
         * without it currentWatch is resolved from an empty string.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            val intent = Intent(context, WearableHRNotiSettingActivity::class.java)
            intent.putExtra(EXTRA_DEVICE_NAME, deviceName)
            return intent
        }
    }

    /**
     * Exposes the included app bar layout to the AppBarLayout helpers, so binding must be inflated
     * before initAppBarLayout runs.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableHrNotiSettingBinding {
        return ActivityWearableHrNotiSettingBinding.inflate(layoutInflater)
    }

    /**
     * Created on first use with this activity as context, and shared by the three lazy managers
     * below and by the generic-device branches.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager(this)
    }

    /**
     * May be null; every use goes through a safe call, so with no manager the MP301 branches fall
     * back to defaults and write nothing.
     */
    private val mp301SettingManager: MP301SettingManager? by lazy {
        bluetoothDeviceManager.getMp301SettingManager() //mp301 제어
    }

    private val mp203SettingManager: MP203SettingManager? by lazy {
        bluetoothDeviceManager.getMp203SettingManager() //mp203 제어
    }

    /**
     * Not read anywhere in this class.
     */
    private val inLabSettingManager: InBodyManager? by lazy {
        bluetoothDeviceManager.getInLabSettingManager()
    }

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_health_setting_hr_noti)
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = {
            onBackPressedDispatcher.onBackPressed()
        }))
    }

    /**
     * Lazy so the intent is read only after the activity exists; a missing extra is passed on as
     * an empty string.
     */
    private val currentWatch: WatchType by lazy {
        WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "")
    }

    /**
     * initViews attaches the switch listener before updateSwitch sets the switch, so restoring a
     * true state runs the listener and fills in the value texts.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor(this)
        initViews()
        updateSwitch()
    }

    private fun initViews() {
        initAppBarLayout()
        initVisibleSetting() //현재 주거니 기기 타입에 따라 최대 최소 심박이 둘다 설정이 가능한 디바이스는 모두 보이게. 최대만 설정 기기는 최대만 보이게.
        initClickListener()
    }

    @SuppressLint("SetTextI18n")
    private fun setTextValue(bpm: Int): String {
        // Turns a bpm into display text; -1 comes from the fallbacks in the switch listener and
        // shows the not-used string, while 120 gives "120 bpm".
        return when (bpm) {
            -1 -> {
                getString(R.string.not_used_setting)
            }
            else -> {
                "$bpm bpm"
            }
        }
    }

    private fun initClickListener() {
        // Saves the on/off state for the current watch family, reads back the stored limits,
        // re-sends them with the new flag and shows or hides the limit rows to match.
        binding.swHRNotiSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_BLACK, //mp203 일때
                WatchType.MP_203_GREY,
                WatchType.MP_203_PINK -> {
                    mp203SettingManager?.setHRNoti(isChecked)
                    // If the manager is null both limits become -1, which is then sent with the
                    // flag and shown as not used.
                    val max: Int = mp203SettingManager?.getHRNotiMax() ?: -1
                    val min: Int = mp203SettingManager?.getHRNotiMin() ?: -1
                    Timber.v(" • swHRNotiSetting : $isChecked, $max, $min")
                    mp203SettingManager?.setHRNotiMax(isChecked, max)
                    mp203SettingManager?.setHRNotiMin(isChecked, min)
                    binding.tvMaxValue.text = setTextValue(max)
                    binding.tvMinValue.text = setTextValue(min)
                    binding.llMax.visibility = if (isChecked) View.VISIBLE else View.GONE
                    binding.llMin.visibility = if (isChecked) View.VISIBLE else View.GONE
                }

                WatchType.MP_301_BLACK, //mp301 일때
                WatchType.MP_301_GREY,
                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.setHRNoti(isChecked)
                    // MP301 handles only a maximum, so only the max row and text are updated here.
                    val max: Int = mp301SettingManager?.getHRNotiMax() ?: -1
                    Timber.v(" • swHRNotiSetting : $isChecked, $max")
                    mp301SettingManager?.setHRNotiMax(isChecked, max)
                    binding.tvMaxValue.text = setTextValue(max)
                    binding.llMax.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                WatchType.PWB600S,
                WatchType.SE_HL7,
                WatchType.SE_HL5,
                WatchType.JOIN_FIT, //joinfit
                WatchType.P_WATCH -> {
                    // Reads the stored setting object, changes only its alarm flag to "Y" or "N",
                    // and writes the whole object back under the same device name.
                    val hrSetting = bluetoothDeviceManager.getHRNoti(currentWatch.deviceName)
                    hrSetting.isAlarm = if (isChecked) "Y" else "N"
                    Timber.v(" • swHRNotiSetting : $isChecked, $hrSetting")
                    bluetoothDeviceManager.setHRNoti(hrSetting, currentWatch.deviceName)
                    binding.tvMaxValue.text =
                        setTextValue(hrSetting.maxHeartRate.toInt())
                    binding.tvMinValue.text =
                        setTextValue(hrSetting.minHeartRate.toInt())
                    binding.llMax.visibility = if (isChecked) View.VISIBLE else View.GONE
                    binding.llMin.visibility = if (isChecked) View.VISIBLE else View.GONE
                }
                else -> {}
            }
        }

        binding.llMax.setOnClickListener {
            // A tagged sheet is already showing, for example after a quick double tap, so a second
            // one is not stacked on top.
            if (supportFragmentManager.findFragmentByTag("WearableHRMaxMinBottomSheet") != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.MP_203_BLACK,
                WatchType.MP_203_GREY,
                WatchType.MP_203_PINK -> {
                    // Falls back to 100 bpm as the sheet's starting value when no MP203 manager is
                    // available.
                    val max = mp203SettingManager?.getHRNotiMax() ?: 100
                    WearableHRMaxMinBottomSheet.newInstance(
                        "max",
                        max
                    )
                        .showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableHRMaxMinBottomSheet"
                        )
                }

                WatchType.MP_301_BLACK,
                WatchType.MP_301_GREY,
                WatchType.MP_301_PINK -> {
                    val max = mp301SettingManager?.getHRNotiMax() ?: 100
                    WearableHRMaxMinBottomSheet.newInstance(
                        "max",
                        max
                    )
                        .showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableHRMaxMinBottomSheet"
                        )
                }

                WatchType.PWB600S,
                WatchType.SE_HL7,
                WatchType.SE_HL5,
                WatchType.JOIN_FIT, //joinfit
                WatchType.P_WATCH -> {
                    // The generic devices start the sheet from the stored max string, parsed as an
                    // integer.
                    val hrSetting = bluetoothDeviceManager.getHRNoti(currentWatch.deviceName)
                    WearableHRMaxMinBottomSheet.newInstance(
                        "max",
                        hrSetting.maxHeartRate.toInt()
                    )
                        .showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableHRMaxMinBottomSheet"
                        )
                }
                else -> {}
            }
        }

        binding.llMin.setOnClickListener {
            // Same duplicate-sheet guard as the max row, using the same tag, so only one max or
            // min sheet is open at a time.
            if (supportFragmentManager.findFragmentByTag("WearableHRMaxMinBottomSheet") != null) return@setOnClickListener
            when (currentWatch) {
                WatchType.SE_HL5,
                WatchType.PWB600S,
                WatchType.SE_HL7,
                WatchType.JOIN_FIT, //joinfit
                WatchType.P_WATCH -> {
                    val hrSetting = bluetoothDeviceManager.getHRNoti(currentWatch.deviceName)
                    WearableHRMaxMinBottomSheet.newInstance(
                        "min",
                        hrSetting.minHeartRate.toInt()
                    )
                        .showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableHRMaxMinBottomSheet"
                        )
                }

                // This branch is left empty so a tap on the min row does nothing for these models.
                WatchType.MP_301_BLACK,
                WatchType.MP_301_GREY,
                WatchType.MP_301_PINK -> {
                    //mp301은 최소 심박 설정 없음
                }

                WatchType.MP_203_BLACK,
                WatchType.MP_203_GREY,
                WatchType.MP_203_PINK -> {
                    // Falls back to 50 bpm as the starting value when no MP203 manager is
                    // available.
                    val minBpm = mp203SettingManager?.getHRNotiMin() ?: 50
                    WearableHRMaxMinBottomSheet.newInstance(
                        "min",
                        minBpm
                    )
                        .showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableHRMaxMinBottomSheet"
                        )
                }

                else -> {}
            }
        }

    }

    /**
     * Sets the switch from the stored alarm state and shows the limit rows only when it is on;
     * types not listed leave it off.
     */
    private fun updateSwitch() {
        binding.swHRNotiSetting.apply {
            isChecked = when (currentWatch) {
                WatchType.MP_203_BLACK,
                WatchType.MP_203_GREY,
                WatchType.MP_203_PINK -> {
                    val soundSetting = mp203SettingManager?.getHRNoti() ?: false
                    binding.llMax.visibility = if (soundSetting) View.VISIBLE else View.GONE
                    binding.llMin.visibility = if (soundSetting) View.VISIBLE else View.GONE
                    soundSetting
                }

                WatchType.MP_301_BLACK,
                WatchType.MP_301_GREY,
                WatchType.MP_301_PINK -> {
                    // MP301 shows only the max row; the min row is hidden by initVisibleSetting.
                    val soundSetting = mp301SettingManager?.getHRNoti() ?: false
                    binding.llMax.visibility = if (soundSetting) View.VISIBLE else View.GONE
                    soundSetting
                }

                WatchType.PWB600S,
                WatchType.SE_HL7,
                WatchType.SE_HL5,
                WatchType.JOIN_FIT, //join fit
                WatchType.P_WATCH -> {
                    // The generic devices keep the alarm state as the string "Y"; any other value,
                    // "N" included, counts as off.
                    val soundSetting =
                        bluetoothDeviceManager.getHRNoti(currentWatch.deviceName).isAlarm == "Y"
                    binding.llMax.visibility = if (soundSetting) View.VISIBLE else View.GONE
                    binding.llMin.visibility = if (soundSetting) View.VISIBLE else View.GONE
                    soundSetting
                }
                else -> false
            }
        }
    }

    private fun initVisibleSetting() {
        // Matches MP301 models by comparing device names case-insensitively rather than through
        // the WatchType values.
        if (currentWatch.deviceName.lowercase() == WatchType.MP_301_GREY.deviceName.lowercase()
            || currentWatch.deviceName.lowercase() == WatchType.MP_301_PINK.deviceName.lowercase()
            || currentWatch.deviceName.lowercase() == WatchType.MP_301_BLACK.deviceName.lowercase()
        ) {
            // Hides the min row for MP301, which has no minimum setting.
            KotlinExtensions.invisible(binding.llMin)
        }
    }

    //최대 심박 요청
    fun requestHRMax(value: Int) {
        // Takes a chosen bpm and always sends it with the enabled flag, so setting a max also
        // turns the alert on at the device level.
        Timber.v(" • requestHRMax : $value")
        when (currentWatch) {
            WatchType.MP_203_BLACK,
            WatchType.MP_203_GREY,
            WatchType.MP_203_PINK -> {
                mp203SettingManager?.setHRNotiMax(true, value)
                binding.tvMaxValue.text = setTextValue(value)
            }

            WatchType.MP_301_BLACK,
            WatchType.MP_301_GREY,
            WatchType.MP_301_PINK -> {
                mp301SettingManager?.setHRNotiMax(true, value)
                binding.tvMaxValue.text = setTextValue(value)
            }

            WatchType.PWB600S,
            WatchType.SE_HL7,
            WatchType.SE_HL5,
            WatchType.JOIN_FIT, //join fit
            WatchType.P_WATCH -> {
                // Read, change and write back: the flag is forced to "Y" and the new max is stored
                // as a string, leaving the min field as it was.
                val hrSetting = bluetoothDeviceManager.getHRNoti(currentWatch.deviceName)
                hrSetting.isAlarm = "Y"
                hrSetting.maxHeartRate = value.toString()
                bluetoothDeviceManager.setHRNoti(hrSetting, currentWatch.deviceName)
                binding.tvMaxValue.text = setTextValue(value)
            }
            else -> {}
        }
    }

    //최소 심박 요청
    fun requestHRMin(value: Int) {
        // MP301 is not listed and falls to the empty branch, so a minimum is never sent to those
        // models.
        when (currentWatch) {
            WatchType.SE_HL5,
            WatchType.PWB600S,
            WatchType.SE_HL7,
            WatchType.JOIN_FIT, //join fit
            WatchType.P_WATCH -> {
                // Works like the max path but writes only the min field, again forcing the alarm
                // flag to "Y".
                val hrSetting = bluetoothDeviceManager.getHRNoti(currentWatch.deviceName)
                hrSetting.isAlarm = "Y"
                hrSetting.minHeartRate = value.toString()
                bluetoothDeviceManager.setHRNoti(hrSetting, currentWatch.deviceName)
                binding.tvMinValue.text = setTextValue(value)
            }

            WatchType.MP_203_BLACK,
            WatchType.MP_203_GREY,
            WatchType.MP_203_PINK -> {
                Timber.v(" • requestHRMin : $value")
                // Sends the minimum with the enabled flag set, as requestHRMax does for the
                // maximum.
                mp203SettingManager?.setHRNotiMin(true, value)
                binding.tvMinValue.text = setTextValue(value)
            }

            else -> {}
        }
    }

}

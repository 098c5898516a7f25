/*
 * Presents the default-settings screen for one paired wearable: it reads the watch's current
 * options into switches, shows only the rows its model supports, and sends user changes back to
 * the device. The model is resolved once from the device name passed in the launching Intent.
 * Every read, click and write branches on that WatchType to reach one of three back ends: the
 * MP203 or MP301 setting manager, the InBody manager, or BluetoothDeviceManager addressed by
 * device name. onCreate fills the switches before any change listener is attached, so loading the
 * screen does not echo stored values back to the watch. Time format and wrist position are picked
 * in bottom sheets, whose results are applied through requestTimeDisplay and
 * requestWristScreenChange, while night mode and heart rate open their own activities.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.ble.manager.inbody.InBodyManager
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203SettingManager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301SettingManager
import kr.go.tornelin.healthcare.ble.model.DisplayClockFormat
import kr.go.tornelin.healthcare.ble.model.WristPosition
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableDefaultSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType

/**
 * Screen activity built on BindActivity for its view binding and on AppBarLayout for the top bar.
 * All per-device state is held in lazily created properties, so no manager is constructed until a
 * branch for the current watch asks for it.
 */
class WearableDefaultSettingActivity :
    BindActivity<ActivityWearableDefaultSettingBinding>(),
    AppBarLayout {

    companion object {
        /**
         * Extra key shared by getIntent and the currentWatch lookup. Both sides must use this same
         * constant, or the device name is not found and the lookup receives an empty name instead.
         */
        private const val DEVICE_NAME = "DEVICE_NAME"

        /**
         * Builds the explicit Intent for opening this screen, carrying the raw device name that
         * currentWatch later maps to a WatchType. For example, getIntent(ctx, name) stores name
         * under DEVICE_NAME and adds nothing else.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            val intent = Intent(context, WearableDefaultSettingActivity::class.java)
            intent.putExtra(DEVICE_NAME, deviceName)
            return intent
        }
    }

    /**
     * Created on first use with this activity as its context. The MP203, MP301 and InBody managers
     * below are all obtained from this one instance, so touching any of them also creates this
     * one.
     */
    private val bluetoothDeviceManager: BluetoothDeviceManager by lazy {
        BluetoothDeviceManager(this)
    }

    /**
     * Nullable, and every use goes through ?. when getMp301SettingManager returns null. In that
     * case the MP301 reads fall back to false, the setters and findWatch calls are skipped, and
     * the time bottom sheet is not opened.
     */
    private val mp301SettingManager: MP301SettingManager? by lazy {
        bluetoothDeviceManager.getMp301SettingManager()
    }

    /**
     * Same null handling as the MP301 manager. A null result leaves the MP203 switches unchecked,
     * skips setMusicControl, setWristLight, findWatch and setTimeFormat, and keeps the time sheet
     * closed.
     */
    private val mp203SettingManager: MP203SettingManager? by lazy {
        bluetoothDeviceManager.getMp203SettingManager()
    }

    /**
     * Non-null, so it is called directly. It serves both InLabWatch and InBodyBand2, which differ
     * here only in which of its settings this screen exposes: time format for the first, wrist
     * position for the second, wrist-raise for both.
     */
    private val inLabSettingManager: InBodyManager by lazy {
        bluetoothDeviceManager.getInLabSettingManager()
    }

    /**
     * Resolved once per activity instance from the DEVICE_NAME extra and then cached by lazy, so
     * every when block in this class sees the same model.
     */
    private val currentWatch: WatchType by lazy {
        // A missing extra is replaced with an empty string rather than null, so the lookup always
        // receives a String. Which WatchType that yields is decided entirely by
        // getWatchTypeFromDeviceName.
        val deviceName = intent.getStringExtra(DEVICE_NAME) ?: ""
        WatchType.getWatchTypeFromDeviceName(deviceName)
    }


    /**
     * Exposes the included app bar from this screen's binding to the AppBarLayout interface.
     * Because it reads binding, it is only usable once the binding exists.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = this.binding.appbar

    /**
     * Supplies BindActivity with the inflated binding for this screen's layout, inflated without a
     * parent view.
     */
    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableDefaultSettingBinding {
        return ActivityWearableDefaultSettingBinding.inflate(layoutInflater)
    }

    /**
     * Sets the title and a single left back icon. It is invoked from initViews, so it runs after
     * the switch states have been loaded.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_default_setting)
        // The icon routes through onBackPressedDispatcher rather than finish(), so any registered
        // back callbacks get a chance to handle the press first.
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }


    /**
     * Order matters here: super.onCreate comes first, then the status bar colour, then
     * updateSwitch, and only then initViews, which attaches the change listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()

        // Runs before initClickListener on purpose. Calling setChecked on a switch that already
        // has a listener would fire that listener and send the just-read value straight back to
        // the watch. Loading the states while no listener exists avoids that.
        updateSwitch()
        initViews()
    }


    /**
     * Builds the UI in three steps: the app bar, the row visibility for the current model, and
     * then the listeners.
     */
    private fun initViews() {
        initAppBarLayout()
        // Visibility is set before the listeners, but listeners are still attached to every row; a
        // hidden row simply cannot be tapped.
        initVisibleSetting()
        initClickListener()
    }


    /**
     * Copies each setting's current value from the matching back end into its switch. Each switch
     * has its own when block because supported models differ per setting, and a model with no
     * branch lands in else and shows unchecked. For example, with PWB600S the music switch hits
     * else and is false, while the wrist-raise switch reads bluetoothDeviceManager.isWristOn with
     * PWB600S's deviceName.
     */
    private fun updateSwitch() {
        binding.swMusicSetting.setChecked(
            when (currentWatch) {
                // The three MP203 colour variants share one manager and so always give the same
                // answer; a null manager shows as unchecked.
                WatchType.MP_203_PINK -> mp203SettingManager?.isMusicControlEnabled() ?: false
                WatchType.MP_203_GREY -> mp203SettingManager?.isMusicControlEnabled() ?: false
                WatchType.MP_203_BLACK -> mp203SettingManager?.isMusicControlEnabled() ?: false
                WatchType.MP_301_GREY -> mp301SettingManager?.isMusicControlEnabled() ?: false
                WatchType.MP_301_BLACK -> mp301SettingManager?.isMusicControlEnabled() ?: false
                WatchType.MP_301_PINK -> mp301SettingManager?.isMusicControlEnabled() ?: false
                // These four models are read from BluetoothDeviceManager by the deviceName stored
                // on the WatchType entry, not by the raw Intent extra.
                WatchType.JOIN_FIT -> bluetoothDeviceManager.isMusic(currentWatch.deviceName)
                WatchType.P_WATCH -> bluetoothDeviceManager.isMusic(currentWatch.deviceName)
                WatchType.SE_HL7 -> bluetoothDeviceManager.isMusic(currentWatch.deviceName)
                WatchType.SE_HL5 -> bluetoothDeviceManager.isMusic(currentWatch.deviceName)
                else -> false
            }
        )

        // Wrist-raise has the widest coverage: thirteen models have a branch, read through three
        // different back ends.
        binding.swWristRaiseToWakeSetting.setChecked(
            when (currentWatch) {
                // MP203 exposes this setting as isWristLightEnabled, while MP301 uses
                // isWristOnEnabled; both feed the same switch.
                WatchType.MP_203_PINK -> mp203SettingManager?.isWristLightEnabled() ?: false
                WatchType.MP_203_GREY -> mp203SettingManager?.isWristLightEnabled() ?: false
                WatchType.MP_203_BLACK -> mp203SettingManager?.isWristLightEnabled() ?: false
                WatchType.MP_301_GREY -> mp301SettingManager?.isWristOnEnabled() ?: false
                WatchType.MP_301_BLACK -> mp301SettingManager?.isWristOnEnabled() ?: false
                WatchType.MP_301_PINK -> mp301SettingManager?.isWristOnEnabled() ?: false
                WatchType.JOIN_FIT -> bluetoothDeviceManager.isWristOn(currentWatch.deviceName)
                WatchType.P_WATCH -> bluetoothDeviceManager.isWristOn(currentWatch.deviceName)
                WatchType.SE_HL7 -> bluetoothDeviceManager.isWristOn(currentWatch.deviceName)
                WatchType.SE_HL5 -> bluetoothDeviceManager.isWristOn(currentWatch.deviceName)
                WatchType.PWB600S -> bluetoothDeviceManager.isWristOn(currentWatch.deviceName)
                // InLabWatch and InBodyBand2 both read getWristOnEnabled from the one InBody
                // manager.
                WatchType.InLabWatch -> inLabSettingManager.getWristOnEnabled()
                WatchType.InBodyBand2 -> inLabSettingManager.getWristOnEnabled()
                else -> false
            }
        )

        // Auto workout mode, and the phone finder below it, are read only for the four
        // BluetoothDeviceManager models; every other model shows them unchecked.
        binding.swAutoWorkoutModeSetting.setChecked(
            when (currentWatch) {
                WatchType.JOIN_FIT -> bluetoothDeviceManager.isAutoHealth(currentWatch.deviceName)
                WatchType.P_WATCH -> bluetoothDeviceManager.isAutoHealth(currentWatch.deviceName)
                WatchType.SE_HL7 -> bluetoothDeviceManager.isAutoHealth(currentWatch.deviceName)
                WatchType.SE_HL5 -> bluetoothDeviceManager.isAutoHealth(currentWatch.deviceName)
                else -> false
            }
        )

        binding.swPhoneFinderSetting.setChecked(
            when (currentWatch) {
                WatchType.JOIN_FIT -> bluetoothDeviceManager.isFindPhone(currentWatch.deviceName)
                WatchType.P_WATCH -> bluetoothDeviceManager.isFindPhone(currentWatch.deviceName)
                WatchType.SE_HL7 -> bluetoothDeviceManager.isFindPhone(currentWatch.deviceName)
                WatchType.SE_HL5 -> bluetoothDeviceManager.isFindPhone(currentWatch.deviceName)
                else -> false
            }
        )

        // Power saving is read only from the MP301 manager, so the three MP301 variants are the
        // only models that can show it checked.
        binding.swPowerSavingSetting.setChecked(
            when (currentWatch) {
                WatchType.MP_301_GREY -> mp301SettingManager?.isPowerSavingMode() ?: false
                WatchType.MP_301_BLACK -> mp301SettingManager?.isPowerSavingMode() ?: false
                WatchType.MP_301_PINK -> mp301SettingManager?.isPowerSavingMode() ?: false
                else -> false
            }
        )
    }

    /**
     * Wires every row click and switch toggle to the back end for currentWatch. Each handler
     * repeats the same model switch. A model missing from a block falls into else, or into an
     * empty branch, and tapping that control then does nothing for it.
     */
    private fun initClickListener() {
        binding.llTimeDisplaySetting.setOnClickListener {
            // This tag check stops a second bottom sheet from being stacked when the row is tapped
            // again while one is already attached. The same tag string is used when showing the
            // sheet, so the two strings must stay identical.
            if (supportFragmentManager.findFragmentByTag("WearableTimeDisplayBottomSheet") != null) {
                return@setOnClickListener
            }

            // Only the branch for currentWatch runs. The MP203 and MP301 branches differ only in
            // which manager's getTimeFormat they read.
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    // This is a nullable chain: if the manager or the returned format is null, let
                    // is skipped and no sheet opens. Otherwise the format's value is passed to
                    // newInstance.
                    mp203SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }
                }
                WatchType.MP_203_GREY -> {
                    mp203SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }
                }
                WatchType.MP_203_BLACK -> {
                    mp203SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }
                }
                WatchType.MP_301_GREY -> {
                    mp301SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }

                }
                WatchType.MP_301_BLACK -> {
                    mp301SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }
                }
                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.getTimeFormat()?.value?.let {
                        val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(it)
                        bottomSheet.showAllowingStateLoss(
                            supportFragmentManager,
                            "WearableTimeDisplayBottomSheet"
                        )
                    }
                }
                // The BluetoothDeviceManager path uses isTimeFormat(...).value with no null check.
                // For these five models the sheet is therefore always created, using the value
                // stored under the WatchType's deviceName.
                WatchType.JOIN_FIT -> {
                    val value = bluetoothDeviceManager.isTimeFormat(currentWatch.deviceName).value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                WatchType.P_WATCH -> {
                    val value =
                        bluetoothDeviceManager.isTimeFormat(currentWatch.deviceName).value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                WatchType.SE_HL7 -> {
                    val value = bluetoothDeviceManager.isTimeFormat(currentWatch.deviceName).value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                WatchType.SE_HL5 -> {
                    val value = bluetoothDeviceManager.isTimeFormat(currentWatch.deviceName).value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                WatchType.PWB600S -> {
                    val value = bluetoothDeviceManager.isTimeFormat(currentWatch.deviceName).value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                // InLabWatch reads its format from the InBody manager. InBodyBand2 below has an
                // empty branch, so tapping the row for it opens nothing.
                WatchType.InLabWatch -> {
                    val value = inLabSettingManager.getTimeFormat().value
                    val bottomSheet = WearableTimeDisplayBottomSheet.newInstance(value)
                    bottomSheet.showAllowingStateLoss(
                        supportFragmentManager,
                        "WearableTimeDisplayBottomSheet"
                    )
                }
                WatchType.InBodyBand2 -> {}
                else -> {}
            }


        }

        // Wrist-screen change acts only for InBodyBand2; every other model reaches an empty
        // branch.
        binding.llWristScreenChangeSetting.setOnClickListener {
            // Same double-tap guard as the time row, keyed on this sheet's own tag.
            if (supportFragmentManager.findFragmentByTag("WearableWristScreenChangeBottomSheet") != null) {
                return@setOnClickListener
            }

            when (currentWatch) {
                WatchType.MP_203_PINK -> {}
                WatchType.MP_203_GREY -> {}
                WatchType.MP_203_BLACK -> {}
                WatchType.MP_301_GREY -> {}
                WatchType.MP_301_BLACK -> {}
                WatchType.MP_301_PINK -> {}
                WatchType.JOIN_FIT -> {}
                WatchType.P_WATCH -> {}
                WatchType.SE_HL7 -> {}
                WatchType.SE_HL5 -> {}
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {
                    val value = inLabSettingManager.getWristPosition().value
                    val bottomSheet = WearableWristScreenChangeBottomSheet.newInstance(value)
                    // Uses show rather than showAllowingStateLoss, with the same tag that the
                    // guard above looks up.
                    bottomSheet.show(supportFragmentManager, "WearableWristScreenChangeBottomSheet")
                }
                else -> {}
            }
        }

        // Night mode is edited on a separate screen. The ten MP203, MP301 and Bluetooth-manager
        // models launch WearableNightModeSettingActivity with the WatchType's deviceName, while
        // PWB600S and both InBody models do nothing.
        binding.llNightModeSetting.setOnClickListener {
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_203_GREY -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_203_BLACK -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_301_GREY -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_301_BLACK -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_301_PINK -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.JOIN_FIT -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.P_WATCH -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.SE_HL7 -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.SE_HL5 -> {
                    val intent =
                        WearableNightModeSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.PWB600S -> {
                }
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }
        }

        // Heart-rate control is reachable only for the three MP203 variants, which open
        // WearableHeartRateSettingActivity; all other models have empty branches.
        binding.llHeartRateControlSetting.setOnClickListener {
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    val intent =
                        WearableHeartRateSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_203_GREY -> {
                    val intent =
                        WearableHeartRateSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_203_BLACK -> {
                    val intent =
                        WearableHeartRateSettingActivity.getIntent(this, currentWatch.deviceName)
                    startActivity(intent)
                }
                WatchType.MP_301_GREY -> {}
                WatchType.MP_301_BLACK -> {}
                WatchType.MP_301_PINK -> {}
                WatchType.JOIN_FIT -> {}
                WatchType.P_WATCH -> {}
                WatchType.SE_HL7 -> {}
                WatchType.SE_HL5 -> {}
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }
        }

        // Asks the watch to locate itself, then shows a toast through the SHCPApplication instance
        // rather than this activity. MP203 uses the wearable_find_watch text and MP301 the
        // wearable_find_watch_vibration text.
        binding.clWatchFinderSetting.setOnClickListener {
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    mp203SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(getString(R.string.wearable_find_watch))
                }
                WatchType.MP_203_GREY -> {
                    mp203SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(getString(R.string.wearable_find_watch))
                }
                WatchType.MP_203_BLACK -> {
                    mp203SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(getString(R.string.wearable_find_watch))
                }
                // MP301 variants make the same findWatch call as MP203, on their own manager; only
                // the toast wording differs.
                WatchType.MP_301_GREY -> {
                    mp301SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(
                        getString(R.string.wearable_find_watch_vibration)
                    )
                }
                WatchType.MP_301_BLACK -> {
                    mp301SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(
                        getString(R.string.wearable_find_watch_vibration)
                    )
                }
                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.findWatch()
                    SHCPApplication.getInstance().showToast(
                        getString(R.string.wearable_find_watch_vibration)
                    )
                }
                WatchType.JOIN_FIT -> {}
                WatchType.P_WATCH -> {}
                WatchType.SE_HL7 -> {}
                WatchType.SE_HL5 -> {}
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }

        }

        // These toggle listeners fire only for changes made after attachment, because updateSwitch
        // set the initial states before they existed. For music, MP203 and MP301 go through their
        // managers' setMusicControl. The four Bluetooth-manager models go through setMusic with
        // the value first and the WatchType's deviceName second.
        binding.swMusicSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    mp203SettingManager?.setMusicControl(isChecked)
                }

                WatchType.MP_203_GREY -> {
                    mp203SettingManager?.setMusicControl(isChecked)
                }

                WatchType.MP_203_BLACK -> {
                    mp203SettingManager?.setMusicControl(isChecked)
                }

                WatchType.MP_301_GREY -> {
                    mp301SettingManager?.setMusicControl(isChecked)
                }

                WatchType.MP_301_BLACK -> {
                    mp301SettingManager?.setMusicControl(isChecked)
                }

                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.setMusicControl(isChecked)
                }

                WatchType.JOIN_FIT -> {
                    bluetoothDeviceManager.setMusic(isChecked, currentWatch.deviceName)
                }
                WatchType.P_WATCH -> {
                    bluetoothDeviceManager.setMusic(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.setMusic(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL5 -> {
                    bluetoothDeviceManager.setMusic(isChecked, currentWatch.deviceName)
                }
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }

        }

        // Mirrors the reads in updateSwitch model for model, so each write goes to the same back
        // end its value was read from: MP203 setWristLight, MP301 setWristOn,
        // BluetoothDeviceManager setWristOn by name, and the InBody manager's setWristOn for both
        // InBody models.
        binding.swWristRaiseToWakeSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_PINK -> {
                    mp203SettingManager?.setWristLight(isChecked)
                }

                WatchType.MP_203_GREY -> {
                    mp203SettingManager?.setWristLight(isChecked)
                }

                WatchType.MP_203_BLACK -> {
                    mp203SettingManager?.setWristLight(isChecked)
                }

                WatchType.MP_301_GREY -> {
                    mp301SettingManager?.setWristOn(isChecked)
                }

                WatchType.MP_301_BLACK -> {
                    mp301SettingManager?.setWristOn(isChecked)
                }

                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.setWristOn(isChecked)
                }

                WatchType.JOIN_FIT -> {
                    bluetoothDeviceManager.setWristOn(isChecked, currentWatch.deviceName)
                }

                WatchType.P_WATCH -> {
                    bluetoothDeviceManager.setWristOn(isChecked, currentWatch.deviceName)
                }

                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.setWristOn(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL5 -> {
                    bluetoothDeviceManager.setWristOn(isChecked, currentWatch.deviceName)
                }
                WatchType.PWB600S -> {
                    bluetoothDeviceManager.setWristOn(isChecked, currentWatch.deviceName)
                }
                // Both InBody models write through the single InBody manager, which is non-null,
                // so no ?. is needed.
                WatchType.InLabWatch -> {
                    inLabSettingManager.setWristOn(isChecked)
                }
                WatchType.InBodyBand2 -> {
                    inLabSettingManager.setWristOn(isChecked)
                }
                else -> {}
            }

        }

        // Auto workout mode is written only for the four Bluetooth-manager models, the same ones
        // updateSwitch reads it for.
        binding.swAutoWorkoutModeSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_PINK -> {}
                WatchType.MP_203_GREY -> {}
                WatchType.MP_203_BLACK -> {}
                WatchType.MP_301_GREY -> {}
                WatchType.MP_301_BLACK -> {}
                WatchType.MP_301_PINK -> {

                }
                WatchType.JOIN_FIT -> {
                    bluetoothDeviceManager.setAutoHealth(isChecked, currentWatch.deviceName)
                }
                WatchType.P_WATCH -> {
                    bluetoothDeviceManager.setAutoHealth(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.setAutoHealth(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL5 -> {
                    bluetoothDeviceManager.setAutoHealth(isChecked, currentWatch.deviceName)
                }
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }

        }

        // Phone finder follows the same four-model rule as auto workout mode, writing through
        // setFindPhone with the value first and the device name second.
        binding.swPhoneFinderSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_PINK -> {}
                WatchType.MP_203_GREY -> {}
                WatchType.MP_203_BLACK -> {}
                WatchType.MP_301_GREY -> {}
                WatchType.MP_301_BLACK -> {}
                WatchType.MP_301_PINK -> {

                }
                WatchType.JOIN_FIT -> {
                    bluetoothDeviceManager.setFindPhone(isChecked, currentWatch.deviceName)
                }
                WatchType.P_WATCH -> {
                    bluetoothDeviceManager.setFindPhone(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL7 -> {
                    bluetoothDeviceManager.setFindPhone(isChecked, currentWatch.deviceName)
                }
                WatchType.SE_HL5 -> {
                    bluetoothDeviceManager.setFindPhone(isChecked, currentWatch.deviceName)
                }
                WatchType.PWB600S -> {

                }
                WatchType.InLabWatch -> {

                }
                WatchType.InBodyBand2 -> {

                }
                else -> {}
            }

        }

        // Power saving is written only through the MP301 manager, for the same three models whose
        // state updateSwitch reads.
        binding.swPowerSavingSetting.setOnCheckedChangeListener { _, isChecked ->
            when (currentWatch) {
                WatchType.MP_203_PINK -> {

                }
                WatchType.MP_203_GREY -> {

                }
                WatchType.MP_203_BLACK -> {

                }
                WatchType.MP_301_GREY -> {
                    mp301SettingManager?.setPowerSavingMode(isChecked)
                }
                WatchType.MP_301_BLACK -> {
                    mp301SettingManager?.setPowerSavingMode(isChecked)
                }
                WatchType.MP_301_PINK -> {
                    mp301SettingManager?.setPowerSavingMode(isChecked)
                }
                WatchType.JOIN_FIT -> {}
                WatchType.P_WATCH -> {}
                WatchType.SE_HL7 -> {}
                WatchType.SE_HL5 -> {}
                WatchType.PWB600S -> {}
                WatchType.InLabWatch -> {}
                WatchType.InBodyBand2 -> {}
                else -> {}
            }

        }
    }

    /**
     * Shows or hides each row according to WatchType.isSupportedSetting for the resolved model, so
     * the supported set lives in WatchType rather than here. isVisible maps true to VISIBLE and
     * false to GONE, so hidden rows take no space in the layout.
     */
    private fun initVisibleSetting() {
        binding.apply {
            llTimeDisplaySetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.TimeDisplay)
            llScreenModeSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.ScreenMode)
            llWristScreenChangeSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.WristScreenChange)
            llNightModeSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.NightMode)
            llPhoneFinderSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.PhoneFinder)
            llMusicSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.MusicSetting)
            // WriteRaiseToWake is the key that governs the wrist-raise row.
            llWristRaiseToWakeSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.WriteRaiseToWake)
            llHeartRateControlSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.HeartRateControl)
            llAutoWorkoutModeSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.AutoWorkoutMode)
            clWatchFinderSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.WatchFinder)
            clPowerSavingSetting.isVisible =
                currentWatch.isSupportedSetting(WatchType.DefaultSettings.PowerSavingMode)
        }
    }


    /**
     * Public entry point that sends a chosen DisplayClockFormat to the back end for currentWatch.
     * It covers the same models whose time sheet can open, including InLabWatch and excluding
     * InBodyBand2. For example, with SE_HL7 it calls bluetoothDeviceManager.setTimeFormat(format,
     * deviceName), with the format first.
     */
    fun requestTimeDisplay(format: DisplayClockFormat) {
        when (currentWatch) {
            WatchType.MP_203_PINK -> {
                mp203SettingManager?.setTimeFormat(format)
            }
            WatchType.MP_203_GREY -> {
                mp203SettingManager?.setTimeFormat(format)
            }
            WatchType.MP_203_BLACK -> {
                mp203SettingManager?.setTimeFormat(format)
            }
            WatchType.MP_301_GREY -> {
                mp301SettingManager?.setTimeFormat(format)
            }
            WatchType.MP_301_BLACK -> {
                mp301SettingManager?.setTimeFormat(format)
            }
            WatchType.MP_301_PINK -> {
                mp301SettingManager?.setTimeFormat(format)
            }
            WatchType.JOIN_FIT -> {
                bluetoothDeviceManager.setTimeFormat(format, currentWatch.deviceName)
            }
            WatchType.P_WATCH -> {
                bluetoothDeviceManager.setTimeFormat(format, currentWatch.deviceName)
            }
            WatchType.SE_HL7 -> {
                bluetoothDeviceManager.setTimeFormat(format, currentWatch.deviceName)
            }
            WatchType.SE_HL5 -> {
                bluetoothDeviceManager.setTimeFormat(format, currentWatch.deviceName)
            }
            WatchType.PWB600S -> {
                bluetoothDeviceManager.setTimeFormat(format, currentWatch.deviceName)
            }
            WatchType.InLabWatch -> {
                inLabSettingManager.setTimeFormat(format)
            }
            // InBodyBand2 accepts the call and does nothing, matching its empty branch on the time
            // row.
            WatchType.InBodyBand2 -> {
            }
            else -> {}
        }
    }

    /**
     * Public entry point that applies a WristPosition. Only InBodyBand2 forwards it, which is also
     * the one model whose wrist-screen sheet opens.
     */
    fun requestWristScreenChange(type: WristPosition) {
        when (currentWatch) {
            WatchType.MP_203_PINK -> {}
            WatchType.MP_203_GREY -> {}
            WatchType.MP_203_BLACK -> {}
            WatchType.MP_301_GREY -> {}
            WatchType.MP_301_BLACK -> {}
            WatchType.MP_301_PINK -> {}
            WatchType.JOIN_FIT -> {}
            WatchType.P_WATCH -> {}
            WatchType.SE_HL7 -> {}
            WatchType.SE_HL5 -> {}
            WatchType.PWB600S -> {}
            WatchType.InLabWatch -> {}
            // Forwards to the InBody manager, the same one getWristPosition was read from when the
            // sheet was opened.
            WatchType.InBodyBand2 -> {
                inLabSettingManager.setWristPosition(type)
            }
            else -> {}
        }
    }

    /**
     * Shows a prompt whose positive button requests notification permission and whose negative
     * button only closes it, since AlertDialog buttons dismiss the dialog. setCancelable(false)
     * means back presses and outside taps do not close it. The isFinishing and isDestroyed check
     * avoids attaching a dialog window to an activity that is going away, which Android rejects
     * with an exception.
     */
    private fun showNotificationPermissionDialog() {
        if (!isFinishing && !isDestroyed) {
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.wearable_notice_setting_popup_title))
                .setMessage(getString(R.string.wearable_notice_setting_popup_description))
                .setPositiveButton(R.string.setting) { dialog, which ->
                    requestNotificationPermission()
                }
                .setNegativeButton(R.string.cancle) { _, _ ->
                }
                .setCancelable(false)
                .create()
                .show()
        }
    }

    /**
     * Delegates to PermissionUtil, passing this activity as the host for the permission request.
     */
    private fun requestNotificationPermission() {
        PermissionUtil.requestNotificationPermission(this)
    }

}

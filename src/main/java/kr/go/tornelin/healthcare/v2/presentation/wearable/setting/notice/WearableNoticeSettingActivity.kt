/*
 * Shows one on/off switch per notification source for a connected wearable, plus a master switch
 * that reflects whether every source is on. Initial states come from BluetoothDeviceManager's
 * stored notice settings, and each change is written back to it. Turning any switch on requires
 * the notification permission; without it the switch is reset and a dialog offers to request it.
 * The watch type, taken from the device name passed in the intent, decides which rows are visible.
 * A shared isSyncingSwitches flag keeps the master switch and the individual switches from
 * re-triggering each other while they are set from code.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.notice

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.ble.model.alarm.WearableNoticeSNSType
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableNoticeSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WearableNoticeSettingBottomSheet
import timber.log.Timber

/**
 * Implements AppBarLayout by exposing the included app bar binding and filling in its title and
 * back button in initAppBarLayout.
 */
class WearableNoticeSettingActivity : BindActivity<ActivityWearableNoticeSettingBinding>(), AppBarLayout {

    /**
     * Created on first use, which is the updateSwitches call in onCreate, and reused for every
     * later read and write of notice settings.
     */
    private val bluetoothDeviceManager by lazy { BluetoothDeviceManager(this) }
    /**
     * Guard flag that is true only while switches are being set from code; the master listener and
     * updateAllSwitchState return early while it is set.
     */
    private var isSyncingSwitches = false
    /**
     * A missing DEVICE_NAME extra is replaced with an empty name before lookup, so this never
     * passes null to getWatchTypeFromDeviceName.
     */
    private val currentWatch: WatchType by lazy { WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(DEVICE_NAME) ?: "") }

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.appbar

    override fun setBinding(layoutInflater: LayoutInflater) = ActivityWearableNoticeSettingBinding.inflate(layoutInflater)

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_notice_setting)
        // The back icon goes through onBackPressedDispatcher, so any registered back callbacks run
        // just as they do for the system back action.
        addMenuToLeft(AppBarMenu.IconStyle(R.drawable.ic_back_black, onClick = onBackPressedDispatcher::onBackPressed))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()

        // Switch states are set before initViews attaches the listeners, so loading the stored
        // values does not fire any listener or write the same values back to the device manager.
        updateSwitches()
        initViews()
    }

    private fun updateSwitches() {
        // Each value is the stored on/off state for one source, keyed by WearableNoticeSNSType.
        val currentSettings = bluetoothDeviceManager.getAllNoticeSettings()
        Timber.v(" • currentSettings : $currentSettings")
        // The map holds every source, an unstored one as false, so with no stored settings the
        // master switch starts off along with every single switch.
        binding.swAllNotificationSetting.isChecked = currentSettings.values.all { it }
        // The elvis fallback leaves a switch off if its source has no entry in the map.
        binding.swCallNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.CALL] ?: false
        binding.swMessageNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SMS] ?: false
        binding.swKakaoTalkNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_KAKAO] ?: false
        binding.swLineNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_LINE] ?: false
        binding.swGmailNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_GMAIL] ?: false
        binding.swFacebookNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_FACEBOOK] ?: false
        binding.swTwitterNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_TWITER] ?: false
        binding.swInstagramNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_INSTARGRAM] ?: false
        binding.swTelegramNotificationSetting.isChecked = currentSettings[WearableNoticeSNSType.SNS_TELEGRAM] ?: false
    }

    private fun initViews() {
        initAppBarLayout()
        initVisibleSetting()
        initClickListener()
    }

    private fun initVisibleSetting() {
        // Visibility only hides rows; updateAllSwitchState still reads all nine switches, hidden
        // ones included, when it decides the master state.
        binding.llAllNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.AllNotice)
        // The divider uses the same check as the master row, so the two are shown or hidden
        // together.
        binding.vDivider.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.AllNotice)
        binding.llCallNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.CallNotice)
        binding.llMessageNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.MessageNotice)
        binding.llKakaoTalkNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.KakaoTalkNotice)
        binding.llLineNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.LineNotice)
        binding.llGmailNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.GmailNotice)
        binding.llFacebookNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.FacebookNotice)
        binding.llTwitterNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.TwitterNotice)
        binding.llInstagramNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.InstagramNotice)
        binding.llTelegramNotificationSetting.isVisible = currentWatch.isSupportedSetting(WatchType.NoticeSettings.TelegramNotice)
    }

    private fun initClickListener() {
        binding.ivWearableNoticeSettingQuestionIcon.setOnClickListener {
            val tag = "WearableNoticeSettingBottomSheet"
            // A sheet already attached under this tag means it is showing, so a repeated tap does
            // nothing instead of stacking a second copy.
            if (supportFragmentManager.findFragmentByTag(tag) != null) return@setOnClickListener

            val bottomSheet = WearableNoticeSettingBottomSheet.newInstance()
            // Shown under the same tag that the check above looks up.
            bottomSheet.showAllowingStateLoss(supportFragmentManager, tag)
        }

        binding.swAllNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            if (isSyncingSwitches) return@setOnCheckedChangeListener
            when {
                // Turning on with permission stores true for every source at once, then moves the
                // individual switches to match.
                PermissionUtil.isNotificationPermissionGranted(this) && isChecked -> {
                    bluetoothDeviceManager.setAllNoticeSettings(true)
                    updateIndividualSwitches(true)
                }

                !PermissionUtil.isNotificationPermissionGranted(this) && isChecked -> {
                    // Turning on without permission puts the master back to off and asks for
                    // permission instead of storing anything.
                    binding.swAllNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    // Turning off needs no permission: every source is stored as false and the
                    // individual switches follow.
                    bluetoothDeviceManager.setAllNoticeSettings(false)
                    updateIndividualSwitches(false)
                }
            }
        }

        // When permission is granted, both on and off are stored as chosen. Without it, turning on
        // is refused: for example, tapping Call on resets it to false, which re-enters this
        // listener with false and lands in the else branch, storing CALL as off and recomputing
        // the master.
        binding.swCallNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.CALL)
                    // Recomputes the master from all switches; during updateIndividualSwitches
                    // this call returns at once.
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swCallNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    // Off is always stored, whether or not permission is granted.
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.CALL)
                    updateAllSwitchState()
                }
            }
        }

        // Same three-way rule as the call switch, keyed to SMS.
        binding.swMessageNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SMS)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swMessageNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SMS)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_KAKAO.
        binding.swKakaoTalkNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_KAKAO)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swKakaoTalkNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_KAKAO)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_LINE.
        binding.swLineNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_LINE)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swLineNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_LINE)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_GMAIL.
        binding.swGmailNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_GMAIL)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swGmailNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_GMAIL)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_FACEBOOK.
        binding.swFacebookNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_FACEBOOK)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swFacebookNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_FACEBOOK)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_TWITER.
        binding.swTwitterNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_TWITER)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swTwitterNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_TWITER)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_INSTARGRAM.
        binding.swInstagramNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_INSTARGRAM)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swInstagramNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_INSTARGRAM)
                    updateAllSwitchState()
                }
            }
        }

        // Same rule as the call switch, keyed to SNS_TELEGRAM.
        binding.swTelegramNotificationSetting.setOnCheckedChangeListener { _, isChecked ->
            when {
                PermissionUtil.isNotificationPermissionGranted(this) -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = isChecked, type = WearableNoticeSNSType.SNS_TELEGRAM)
                    updateAllSwitchState()
                }

                isChecked -> {
                    binding.swTelegramNotificationSetting.isChecked = false
                    showNotificationPermissionDialog()
                }

                else -> {
                    bluetoothDeviceManager.setNoticeSettings(isNoticeEnabled = false, type = WearableNoticeSNSType.SNS_TELEGRAM)
                    updateAllSwitchState()
                }
            }
        }
    }

    /**
     * Each assignment that changes a switch's state fires that switch's listener. That listener
     * stores the value for its source and calls updateAllSwitchState, which leaves the master
     * switch alone while this runs.
     */
    private fun updateIndividualSwitches(isAllChecked: Boolean) {
        // Set before the assignments so that none of the re-fired listeners recomputes the master
        // halfway through, when some switches would still hold their old value.
        isSyncingSwitches = true
        // A CompoundButton only notifies its listener when the value really changes, so a source
        // already at isAllChecked is not stored again; the master listener has already stored
        // every source through setAllNoticeSettings.
        binding.swCallNotificationSetting.isChecked = isAllChecked
        binding.swMessageNotificationSetting.isChecked = isAllChecked
        binding.swKakaoTalkNotificationSetting.isChecked = isAllChecked
        binding.swLineNotificationSetting.isChecked = isAllChecked
        binding.swGmailNotificationSetting.isChecked = isAllChecked
        binding.swFacebookNotificationSetting.isChecked = isAllChecked
        binding.swTwitterNotificationSetting.isChecked = isAllChecked
        binding.swInstagramNotificationSetting.isChecked = isAllChecked
        binding.swTelegramNotificationSetting.isChecked = isAllChecked
        // Cleared only after all nine are set, so later user taps on single switches update the
        // master again.
        isSyncingSwitches = false
    }

    /**
     * Called after every single-switch change. It returns early while updateIndividualSwitches is
     * running, since the master already holds the value being pushed down.
     */
    private fun updateAllSwitchState() {
        if (isSyncingSwitches) return
        // The master is on only if all nine are on; for example, eight on and Telegram off gives
        // false and the master turns off.
        val allSubSwitchesChecked = binding.swCallNotificationSetting.isChecked &&
            binding.swMessageNotificationSetting.isChecked &&
            binding.swKakaoTalkNotificationSetting.isChecked &&
            binding.swLineNotificationSetting.isChecked &&
            binding.swGmailNotificationSetting.isChecked &&
            binding.swFacebookNotificationSetting.isChecked &&
            binding.swTwitterNotificationSetting.isChecked &&
            binding.swInstagramNotificationSetting.isChecked &&
            binding.swTelegramNotificationSetting.isChecked
        // Assigning this fires the master listener when the value changes, but the listener
        // ignores it, so the stored sources and individual switches are left as they are.
        isSyncingSwitches = true
        binding.swAllNotificationSetting.isChecked = allSubSwitchesChecked
        isSyncingSwitches = false
    }

    private fun showNotificationPermissionDialog() {
        // Skips the dialog when the activity is finishing or already destroyed, because a dialog
        // window cannot be attached to an activity that is going away.
        if (isFinishing || isDestroyed) return

        // The switch that asked for permission has already been reset to off before this runs, so
        // the dialog only offers the permission request and changes no switch itself.
        AlertDialog.Builder(this)
            .setTitle(getString(R.string.wearable_notice_setting_popup_title))
            .setMessage(getString(R.string.wearable_notice_setting_popup_description))
            .setPositiveButton(R.string.setting) { _, _ -> requestNotificationPermission() }
            .setNegativeButton(R.string.cancle) { _, _ -> }
            .setCancelable(false)
            .create()
            .show()
    }

    /**
     * Called from the dialog's positive button; it passes this activity to PermissionUtil to start
     * the request.
     */
    fun requestNotificationPermission() {
        PermissionUtil.requestNotificationPermission(this)
    }

    companion object {
        /**
         * Kept private so getIntent is the way callers supply the device name that currentWatch
         * reads.
         */
        private const val DEVICE_NAME = "DEVICE_NAME"
        /**
         * Builds the launch intent with the device name in the DEVICE_NAME extra, from which
         * currentWatch picks the watch type and so which rows are visible.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            val intent = Intent(context, WearableNoticeSettingActivity::class.java)
            intent.putExtra(DEVICE_NAME, deviceName)
            return intent
        }
    }
}

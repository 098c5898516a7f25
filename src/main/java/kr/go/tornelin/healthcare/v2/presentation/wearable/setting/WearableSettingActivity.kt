/*
 * A settings hub for a wearable. It is launched with a device name extra and resolves that name to
 * a WatchType once. It shows one row per settings category and hides any category for which that
 * watch type lists no supported settings. On creation it asks BleManager to disconnect the device,
 * then wires each row to open its own settings screen, passing along the same device name. The app
 * bar gets a title and a back icon.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater

import androidx.core.view.isVisible

import com.cyridex.redwood.sdk.ble.BleManager

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableAlarmSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm.WearableFirmwareSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.default_.WearableDefaultSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health.WearableHealthSettingActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.notice.WearableNoticeSettingActivity

import timber.log.Timber

class WearableSettingActivity : BindActivity<ActivityWearableSettingBinding>(), AppBarLayout {
    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"

        /**
         * Use this to build the launch intent so the extra key matches the one currentWatch and
         * every row handler read back.
         */
        fun getIntent(context: Context, deviceName: String) : Intent {
            return Intent(context, WearableSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
        }
    }

    /**
     * Resolved on first access, which is the first visibility check in initViews; a missing extra
     * becomes an empty string, and WatchType decides what that maps to.
     */
    private val currentWatch by lazy {
        WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "")
    }

    /**
     * Supplies the included app bar binding that the AppBarLayout helpers, such as
     * setAppBarTitleText and addMenuToLeft, act on.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableSettingBinding  = ActivityWearableSettingBinding.inflate(layoutInflater)



    /**
     * The back icon goes through onBackPressedDispatcher rather than finish(), so any registered
     * back callbacks still run.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_notice_setting_title)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    /**
     * super.onCreate runs before initViews and initAppBarLayout, which both use binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)

        this.setStatusBarWhiteColor()
        initViews()
        initAppBarLayout()
    }

    private fun initViews() {
        Timber.i("called BleManager.getInstance().disconnectDevice()")
        // Runs on every onCreate, including recreation after a configuration change, and before
        // any row is wired.
        BleManager.getInstance().disconnectDevice()

        initWearableNotice()
        initWearableDefault()
        initWearableHealth()
        initWearableAlarm()
        initWearableFirmware()
    }
    private fun initWearableNotice() {
        // isVisible = false sets the row to GONE; for example, a watch type with an empty
        // supportedNoticeSettings collapses this row, and its click listener cannot be reached.
        binding.llNoticeSetting.isVisible = currentWatch.supportedNoticeSettings.isNotEmpty()

        // The raw extra is forwarded, not the resolved WatchType, so the child screen resolves the
        // name itself.
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        binding.llNoticeSetting.setOnClickListener {
             startActivity(
                WearableNoticeSettingActivity.getIntent(this, deviceName)
            )
        }
    }

    /**
     * Unlike the other rows, no visibility is set here, so this row keeps whatever visibility the
     * layout declares.
     */
    private fun initWearableDefault() {
        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        binding.llDefaultSetting.setOnClickListener {
            startActivity(
                WearableDefaultSettingActivity.getIntent(
                    context = this,
                    deviceName = deviceName
                )
            )
        }
    }

    private fun initWearableHealth() {
        // Same rule as the notice row, driven by supportedHealthSettings.
        binding.llHealthSetting.isVisible = currentWatch.supportedHealthSettings.isNotEmpty()

        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        binding.llHealthSetting.setOnClickListener {
            startActivity(
                WearableHealthSettingActivity.getIntent(
                    context = this,
                    deviceName = deviceName
                )
            )
        }
    }

    private fun initWearableAlarm() {
        // Hidden when supportedAlarmSettings is empty.
        binding.llAlarmSetting.isVisible = currentWatch.supportedAlarmSettings.isNotEmpty()

        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        binding.llAlarmSetting.setOnClickListener {
            startActivity(
                WearableAlarmSettingActivity.getIntent(
                    context = this,
                    deviceName = deviceName
                )
            )
        }
    }

    private fun initWearableFirmware() {
        // The firmware entry uses a constraint container, clFirmware, but follows the same
        // empty-list-hides rule.
        binding.clFirmware.isVisible = currentWatch.supportedFirmwareSettings.isNotEmpty()

        val deviceName = intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        binding.clFirmware.setOnClickListener {
            startActivity(
                WearableFirmwareSettingActivity.getIntent(
                    context = this,
                    deviceName = deviceName
                )
            )
        }
    }
}

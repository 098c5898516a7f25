/*
 * Presents the wearable health settings menu for one device, identified by the device name passed
 * as an intent extra. currentWatch derives a WatchType from that name, and initVisibleSetting
 * shows only the rows for settings that type supports. Each row opens its own settings activity
 * and forwards the same device name. onCreate runs setup once, after the base class and the status
 * bar, in this order: app bar, row visibility, click listeners.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableHealthSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType

import timber.log.Timber

class WearableHealthSettingActivity : BindActivity<ActivityWearableHealthSettingBinding>(), AppBarLayout  {
    /**
     * The app bar is taken from the activity's own layout binding, so the AppBarLayout helpers
     * operate on the included appbar layout.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding
        get() = binding.appbar

    companion object {
        private val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
        /**
         * Start this screen through this intent so the device name extra is present. If the extra
         * is missing, the screen falls back to an empty name.
         */
        fun getIntent(context: Context, deviceName: String): Intent {
            return Intent(context, WearableHealthSettingActivity::class.java).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
        }
    }

    /**
     * Lazy, so the extra is read and resolved only on first use in initVisibleSetting. A missing
     * extra passes an empty string to getWatchTypeFromDeviceName.
     */
    private val currentWatch by lazy {
        WatchType.getWatchTypeFromDeviceName(
            intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
        )
    }


    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableHealthSettingBinding {
        return ActivityWearableHealthSettingBinding.inflate(layoutInflater)
    }

    /**
     * The back icon goes through onBackPressedDispatcher, so any registered back callbacks run
     * just as they would for the system back action.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_health_setting)
        addMenuToLeft(
            AppBarMenu.IconStyle(
                R.drawable.ic_back_black,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor(this)

        initViews()
    }

    private fun initViews() {
        // Visibility is set before listeners are attached. Listeners are attached to every row,
        // but rows hidden with GONE cannot receive taps.
        initAppBarLayout()
        initVisibleSetting()
        initClickListener()
    }

    /**
     * Each click rereads the raw device name extra rather than passing currentWatch, so the child
     * screen gets the same string, or an empty string if it was missing.
     */
    private fun initClickListener() {
        binding.llStepSetting.setOnClickListener {
            startActivity(
                WearableWalkSettingActivity.getIntent(
                    this,
                    intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
                )
            )
        }
        // Opens the heart-rate notification screen, which hosts WearableHRMaxMinBottomSheet for
        // choosing limits.
        binding.llHeartRateNotiSetting.setOnClickListener {
            startActivity(
                WearableHRNotiSettingActivity.getIntent(
                    this,
                    intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
                )
            )
        }
        binding.llMenstruationSetting.setOnClickListener {
            startActivity(
                WearableMenstruationSettingActivity.getIntent(
                    this,
                    intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
                )
            )
        }

        binding.llStressSetting.setOnClickListener {
            startActivity(
                WearableStressSettingActivity.getIntent(
                    this,
                    intent.getStringExtra(EXTRA_DEVICE_NAME) ?: ""
                )
            )
        }

    }

    /**
     * GONE removes unsupported rows from the layout entirely, so the supported rows close up with
     * no gaps between them.
     */
    private fun initVisibleSetting() {
        binding.llStepSetting.visibility =
            if (currentWatch.isSupportedSetting(WatchType.HealthSettings.Step)) View.VISIBLE else View.GONE
        binding.llHeartRateNotiSetting.visibility =
            if (currentWatch.isSupportedSetting(WatchType.HealthSettings.HeartRateNoti)) View.VISIBLE else View.GONE
        binding.llMenstruationSetting.visibility =
            if (currentWatch.isSupportedSetting(WatchType.HealthSettings.Menstruation)) View.VISIBLE else View.GONE
        binding.llStressSetting.visibility =
            if (currentWatch.isSupportedSetting(WatchType.HealthSettings.Stress)) View.VISIBLE else View.GONE
    }
}

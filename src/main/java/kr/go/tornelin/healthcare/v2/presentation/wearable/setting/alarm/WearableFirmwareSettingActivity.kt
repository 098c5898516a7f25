/*
 * Shows the firmware version of the watch named in the launching intent and offers an update when
 * it is not the newest. The device name picks a watch model, and checkFirmware sends each model
 * family to its own polling coroutine. That coroutine reads the version string from the family's
 * manager singleton, compares it with the companion constants, and ends in one of the three
 * changeUi methods. The shared firmwareType field is set only on the update path and is later
 * handed to PrepareActivity by the bottom button.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.alarm

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.OtaUtils
import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWearableFirmwareSettingBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.BaseActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.firmware.PrepareActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import timber.log.Timber

@AndroidEntryPoint(BaseActivity::class)
class WearableFirmwareSettingActivity :
    Hilt_WearableFirmwareSettingActivity<ActivityWearableFirmwareSettingBinding>(),
    AppBarLayout {
    /**
     * A missing extra becomes an empty name. If the name resolves to neither an MP203 nor an MP301
     * type, checkFirmware starts no check, so the spinner stays visible and no retry button
     * appears.
     */
    private val currentWatch by lazy {
        WatchType.getWatchTypeFromDeviceName(intent.getStringExtra(EXTRA_DEVICE_NAME) ?: "")
    }

    /**
     * Stays empty unless a check reaches the update branch. It is cleared at the start of every
     * check, so a later check cannot reuse an earlier value.
     */
    private var firmwareType: String = ""

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableFirmwareSettingBinding {
        return ActivityWearableFirmwareSettingBinding.inflate(layoutInflater)
    }

    override fun initAppBarLayout() {
        setAppBarTitleText("펌웨어 업데이트")

        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back_black,
                onClick = { onBackPressedDispatcher.onBackPressed() }
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor(this)
        initViews()
    }

    /**
     * Shows the spinner and clears the info text before each check, so a retry does not show the
     * previous result.
     */
    private fun checkFirmware() {
        binding.spinKit.visibility = View.VISIBLE
        binding.tvFirmwareInfo.text = ""
        when (currentWatch) {
            WatchType.MP_203_GREY, WatchType.MP_203_PINK, WatchType.MP_203_BLACK -> {
                checkVersion203()
            }

            WatchType.MP_301_BLACK, WatchType.MP_301_PINK, WatchType.MP_301_GREY -> {
                checkVersion301()
            }

            else -> {}
        }
    }

    private fun initViews() {
        initAppBarLayout()

        checkFirmware()

        // The retry button hides itself first and is shown again only if the new check ends in
        // changeUiRetry.
        binding.btnRetry.setOnClickListener {
            binding.btnRetry.visibility = View.GONE
            checkFirmware()
        }

        // This button becomes visible only through changeUiNeedUpdate, so firmwareType has been
        // set by the time it can be tapped.
        binding.btnBottom.setOnClickListener {
            val process = Intent(this@WearableFirmwareSettingActivity, PrepareActivity::class.java)
            process.putExtra("F_TYPE", firmwareType)
            startActivity(process)
        }
    }

    // Polls the watch for its firmware version every 3 seconds, giving up after 6 attempts.
    private fun checkVersion203() {
        // The coroutine belongs to lifecycleScope, so polling stops when the activity is
        // destroyed. Including the first wait, a failing check runs for about 21 seconds, 3 plus 6
        // times 3, before showing retry.
        lifecycleScope.launch {
            var maxCount = 0
            firmwareType = ""
            // Clears the cached version so that a value from an earlier check is not taken as the
            // reply to this query.
            MP203Manager.getInstance().setFirmwareVersion("")
            MP203Manager.getInstance().queryFirmware()
            delay(3000L)
            maxCount++
            run {
                while (maxCount != 7) {
                    // Each pass sends a new query and then reads whatever the manager has cached,
                    // so the value read may come from the previous query.
                    MP203Manager.getInstance().queryFirmware()
                    val currentFWVersion = MP203Manager.getInstance().getFirmwareVersion()
                    Timber.v("MP203 Version : $currentFWVersion")
                    if (currentFWVersion != null) {
                        val currVersion = currentFWVersion.replace("RB306", "")
                        if (currVersion.contains(OtaUtils.MP_203_FW_DGAV)) {
                            // Takes the last four characters as the build number. For example,
                            // "DGAV006554" gives 6554, which equals MP203_DGAV_LAST_VERSION. If
                            // those characters are not numeric, the result is null and polling
                            // continues.
                            val version = currVersion.takeLast(4).toIntOrNull()
                            if (version != null) {
                                // With OtaUtils.OTA_TEST_MODE on, even the newest build takes the
                                // update path.
                                if (version == MP203_DGAV_LAST_VERSION && !OtaUtils.OTA_TEST_MODE) {
                                    changeUiLastVersion(currVersion)
                                } else {
                                    firmwareType = OtaUtils.MP_203_FW_DGAV
                                    changeUiNeedUpdate(currVersion, "DGAV006554")
                                }
                                // Returning from launch skips changeUiRetry, which runs only after
                                // the loop has used up its passes.
                                return@launch
                            }
                        } else if (currVersion.contains(OtaUtils.MP_203_FW_DGV)) {
                            val version = currVersion.takeLast(4).toIntOrNull()
                            if (version != null) {
                                if (version == MP203_DGV_LAST_VERSION && !OtaUtils.OTA_TEST_MODE) {
                                    changeUiLastVersion(currVersion)
                                } else {
                                    firmwareType = OtaUtils.MP_203_FW_DGV
                                    changeUiNeedUpdate(currVersion, "DGV006500")
                                }
                                return@launch
                            }
                        }
                    }
                    delay(3000L)
                    maxCount++
                }
            }
            changeUiRetry()
        }
    }

    // Polls the watch for its firmware version every 3 seconds, giving up after 6 attempts.
    private fun checkVersion301() {
        lifecycleScope.launch {
            var maxCount = 0
            firmwareType = ""
            // Clears the cached version before querying, as the MP203 path does. Here, though, the
            // loop uses the value that queryFirmware returns.
            MP301Manager.getInstance().firmwareVersion = ""
            MP301Manager.getInstance().queryFirmware()
            delay(3000L)
            maxCount++
            run {
                while (maxCount != 7) {
                    val currentFWVersion = MP301Manager.getInstance().queryFirmware()
                    Timber.v("MP301 Version : $currentFWVersion")
                    if (currentFWVersion != null) {
                        // The "MOY-" prefix is removed only for display. Model and version
                        // matching below use the full string.
                        val currVersion = currentFWVersion.replace("MOY-", "")
                        if (currentFWVersion.contains(OtaUtils.MP_301_FW_KMW)) {
                            // The version check is a substring test. For example, "KMW3-2.1.3"
                            // contains "2.1.3". Because nothing is parsed as a number, any string
                            // containing KMW or KNC settles the check on the first read.
                            if (currentFWVersion.contains(MP301_KMW_LAST_VERSION) && !OtaUtils.OTA_TEST_MODE) {
                                changeUiLastVersion(currVersion)
                            } else {
                                firmwareType = OtaUtils.MP_301_FW_KMW
                                changeUiNeedUpdate(currVersion, "KMW3-2.1.3")
                            }
                            return@launch
                        } else if (currentFWVersion.contains(OtaUtils.MP_301_FW_KNC)) {
                            if (currentFWVersion.contains(MP301_KNC_LAST_VERSION) && !OtaUtils.OTA_TEST_MODE) {
                                changeUiLastVersion(currVersion)
                            } else {
                                firmwareType = OtaUtils.MP_301_FW_KNC
                                changeUiNeedUpdate(currVersion, "KNC3-2.1.4")
                            }
                            return@launch
                        }
                    }
                    delay(3000L)
                    maxCount++
                }
            }
            changeUiRetry()
        }
    }

    /**
     * Leaves the bottom button hidden and the info text color unchanged.
     */
    private fun changeUiLastVersion(currVersion: String) {
        binding.tvFirmware.text = "현재버전    $currVersion"
        binding.spinKit.visibility = View.INVISIBLE
        binding.tvFirmwareInfo.visibility = View.VISIBLE
        binding.tvFirmwareInfo.text = "최신버전입니다"
    }

    /**
     * The lastVersion argument is only display text. The comparison itself used the companion
     * constants.
     */
    private fun changeUiNeedUpdate(currVersion: String, lastVersion: String) {
        binding.tvFirmware.text = "현재버전    $currVersion"
        binding.spinKit.visibility = View.INVISIBLE
        binding.tvFirmwareInfo.visibility = View.VISIBLE
        binding.tvFirmwareInfo.text = "최신버전    $lastVersion"
        binding.tvFirmwareInfo.setTextColor(getColor(R.color.firmware_blue))
        binding.btnBottom.visibility = View.VISIBLE
    }

    /**
     * Leaves tvFirmware as it was and puts the message in the info line, which checkFirmware
     * clears again on retry.
     */
    private fun changeUiRetry() {
        binding.spinKit.visibility = View.INVISIBLE
        binding.tvFirmwareInfo.text = "버전정보를 다시 확인해 보세요"
        binding.btnRetry.visibility = View.VISIBLE
    }
    companion object {
        private const val EXTRA_DEVICE_NAME = "EXTRA_DEVICE_NAME"
        /**
         * The MP203 limits are whole numbers, compared with the last four digits of the version
         * string.
         */
        const val MP203_DGV_LAST_VERSION = 6500
        const val MP203_DGAV_LAST_VERSION = 6554
        /**
         * The MP301 limits are strings, matched as substrings of the reported version.
         */
        const val MP301_KMW_LAST_VERSION = "2.1.3"
        const val MP301_KNC_LAST_VERSION = "2.1.4"

        /**
         * Builds the launch intent. The key is private, so this is how callers supply the device
         * name that currentWatch reads.
         */
        fun getIntent(
            context: Context,
            deviceName: String,
        ): Intent {
            return Intent(
                context,
                WearableFirmwareSettingActivity::class.java,
            ).apply {
                putExtra(EXTRA_DEVICE_NAME, deviceName)
            }
        }
    }
}

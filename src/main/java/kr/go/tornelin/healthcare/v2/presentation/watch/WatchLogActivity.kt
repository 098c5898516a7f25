/*
 * Shows a user's watch health data as tabs whose set depends on the paired device. On create, the
 * app bar is set up, and then a main-thread coroutine reads the user's device status from the
 * Bluetooth manager. If a device is found, the connect panel is hidden, the watch log alarm is
 * scheduled, and the tab type is narrowed by matching the device name. If no device is found, the
 * connect panel is shown with every tab. The pager and tabs are only built after this check, so
 * the chosen type is applied.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch

import android.content.Context
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityWatchLogBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.presentation.watch.adapter.WatchLogPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.wearable.WearableActivity
import kr.go.tornelin.healthcare.v2.receive.WatchLogReceiver
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

@AndroidEntryPoint(BindActivity::class)
class WatchLogActivity : Hilt_WatchLogActivity<ActivityWatchLogBinding>(), AppBarLayout {
    /**
     * Built on first access, which happens inside the coroutine in initViews, so the log line runs
     * only then.
     */
    private val bluetoothDeviceManager by lazy {
        Timber.i("called BleManager.getInstance().disconnectDevice()")
        BluetoothDeviceManager(SHCPApplication.myApplicationContext)
    }

    /**
     * Falls back to an empty string when no user id is set, so the status lookup always gets a
     * non-null argument.
     */
    private val userId get() = UserData.mId ?: ""

    override fun setBinding(layoutInflater: LayoutInflater) =
        ActivityWatchLogBinding.inflate(layoutInflater)

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.clAppBar
    }

    override fun initAppBarLayout() {
        setAppBarHeight(48)
        setAppBarTitleText("워치 건강데이터")
        addMenuToLeft(
            AppBarMenu.IconStyle(
                iconRes = R.drawable.ic_back,
                onClick = {
                    onBackPressedDispatcher.onBackPressed()
                }
            )
        )
    }

    /**
     * The app bar is set up before initViews, so the title and back menu exist before the pager is
     * filled.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        initAppBarLayout()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.v("onDestroy")
    }

    private fun initViews() {
        Timber.v("initViews")
        // Stays ALL when there is no device or when the device name matches none of the listed
        // models.
        var type = WatchLogPagerAdapter.WatchLogAdapterType.ALL

        CoroutineScope(Dispatchers.Main).launch {
            // Only the first status entry is used, and the lookup runs on the main dispatcher so
            // the binding can be changed directly.
            bluetoothDeviceManager.getDeviceStatus(userId).firstOrNull()?.also { device ->
                with(binding.clBottom) {
                    visibility = View.GONE
                }
                WatchLogReceiver.setWatchLogAlarm()
                // Limit the tabs to what the connected device can measure
                if (device.deviceName.contains("InLabWATCH2020") || device.deviceName.contains("InBodyBand2")) {
                    type = WatchLogPagerAdapter.WatchLogAdapterType.NO_SP02_STRESS_SLEEP
                } else if (device.deviceName.contains("PWB-600S") || device.deviceName.contains("SE_HL5")) {
                    type = WatchLogPagerAdapter.WatchLogAdapterType.NO_SP02_STRESS
                } else if (device.deviceName.contains("MP-203") || device.deviceName.contains("MP-301") ||
                    device.deviceName.contains("SamsungHealth")
                ) {
                    type = WatchLogPagerAdapter.WatchLogAdapterType.NO_STRESS
                }
            } ?: run {
                with(binding.clBottom) {
                    visibility = View.VISIBLE
                }
            }

            // Each tab title comes from the adapter's getItems at the same position, so titles
            // follow the chosen type.
            WatchLogPagerAdapter(this@WatchLogActivity, type).apply {
                binding.viewPager.adapter = this
                TabLayoutMediator(binding.tlTab, binding.viewPager) { tab, position ->
                    tab.text = getItems()[position]
                }.attach()
            }
        }

        // The activity finishes after starting the wearable screen, so Back does not return to
        // this screen.
        binding.btnConnect.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            val intent = Intent(this@WatchLogActivity, WearableActivity::class.java)
            startActivity(intent)
            finish()
        }
    }

    companion object {
        /**
         * Builds a plain intent with no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, WatchLogActivity::class.java)
        }
    }
}

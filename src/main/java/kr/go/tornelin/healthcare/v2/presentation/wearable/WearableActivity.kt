/*
 * Runs a multi-step wearable watch connection flow inside one fragment container, driven by
 * WearableViewModel. Two state flows are collected: screenType chooses which fragment fills the
 * container, and isWearableSettingVisible adds or clears the settings icon on the right of the app
 * bar. A separate one-shot effect flow triggers popups, Bluetooth permission requests, result
 * codes, a point update and finishing the activity. When a permission request returns fully
 * granted, or the user comes back from system settings, the view model is asked to move to the
 * Bluetooth connect screen. Back presses are routed to the view model rather than closing the
 * activity.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import android.content.Intent
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.databinding.ActivityWearableBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogActivity
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectBeforeFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectBeforeSamsungHealthFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectFailFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.connect.WearableConnectSuccessFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.link.WearableBluetoothConnectFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.link.WearableDetailFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.WearableScanDeviceFailFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.WearableScanDeviceFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.scan.WearableScanDeviceSuccessFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WearableSelectFragment
import kr.go.tornelin.healthcare.v2.presentation.wearable.setting.WearableSettingActivity
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import timber.log.Timber

/**
 * Hilt generates Hilt_WearableActivity, which extends BindActivity with the binding type given
 * here; this class supplies the inflation and app bar hooks that base class calls.
 */
@AndroidEntryPoint(BindActivity::class)
class WearableActivity : Hilt_WearableActivity<ActivityWearableBinding>(), AppBarLayout {

    /**
     * Scoped to this activity and kept across configuration changes, so the current screen and
     * flow state outlive recreation.
     */
    private val viewModel: WearableViewModel by viewModels()

    /**
     * Used by PermissionUtil when a RequestBluetoothPermission effect arrives; it is registered as
     * a property initializer because registerForActivityResult must run before the activity is
     * started.
     */
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        if (permissions.values.all { it }) {
            viewModel.moveToBluetoothConnectScreen()
        } else {
            showBluetoothPermissionDeniedPopup()
        }
    }

    /**
     * The result code and data are ignored: whatever the user changed in app settings, returning
     * here always asks the view model for the Bluetooth connect screen.
     */
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        viewModel.moveToBluetoothConnectScreen()
    }

    /**
     * Enabled from the start, so every back press goes to the view model; in this class the
     * activity finishes only through the Finish effect.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    /**
     * AppBarLayout's helpers for the title and menus act on the app bar included in the activity
     * layout.
     */
    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() {
        return binding.appbar
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityWearableBinding {
        return ActivityWearableBinding.inflate(layoutInflater)
    }

    /**
     * The back icon dispatches through onBackPressedDispatcher instead of finishing, so it takes
     * the same path as the system back button and reaches backPressedCallback.
     */
    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.wearable_connect)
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
     * The app bar setup and the collectors use binding, so they run after super.onCreate; the back
     * callback is tied to this activity's lifecycle and is removed when it is destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        Timber.v("onCreate")
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        initAppBarLayout()
        collectState()
        collectEffect()
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED, so screen changes
     * are applied when it is visible and collection restarts after it returns from the background.
     */
    private fun collectState() {
        viewModel.screenType
            .flowWithLifecycle(lifecycle)
            .onEach {
                replaceFragment(it)
            }
            .launchIn(lifecycleScope)

        viewModel.isWearableSettingVisible
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The fragment lookup only feeds the log line below.
                val fragment = supportFragmentManager.findFragmentById(binding.fcvWearable.id)
                Timber.d(" • isWearableSettingVisible : $it, $fragment")
                // True adds the settings icon at most once; false clears every right-side menu
                // item, not just the settings icon.
                if (it) {
                    setAppbarMenu()

                } else {
                    removeAllRightMenu()
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The enum name is the fragment tag, so if a fragment for that screen is already attached,
     * such as one restored after recreation or a repeated emission of the same screen, no
     * transaction is made. Otherwise replace swaps out whatever fragment the container holds.
     */
    private fun replaceFragment(it: WearableScreenType) {
        if (supportFragmentManager.findFragmentByTag(it.name) == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = createFragment(it)
            transaction.replace(binding.fcvWearable.id, fragment, it.name)
            transaction.commit()
        }
    }

    private fun setAppbarMenu() {
        // The check looks for any right-side menu child at index 0, which keeps repeated true
        // emissions from stacking settings icons.
        if (getRightMenuChildAt(0) == null) {
            addMenuToRight(
                AppBarMenu.IconStyle(
                    iconRes = R.drawable.ic_setting,
                    onClick = {
                        val selectedWatch = viewModel.selectedWatch.value
                        startActivity(
                            WearableSettingActivity.getIntent(
                                this,
                                selectedWatch?.watchType?.deviceName ?: ""
                            )
                        )
                    }
                )
            )
        }
    }

    private fun setMenuWatchLog() {
        layoutInflater.inflate(
            R.layout.layout_menu_watch_data,
            binding.root,
            false
        ).findViewById<ConstraintLayout>(R.id.clMenu)
            .also {
                addMenuToRight(it)
                it.setOnClickListener {
                    CommonUtil.performHapticFeedbackTick()
                    startActivity(WatchLogActivity.newIntent(this))
                }
            }
    }

    /**
     * The when is used as an expression with no else branch, so it must cover every
     * WearableScreenType; a new screen type will not compile until it is mapped here.
     */
    private fun createFragment(screenType: WearableScreenType): Fragment {
        return when (screenType) {
            WearableScreenType.SELECT -> WearableSelectFragment.newInstance()
            WearableScreenType.WEARABLE_DETAIL -> WearableDetailFragment.newInstance()
            WearableScreenType.BLUETOOTH_CONNECT -> WearableBluetoothConnectFragment.newInstance()
            WearableScreenType.CONNECT_BEFORE -> WearableConnectBeforeFragment.newInstance()
            WearableScreenType.CONNECT_BEFORE_SAMSUNG_HEALTH -> WearableConnectBeforeSamsungHealthFragment.newInstance()
            WearableScreenType.SCAN_DEVICE -> WearableScanDeviceFragment.newInstance()
            WearableScreenType.SCAN_DEVICE_FAIL -> WearableScanDeviceFailFragment.newInstance()
            WearableScreenType.SCAN_DEVICE_SUCCESS -> WearableScanDeviceSuccessFragment.newInstance()
            WearableScreenType.CONNECT_DEVICE -> WearableConnectFragment.newInstance()
            WearableScreenType.CONNECT_DEVICE_FAIL -> WearableConnectFailFragment.newInstance()
            WearableScreenType.CONNECT_DEVICE_SUCCESS -> WearableConnectSuccessFragment.newInstance()
        }
    }

    /**
     * Unlike the state flows, effects are collected without flowWithLifecycle, so they are handled
     * until lifecycleScope is cancelled on destroy, including while the activity is stopped.
     */
    private fun collectEffect() {
        viewModel.effect
            .onEach {
                when (it) {
                    is WearableEffect.Finish -> finish()
                    is WearableEffect.RequestBluetoothPermission ->
                        PermissionUtil.checkAndRequestBluetoothPermissions(
                            this,
                            permissionLauncher,
                            WatchType.isInBodyWatch(it.watchType)
                        ) {
                        }

                    is WearableEffect.ShowBluetoothOnPopup -> showBluetoothOnPopup()
                    is WearableEffect.AlreadyConnected -> showAlreadyConnectedPopup()
                    is WearableEffect.ShowDisconnectDevicePopup -> showDisconnectDevicePopup()
                    is WearableEffect.PostConnectPoint -> {
                        // The awarded point is added to the locally stored MY_POINT total, which
                        // defaults to 0; for example, a stored 100 and a point of 30 saves 130.
                        val point = it.point
                        val myPoint = AppPreference.getInt("MY_POINT", 0)
                        // RESULT_OK lets the caller of this activity see that points changed.
                        setResult(RESULT_OK)
                        AppPreference.edit().putInt("MY_POINT", myPoint + point)
                            .apply()
                        showRewardPointDialog(point)
                    }

                    is WearableEffect.ShowError -> showErrorDialog()

                    is WearableEffect.Error -> showErrorDialog(errorCode = it.code)

                    is WearableEffect.UpdateStepCount -> setResult(RESULT_OK)

                    is WearableEffect.RemoveStepCount -> setResult(RESULT_OK)

                    is WearableEffect.ShowSamsungHealthNoneLoginPopup -> {
                        // A single confirm button with the Negative style, shown when the view
                        // model reports the login popup effect; it has no tag, so it is not
                        // deduplicated like the popups below.
                        CommonOneButtonDialog().run {
                            setTitleId(R.string.wearable_connect_before_retry_title)
                            setMessageId(R.string.wearable_connect_before_retry_content)
                            setOkListener(
                                R.string.confirm,
                                CommonOneButtonDialog.ButtonType.Negative
                            )
                            showAllowingStateLoss(supportFragmentManager)
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * The tag guard keeps a second copy from opening while one is attached; only the confirm
     * button calls the view model to disconnect.
     */
    private fun showDisconnectDevicePopup() {
        if (supportFragmentManager.findFragmentByTag(TAG_DISCONNECT_DEVICE) != null) return

        CommonTwoButtonDialog().run {
            setTitleId(R.string.wearable_disconnect_popup_title)
            setMessageId(R.string.wearable_disconnect_popup_description)
            setOkListener(R.string.do_disconnect) {
                viewModel.disconnectDevice()
            }
            setCancelListener(R.string.close)
            showAllowingStateLoss(supportFragmentManager, TAG_DISCONNECT_DEVICE)
        }
    }

    /**
     * Informational only: the OK button is given no action, and the tag guard stops duplicates.
     */
    private fun showAlreadyConnectedPopup() {
        if (supportFragmentManager.findFragmentByTag(TAG_ALREADY_CONNECTED) != null) return
        CommonOneButtonDialog().run {
            setTitleId(R.string.wearable_already_connected_popup_title)
            setMessageId(R.string.wearable_already_connected_popup_description)
            setOkListener(
                R.string.ok,
                CommonOneButtonDialog.ButtonType.Negative
            )
            showAllowingStateLoss(supportFragmentManager, TAG_ALREADY_CONNECTED)
        }
    }

    /**
     * OK asks the view model to enable Bluetooth; the tag guard stops a second copy while one is
     * attached.
     */
    private fun showBluetoothOnPopup() {
        if (supportFragmentManager.findFragmentByTag(TAG_BLUETOOTH_ON) != null) return
        CommonOneButtonDialog().run {
            setTitleId(R.string.wearable_bluetooth_on)
            setMessageId(R.string.wearable_bluetooth_on_description)
            setOkListener(
                R.string.ok,
                CommonOneButtonDialog.ButtonType.Negative
            ) {
                viewModel.enableBluetooth()
            }
            showAllowingStateLoss(supportFragmentManager, TAG_BLUETOOTH_ON)
        }
    }

    /**
     * A plain AlertDialog rather than a tagged dialog fragment, so there is no duplicate guard
     * here.
     */
    private fun showBluetoothPermissionDeniedPopup() {
        AlertDialog.Builder(this)
            .setTitle(R.string.wearable_bluetooth_permission_popup_title)
            .setMessage(R.string.wearable_bluetooth_permission_popup_description)
            .setIcon(R.drawable.ic_permission_bluetooth_circle)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package URI points the details settings screen at this app; settingLauncher
                // then handles the return.
                val uri = Uri.fromParts("package", packageName, null)
                intent.data = uri
                settingLauncher.launch(intent)
            }
            .setNegativeButton(R.string.cancle, null)
            .show()
    }

    /**
     * Tagged with the class name, but nothing checks that tag before showing, so each
     * PostConnectPoint effect opens its own dialog.
     */
    private fun showRewardPointDialog(point: Int) {
        RewardPointDialog().apply {
            setPoint(point)
            setMessageId(R.string.wearable_reward_message)
            setOkListener(R.string.ok)
            showAllowingStateLoss(supportFragmentManager, WearableActivity::class.java.name)
        }
    }

    /**
     * Fragment tags used by the popup guards to find an already attached dialog.
     */
    companion object {
        private const val TAG_BLUETOOTH_ON = "TAG_BLUETOOTH_PERMISSION_DENIED"
        private const val TAG_ALREADY_CONNECTED = "TAG_ALREADY_CONNECTED"
        private const val TAG_DISCONNECT_DEVICE = "TAG_DISCONNECT_DEVICE"
    }
}

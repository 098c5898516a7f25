/*
 * Hosts the app's main screen: a swipe-disabled ViewPager whose pages are picked through a bottom
 * navigation bar, with dialogs, launchers and receivers around it. onCreate wires everything in a
 * fixed order: push registration, pager, view-model observers, services, broadcast receivers,
 * navigation listener, then handling of the launching intent. MainViewModel drives the screen
 * through a MainEffect stream and a userData LiveData; the activity turns effects into dialogs,
 * page moves and launches, and sends FragmentEffect values back for the pages. Step counts reach
 * the view model through a broadcast receiver. Today's counts are also written to a local SQLite
 * store through SQLiteDBHelperDao, including once more in onDestroy.
 */
package kr.go.tornelin.healthcare.main

import android.Manifest
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult
import com.samsung.android.sdk.healthdata.HealthDataStore
import com.samsung.android.sdk.healthdata.HealthPermissionManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.util.Util
import kr.go.tornelin.healthcare.common.DefineCode
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.setStatusBarColor
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.common.widget.BatteryAgreeDialog
import kr.go.tornelin.healthcare.databinding.ActivityMainBinding
import kr.go.tornelin.healthcare.helper.ConfigurationVo
import kr.go.tornelin.healthcare.helper.FoodConfigurationVo
import kr.go.tornelin.healthcare.helper.SQLiteDBHelperDao
import kr.go.tornelin.healthcare.service.ForegroundServiceAlarmUtil
import kr.go.tornelin.healthcare.v2.base.fragment.FragmentBackHandler
import kr.go.tornelin.healthcare.v2.broadcast.DateChangedReceiver
import kr.go.tornelin.healthcare.v2.core.network.NetworkMonitor
import kr.go.tornelin.healthcare.v2.core.ui.dialog.LoginInducingDialogFragment
import kr.go.tornelin.healthcare.v2.db.model.SmokingDao
import kr.go.tornelin.healthcare.v2.domain.stream.TranslationStateFlow
import kr.go.tornelin.healthcare.v2.extension.getParcelableExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.HealthInfoActivity
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.SeoulCitizenCertificationActivity
import kr.go.tornelin.healthcare.v2.presentation.main.BottomNavType
import kr.go.tornelin.healthcare.v2.presentation.main.FragmentEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewPagerAdapter
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointType
import kr.go.tornelin.healthcare.v2.presentation.main.toMainFragmentType
import kr.go.tornelin.healthcare.v2.presentation.permission.PermissionActivity
import kr.go.tornelin.healthcare.v2.presentation.storereview.StoreReviewManager
import kr.go.tornelin.healthcare.v2.receive.NotificationAlarmReceiver
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.ProgressDialogV2
import kr.go.tornelin.healthcare.v2.util.dialog.RewardPointDialog
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.v2.util.step.StepManager
import kr.go.tornelin.healthcare.v2.util.translation.TranslationUtil
import kr.go.tornelin.healthcare.viewer.CommonWebActivity
import kr.go.tornelin.healthcare.viewer.WebActivity
import m.client.push.library.PushManager
import timber.log.Timber

/**
 * 메인페이지
 *
 *
 */

@AndroidEntryPoint(BindActivity::class)
class MainActivity : Hilt_MainActivity<ActivityMainBinding>() {


    /**
     * Created on first use, registered for ACTION_DATE_CHANGED in registerDateChangedReceiver and
     * unregistered in onDestroy.
     */
    private val dateChangedReceiver: DateChangedReceiver by lazy {
        DateChangedReceiver()
    }
    /**
     * Lazily built DAO shared by the userData observer, updateDaily and onDestroy, all of which
     * key rows by Vaild.getNowTime().
     */
    private val sqliteDBHelperDao by lazy { SQLiteDBHelperDao(this) }
    /**
     * Scoped to this activity by the viewModels() delegate, so it survives configuration changes
     * and is shared by every path here that sends or reads effects.
     */
    internal val viewModel: MainViewModel by viewModels()
    /**
     * Created on first use in setNetworkMonitor; its callback is unregistered in onDestroy.
     */
    private val networkMonitor: NetworkMonitor by lazy { NetworkMonitor(this) }
    /**
     * Stays null unless requestSHealthPermission runs, so onDestroy only disconnects when a store
     * was actually created.
     */
    private var healthDataStore: HealthDataStore? = null
    /**
     * Time in milliseconds of the last back press that showed the exit snackbar; starting at 0
     * makes the first press always show the snackbar rather than finish.
     */
    private var backKeyPressedTime: Long = 0
    /**
     * Created once in setForegroundAlarmUtil and kept so later calls reuse the same instance.
     */
    private var foregroundServiceAlarmUtil: ForegroundServiceAlarmUtil? = null

    /**
     * Constants here are the intent extras, broadcast actions and fragment tags that other screens
     * must use to talk to this activity.
     */
    companion object {
        private const val REQUEST_KAKAO_RESULT = 123
        private const val EXTRA_IS_DEEP_LINK = "EXTRA_IS_DEEP_LINK"

        /**
         * Companion state, so it is shared across all instances: set true in onStart and false in
         * onDestroy.
         */
        private var opened = false
        const val EXTRA_ENTER_ROUTE_IS_ONBOARD = "EXTRA_ENTER_ROUTE_IS_ONBOARD"
        const val UPDATE_MAIN = "UPDATE_MAIN"
        const val LOCK_EXIT_ACTION = "LOCK_EXIT_ACTION"
        const val READ_FIT_DATA_CANCEL = "READ_FIT_DATA_CANCEL"
        const val READ_FIT_DATA_FAIL = "READ_FIT_DATA_FAIL"
        const val POINT_POPUP_TAG = "POINT_POPUP_TAG"

        // 힐링 사운드 시작 ID를 저장하는 리스트 클래스 변수
        var healingSoundStartIdsForPopup: MutableList<Int> = mutableListOf()

        /**
         * Fragment tag under which the battery optimization dialog is added.
         */
        private const val GPOINT_DIALOG = "GpointDialog"

        private const val BLUETOOTH_ON_TAG = "TAG_BLUETOOTH_PERMISSION_DENIED"

        /**
         * Builds a launch intent carrying the deep-link URI as data plus EXTRA_IS_DEEP_LINK set to
         * true.
         */
        fun newIntent(context: Context?, deepLinkUri: Uri): Intent {
            return Intent(context, MainActivity::class.java).apply {
                data = deepLinkUri
                putExtra(EXTRA_IS_DEEP_LINK, true)
            }
        }
    }

    /**
     * Listens on LocalBroadcastManager only, registered in onCreate and unregistered in onDestroy;
     * READ_FIT_DATA_CANCEL and READ_FIT_DATA_FAIL are in its filter but no branch here handles
     * them, so they are received and ignored.
     */
    private val messageReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            // A null intent is logged and dropped, since every branch reads its action.
            if (intent == null) {
                Timber.d("intent is null")
                return
            }

            when (intent.action) {
                // Reloads main data without the loading flag, then forwards UpdateAccessToken to
                // the fragments if the broadcast carries UPDATE_ACCESS_TOKEN set to true.
                UPDATE_MAIN -> lifecycleScope.launch {
                    viewModel.getData(false)
                    checkAccessToken(intent)
                }
                // Finishes this activity and every activity below it in the task that shares its
                // affinity, which closes the app's screen stack.
                LOCK_EXIT_ACTION -> ActivityCompat.finishAffinity(this@MainActivity)
            }
        }
    }

    /**
     * Injected by Hilt during super.onCreate, so it is usable from the coroutine launched at the
     * end of onCreate.
     */
    @Inject
    lateinit var smokingDao: SmokingDao

    /**
     * Passed to LoginUtil.login by launchLogin; only a RESULT_OK return tells the pages through
     * FragmentEffect.LoginSuccess, and a cancelled login changes nothing.
     */
    private val loginSuccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { intent ->
        if (intent.resultCode == RESULT_OK) {
            viewModel.sendFragmentEffect(FragmentEffect.LoginSuccess)
        }
    }

    /**
     * Opened from the Bluetooth permission popup's app settings screen; whatever the result, the
     * wearable service is started again so a newly granted permission takes effect.
     */
    private val settingLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        lifecycleScope.launch {
            viewModel.startWearableService()
        }
    }

    /**
     * Receives the result of HealthInfoActivity; only RESULT_OK with a HealthInfoGoal extra
     * updates the view model.
     */
    private val healthInfoLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == RESULT_OK) {
            // If the goal extra is missing the result is dropped entirely, even when RESULT_OK.
            val healthInfoGoal = result.data.getParcelableExtraOrNull("EXTRA_HEALTH_INFO_GOAL", HealthInfoGoal::class.java)
                ?: return@registerForActivityResult

            // A missing data intent or a missing EXTRA_POINT_RECEIVED extra both count as no point
            // paid.
            val isPointPaid = result.data?.getBooleanExtra("EXTRA_POINT_RECEIVED", false) ?: false
            viewModel.updateHealthInfoGoal(isPointPaid, healthInfoGoal)
        }
    }

    /**
     * A single instance is kept so the same object registered in onCreate can be unregistered in
     * onDestroy.
     */
    private val stepBroadcastReceiver = StepBroadcastReceiver()

    /**
     * Opens a web screen for a push link: the URL comes from the given intent's "link" extra,
     * while topic, loadType and web_header are read from the activity's current intent. Without a
     * link it does nothing.
     */
    private fun checkMoveLink(intent: Intent) {
        val url = intent.getStringExtra("link") ?: return
        Timber.i(" • url : $url")
        Timber.i(" • topic : ${getIntent().getStringExtra("topic")}")
        Timber.i(" • loadType : ${getIntent().getStringExtra("loadType")}")
        // An empty link string opens nothing, even though it is logged.
        if (url.isNotEmpty()) {
            // Experience-event pushes choose between two web screens by the web_header extra;
            // every other topic opens CommonWebActivity with the loadType.
            if (getIntent().getStringExtra("topic") == DefineCode.FCM_EXP_EVENT_TOPIC) {
                // web_header false or absent gives CommonWebActivity's main intent; true gives
                // WebActivity with the URL under the "URL" extra.
                val webIntent = if (!getIntent().getBooleanExtra("web_header", false)) {
                    CommonWebActivity.getMainIntent(this, url)
                } else {
                    Intent(this, WebActivity::class.java).apply {
                        putExtra("URL", url)
                    }
                }
                startActivity(webIntent)
            } else {
                // A missing loadType is passed on as an empty string.
                val loadType = getIntent().getStringExtra("loadType") ?: ""
                Timber.d(" PUSH 웹뷰 스타트 : $loadType, $url")
                startActivity(CommonWebActivity.getMainIntent(this, url, loadType))
            }
        }
    }

    /**
     * The order matters: the pager and observers are set up before services and intent handling,
     * so effects triggered by checkIntent or the services find a ready pager and an active
     * collector.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Timber.v("onCreate")

        // The inflated binding is stored in the base class field so the rest of the class reaches
        // views through it.
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(R.color.c_f4f4f4)

        // The list lives in the companion and outlives the activity, so it is reset on each
        // creation; just before this, the activity registers the step receiver as not exported, so
        // only broadcasts from within this app reach it.
        healingSoundStartIdsForPopup.clear()

        // 만보기 세팅
        ContextCompat.registerReceiver(
            this,
            stepBroadcastReceiver,
            IntentFilter("ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH"),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Push registration only runs when the PUSH_ON_OFF preference is true, defaulting to true.
        initPushLib()
        // Must run before any setViewPagerItem call, since page moves set vpMainPage's current
        // item.
        initViewPager()


        // Main page event observer, user data observer
        initObserve()

        // Shows or hides the translation button as the translation state changes and wires its
        // click handler.
        collectTranslationView()

        // Starts the local foreground service and the wearable service and checks for a step
        // sensor or Samsung Health.
        startServices()

        // Uses the invited code as analytics and crash-report user id when one is set.
        setFirebaseUserIdWithInvitedCode()

        //ForegroundService
        setForegroundAlarmUtil()

        // Loads UserData fields from preferences; the push registration above reads UserData.mId
        // and mNickName before this call runs.
        UserData.setVariableFromPreference()

        // Collects the actions accepted by messageReceiver.
        var intentFilter = IntentFilter()
        intentFilter.addAction(LOCK_EXIT_ACTION)
        intentFilter.addAction(UPDATE_MAIN)
        intentFilter.addAction(READ_FIT_DATA_CANCEL)
        intentFilter.addAction(READ_FIT_DATA_FAIL)


        // Registered with the local broadcast manager, so only broadcasts sent inside this process
        // through it are delivered.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            messageReceiver,
            intentFilter
        )

        // System date changes go to DateChangedReceiver.
        registerDateChangedReceiver()

        // Starts on the first tab, index 0.
        binding.bottomNavigation.bnlMainBottomNavigation.apply {
            setCurrentActiveItem(0)
            // The bottom bar position is mapped to BottomNavType by ordinal, so the tab order must
            // match the enum order; an index outside the enum is ignored.
            setNavigationChangeListener { _, position ->
                val menuItem = BottomNavType.entries.getOrNull(position)
                // For each tab change the status bar color is set first, then the analytics event
                // is logged, then the pager page is switched.
                menuItem?.let {
                    setStatusBarWithNavType(it)
                    checkFirebaseEvent(it)
                    setViewPagerItem(it)
                }
            }
        }

        // Handles a push link in the launching intent.
        checkMoveLink(intent)
        // Asks the user to exclude the app from battery optimization unless it already is.
        checkBatteryOptimize()

        // Opens a page named by the launching intent, if it names one.
        checkIntent()

        // Only shows the login prompt when the activity was entered from onboarding.
        checkLoginPopup()

        // Shows a blocking dialog while the network is down and dismisses it once the network is
        // back.
        setNetworkMonitor()

        // Media control events from Bluetooth devices are routed through this activity.
        BluetoothDeviceManager.setMediaControlListener(this)

        // Reads the stored smoking settings off the main flow and schedules the smoking alarm from
        // them.
        lifecycleScope.launch {
            NotificationAlarmReceiver.setSmokingAlarm(smokingDao.suspendSelect())
        }
    }

    /**
     * Has three outcomes: nothing if the app already ignores battery optimization; the first time
     * otherwise, BatteryAgreeActivity; every later time, the BatteryAgreeDialog.
     */
    private fun checkBatteryOptimize() {
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (pm.isIgnoringBatteryOptimizations(packageName)) return

        if (!AppPreference.getBoolean("BATTERY_AGREE_DID", false)) {
            // The flag is saved before launching, so BatteryAgreeActivity opens at most once even
            // if the user leaves it without choosing.
            AppPreference.edit().putBoolean("BATTERY_AGREE_DID", true).apply()
            startActivity(Intent(this, BatteryAgreeActivity::class.java))
        } else {
            showBatteryOptimizationDialog()
        }
    }

    /**
     * Gives the base class its own freshly inflated binding.
     */
    override fun setBinding(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }


    /**
     * Registered for the system date-changed broadcast; onDestroy unregisters it.
     */
    private fun registerDateChangedReceiver() {
        val filter = IntentFilter(Intent.ACTION_DATE_CHANGED)
        registerReceiver(dateChangedReceiver, filter)
    }

    /**
     * Intent routing with a fixed precedence: NOTI_TO_RECORD wins and returns early, so
     * MAIN_MOVE_PAGE is only read when it is absent.
     */
    private fun checkIntent() {
        intent.getStringExtra("NOTI_TO_RECORD")?.let { type ->
            lifecycleScope.launch {
                setViewPagerItem(BottomNavType.RECORD)
                // The record dialog effect is sent 300 ms after switching to the RECORD page, not
                // at the same moment.
                delay(300L)
                viewModel.sendFragmentEffect(
                    FragmentEffect.ShowRecordDialog(type)
                )
            }
            return
        }

        intent.getStringExtra("MAIN_MOVE_PAGE")?.let {
            // MAIN_MOVE_PAGE must hold the exact name of a BottomNavType entry, because valueOf
            // throws IllegalArgumentException on any other string.
            val mainPageType = BottomNavType.valueOf(it)
            setViewPagerItem(mainPageType)
        }
    }

    /**
     * Only the RECORD and PROFILE tabs log an analytics event; the other tabs log nothing.
     */
    private fun checkFirebaseEvent(
        bottomNavType: BottomNavType
    ) {
        when (bottomNavType) {
            BottomNavType.RECORD -> {
                SHCPApplication.firebase("tab_activity")
            }
            BottomNavType.PROFILE -> {
                SHCPApplication.firebase("tab_menu")
            }
            else -> {}
        }
    }

    /**
     * Relies on the enum ordinal matching both the adapter's page index and the bottom bar's item
     * index. It switches without animation and also sets the bar's active item, so a page change
     * triggered in code keeps the bar in step.
     */
    private fun setViewPagerItem(
        bottomNavType: BottomNavType
    ) {
        binding.vpMainPage.setCurrentItem(bottomNavType.ordinal, false)
        binding.bottomNavigation.bnlMainBottomNavigation.setCurrentActiveItem(bottomNavType.ordinal)
    }

    /**
     * Starts both view-model observers.
     */
    private fun initObserve() {
        initMainPageEventObserve()
        initUserDataObserve()
    }

    /**
     * Starts the local foreground service, then the wearable service, then the step sensor or
     * Samsung Health check.
     */
    private fun startServices() {
        //local service
        KotlinUtils.startForegroundService(this)
        viewModel.startWearableService()
        checkSHealth()
    }

    /**
     * Collected in lifecycleScope without a lifecycle-state gate, so effects are handled until the
     * activity is destroyed, including while it is stopped.
     */
    private fun initMainPageEventObserve() {
        viewModel.mainEffect.onEach { effect ->
            when (effect) {
                is MainEffect.NONE -> {}
                // showLoading is posted to a coroutine, and the catch hides the loader if
                // launching the coroutine throws.
                MainEffect.Loading -> {
                    try {
                        lifecycleScope.launch {
                            showLoading()
                        }

                    } catch (exceptio: Throwable) {
                        hideLoading()
                    }
                }
                MainEffect.HideLoading -> {
                    hideLoading()
                }
                // This effect is received but no action is taken here.
                MainEffect.StartWearableService -> {
                }
                is MainEffect.PayPointSuccess -> {
                    showStepPointPopup(type = effect.type, effect.point)
                }
                is MainEffect.Error -> {
                    // An error without a code is shown as error 10, the same code used when
                    // userData is null.
                    showErrorDialog(effect.errorCode ?: 10)
                }
                is MainEffect.ShowCitizenVerifyStatusWaitingPopup -> {
                    showCitizenVerifyStatusWaitingPopup()
                }
                is MainEffect.LaunchCitizenCertification -> {
                    launchCitizenCertification()
                }
                is MainEffect.ShowLoginDialog -> {
                    showLoginCheckDialog()
                }
                is MainEffect.LaunchLogin -> {
                    launchLogin()
                }
                is MainEffect.MoveToPage -> {
                    setViewPagerItem(effect.bottomNavType)
                }
                is MainEffect.MoveToHealthInfo -> {
                    moveToHealthInfo()
                }
                is MainEffect.ShowBluetoothOnPopup -> {
                    showBluetoothOnPopup()
                }
                is MainEffect.ShowBluetoothPermissionPopup -> {
                    showBluetoothPermissionPopup()
                }
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * On each userData update it does the following in order: save the point balance, copy
     * non-zero water, pee and weight values into today's local row, broadcast UPDATE_NOTIFICATION,
     * then make sure today's rows exist. Because updateDaily runs last, on a day with no row yet
     * the values are not written during that update.
     */
    private fun initUserDataObserve() {
        viewModel.userData.observe(this) { data ->
            if (data == null) {
                // A null user data value shows error 10 and skips all local syncing.
                showErrorDialog(10)
                return@observe
            }
            // Today's step state is checked and reset before the point balance is stored.
            StepManager.checkAndInitTodayStep()
            AppPreference.edit().putInt("MY_POINT", data.currentPoint).apply()

            val healthLog = data.healthLog
            // Water goes to row type 2 with an empty weight; a zero count leaves the stored value
            // unchanged rather than clearing it.
            if (healthLog.water > 0) {
                if (sqliteDBHelperDao.getConfigurations(Vaild.getNowTime()).isNotEmpty()) {
                    sqliteDBHelperDao.updateConfiguration(
                        count = healthLog.water,
                        date = Vaild.getNowTime(),
                        type = 2,
                        weight = ""
                    )
                }
            }

            // Pee count goes to row type 3 under the same rule: only positive values, and only if
            // today's row exists.
            if (healthLog.pee > 0) {
                if (sqliteDBHelperDao.getConfigurations(Vaild.getNowTime()).isNotEmpty()) {
                    sqliteDBHelperDao.updateConfiguration(
                        count = healthLog.pee,
                        date = Vaild.getNowTime(),
                        type = 3,
                        weight = ""
                    )
                }
            }

            // Weight is stored as text with count 0 under type 5; for example, a weight of 65.5 is
            // written as "65.5".
            if (healthLog.weight > 0) {
                if (sqliteDBHelperDao.getConfigurations(Vaild.getNowTime()).isNotEmpty()) {
                    sqliteDBHelperDao.updateConfiguration(
                        count = 0,
                        date = Vaild.getNowTime(),
                        type = 5,
                        weight = healthLog.weight.toString()
                    )
                }
            }
            //업데이트 노티 공유한다.
            val updateNotiIntent = Intent("UPDATE_NOTIFICATION")
            // Tells local listeners that the notification content should be refreshed after the
            // sync.
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(updateNotiIntent)

            // Creates today's rows if they are missing.
            updateDaily()
        }
    }

    /**
     * Swiping is turned off, so pages only change through the bottom bar or setViewPagerItem.
     */
    private fun initViewPager() {
        binding.vpMainPage.adapter = MainViewPagerAdapter(this)
        binding.vpMainPage.isUserInputEnabled = false
    }

    /**
     * Re-checks the optimization state before showing, then opens the system request screen for
     * this package only if an activity can handle that intent.
     */
    private fun showBatteryOptimizationDialog() {
        val pkg = packageName
        val pm = getSystemService(Context.POWER_SERVICE) as PowerManager
        if (!pm.isIgnoringBatteryOptimizations(pkg)) {
            val dialog = BatteryAgreeDialog().apply {
                setPositiveListener {
                    with(Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)) {
                        data = Uri.parse("package:$pkg")
                        if (resolveActivity(packageManager) != null) {
                            startActivity(this)
                        }
                    }
                }
                isCancelable = true
            }
            // Added with commitAllowingStateLoss, so showing it after the state has been saved
            // does not throw.
            supportFragmentManager.beginTransaction().add(
                dialog,
                GPOINT_DIALOG
            ).commitAllowingStateLoss()
        }
    }

    /**
     * Creates the helper on first call and starts it only when its alarm is known not to be set; a
     * null check result starts nothing.
     */
    private fun setForegroundAlarmUtil() {
        if (foregroundServiceAlarmUtil == null) {
            foregroundServiceAlarmUtil = ForegroundServiceAlarmUtil(this)
        }

        // The == false test means a null result from the safe call does not start anything.
        if (foregroundServiceAlarmUtil?.isSetLockScreenServiceAlarm() == false) {
            foregroundServiceAlarmUtil?.start()
        }
    }

    /**
     * Requires login; otherwise it emits ShowLoginDialog. With a login, an Empty goal opens
     * HealthInfoActivity blank, a Success goal opens it prefilled, and NONE or any other state
     * does nothing.
     */
    private fun moveToHealthInfo() {
        if (LoginUtil.isLogin()) {
            when (val healthInfoGoal = viewModel.healthInfoGoal.value) {
                is HealthInfoGoalState.NONE -> return
                is HealthInfoGoalState.Empty -> {
                    val intent = HealthInfoActivity.newIntent(this)
                    healthInfoLauncher.launch(intent)
                }
                is HealthInfoGoalState.Success -> {
                    val intent = HealthInfoActivity.newIntent(this, healthInfoGoal.healthInfoGoal)
                    healthInfoLauncher.launch(intent)
                }
                else -> {}
            }
        } else {
            viewModel.sendEffect(MainEffect.ShowLoginDialog)
        }
    }

    /**
     * A page that implements FragmentBackHandler for the current page type handles back first;
     * with none, the double-press exit runs. An IndexOutOfBoundsException falls back to the
     * default back behaviour.
     */
    override fun onBackPressed() {
        try {
            getCurrentFragmentBackHandler()?.let {
                handleBackPressedForFragment(it)
            } ?: backPressedAction()
        } catch (e: IndexOutOfBoundsException) {
            CLog.e(e.toString())
            super.onBackPressed()
        }
    }

    /**
     * Maps the current pager index to a fragment type and returns the first attached fragment
     * whose getFragmentType matches, or null if there is none.
     */
    private fun getCurrentFragmentBackHandler(): FragmentBackHandler? {
        val currentFragmentType = binding.vpMainPage.currentItem.toMainFragmentType()
        return supportFragmentManager.fragments.find {
            (it as? FragmentBackHandler)?.getFragmentType() == currentFragmentType
        } as? FragmentBackHandler
    }

    /**
     * When back is enabled, a web view that can go back does so before the exit logic runs; when
     * back is disabled, the page's own web view back handling takes over.
     */
    private fun handleBackPressedForFragment(
        fragment: FragmentBackHandler
    ) {
        if (fragment.isBackPressedEnable()) {
            when {
                fragment.webViewCanGoBack() -> fragment.webViewGoBack()
                else -> backPressedAction()
            }
        } else {
            fragment.handleWebViewBack()
        }
    }

    /**
     * Double-press exit with a 2000 ms window: a press at t=10000 with no press before shows the
     * snackbar and saves 10000; a press at 11500 finishes, while a press at 12500 shows the
     * snackbar again.
     */
    private fun backPressedAction() {
        when {
            System.currentTimeMillis() > backKeyPressedTime + 2000 -> {
                backKeyPressedTime = System.currentTimeMillis()
                Snackbar.make(
                    findViewById(R.id.clMainLayout),
                    getString(R.string.app_back_shutdown),
                    Snackbar.LENGTH_SHORT
                )
                    .show()
            }
            System.currentTimeMillis() <= backKeyPressedTime + 2000 -> finish()
        }
    }

    /**
     * Re-syncs today's steps, then checks the activity recognition permission on Android 10 and
     * later.
     */
    override fun onResume() {
        super.onResume()

        // 만보기 동기화
        StepManager.checkAndInitTodayStep()

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) == PackageManager.PERMISSION_DENIED
            ) {
                // When the permission is denied the user is sent to PermissionActivity with LOGIN
                // set to true, and this activity finishes.
                val intent = Intent(this, PermissionActivity::class.java)
                intent.putExtra("LOGIN", true)
                startActivity(intent)
                finish()
            }
        }
        // Runs even when the permission branch has just called finish.
        viewModel.checkStepGoalReached()
    }

    override fun onStart() {
        super.onStart()
        opened = true
    }

    /**
     * Unregisters each receiver registered in onCreate, saves the TODAY_STEP preference as today's
     * type 1 row, and disconnects Samsung Health if it was connected.
     */
    override fun onDestroy() {
        super.onDestroy()

        unregisterReceiver(stepBroadcastReceiver)

        unregisterReceiver(dateChangedReceiver)
        sqliteDBHelperDao.updateConfiguration(
            AppPreference.getInt("TODAY_STEP", 0),
            Vaild.getNowTime(),
            1,
            ""
        )
        opened = false
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(messageReceiver)

        networkMonitor.unregisterNetworkCallback()

        healthDataStore?.disconnectService()
    }

    /**
     * The new intent replaces the activity's intent before reloading data and checking the
     * access-token flag, then its push link is handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Timber.v("onNewIntent")
        lifecycleScope.launch {
            setIntent(intent)
            viewModel.getData(false)
            checkAccessToken(intent)

        }
        checkMoveLink(intent)
    }

    /**
     * 일일 초기화
     */
    private fun updateDaily() {
        // Adds an empty configuration row for today when none exists, so the update calls in the
        // userData observer have a row to write to.
        if (sqliteDBHelperDao.getConfigurations(Vaild.getNowTime()).isEmpty()) {
            val confVo = ConfigurationVo(
                0, "", 0, "", 0, Vaild.getNowTime(), "", 0
            )

            sqliteDBHelperDao.addConfiguration(confVo)
        }

        // Does the same for today's food statistics row.
        if (sqliteDBHelperDao.getStatusConfigurations(Vaild.getNowTime()).isEmpty()) {
            val confVo = FoodConfigurationVo(0, "", 0, 0, Vaild.getNowTime())
            sqliteDBHelperDao.addStatisConfiguration(confVo)
        }
    }

    /**
     * Legacy result path: only REQUEST_KAKAO_RESULT with RESULT_OK reports a login success to the
     * pages.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_KAKAO_RESULT && resultCode == RESULT_OK) {
            viewModel.sendFragmentEffect(FragmentEffect.LoginSuccess)
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Only an explicit UPDATE_ACCESS_TOKEN set to true triggers the fragment effect; a missing
     * extra counts as false.
     */
    private fun checkAccessToken(intent: Intent) {
        if (intent.getBooleanExtra("UPDATE_ACCESS_TOKEN", false)) {
            viewModel.sendFragmentEffect(FragmentEffect.UpdateAccessToken)
        }
    }

    /**
     * Two-button prompt whose OK starts login and whose cancel only closes it; shown allowing
     * state loss.
     */
    private fun showLoginCheckDialog() {
        val loginCheckDialog = CommonTwoButtonDialog().apply {
            setTitleId(R.string.common_login_recommend_title)
            setMessageId(R.string.common_login_recommend_message)
            setOkListener(R.string.common_login_recommend_ok) {
                launchLogin()
            }
            setCancelListener(R.string.common_login_recommend_cancel)
            isCancelable = true
        }

        loginCheckDialog.showAllowingStateLoss(supportFragmentManager, "login_check_dialog")
    }


    /**
     * Skipped when the invited code is empty, so no blank id is set.
     */
    private fun setFirebaseUserIdWithInvitedCode() {
        val invitedCode = UserData.mInvitedCode
        if (invitedCode.isNotEmpty()) {
            FirebaseAnalytics.getInstance(this).setUserId(invitedCode)
            FirebaseCrashlytics.getInstance().setUserId(invitedCode)
        }
    }

    /**
     * A single dialog is built once and reused: shown on each disconnect and dismissed on each
     * reconnect. Both of its buttons only close it, and it cannot be cancelled by tapping outside
     * it.
     */
    private fun setNetworkMonitor() {
        val alertDialog = with(AlertDialog.Builder(this)) {
            setMessage(R.string.msg_error_network)
            setPositiveButton(R.string.ok) { _, _ -> }
            setNegativeButton(R.string.cancle) { _, _ -> }
            setCancelable(false)
            create()
        }

        networkMonitor.registerNetworkCallback(
            networkDisconnected = {
                lifecycleScope.launch {
                    alertDialog.show()
                }
            }, networkConnected = {
                lifecycleScope.launch {
                    alertDialog.dismiss()
                }
            })
    }

    /**
     * Skips the prompt unless EXTRA_ENTER_ROUTE_IS_ONBOARD is true and the user is not logged in.
     */
    private fun checkLoginPopup() {
        if (!intent.getBooleanExtra(EXTRA_ENTER_ROUTE_IS_ONBOARD, false)) return
        if (LoginUtil.isLogin().not()) {
            LoginInducingDialogFragment()
                .showAllowingStateLoss(supportFragmentManager, "LoginInducingDialogFragment")
        }
    }

    /**
     * HOME uses the light grey status bar; every other tab uses white.
     */
    private fun setStatusBarWithNavType(it: BottomNavType) {
        when (it) {
            BottomNavType.HOME -> setStatusBarColor(R.color.c_f4f4f4)
            else -> setStatusBarWhiteColor()
        }
    }

    /**
     * Only one reward popup shows at a time, checked by its tag. The message is chosen by step
     * point type, and after the five-day-with-weekend popup closes the store review check runs.
     */
    private fun showStepPointPopup(type: StepPointType, point: Int) {
        if (supportFragmentManager.findFragmentByTag(POINT_POPUP_TAG) != null) {
            return
        }
        val message = when (type) {
            StepPointType.WALK_DAILY -> R.string.home_step_point_daily
            StepPointType.WALK_WEEKLY -> R.string.home_step_point_weekly
            StepPointType.WALK_MONTHLY_20 -> R.string.home_step_point_weekly_20
            StepPointType.WALK_MONTHLY -> R.string.home_step_point_monthly
            StepPointType.WALK_WEEK_FIVE_WITH_WEEKEND -> R.string.home_step_point_5_day
        }

        val dialog = RewardPointDialog().apply {
            setPoint(point)
            setMessageId(message)
            setOkListener(R.string.ok)

            setOnDismissListener {
                if (type == StepPointType.WALK_WEEK_FIVE_WITH_WEEKEND) {
                    showStoreReviewPopup()
                }
            }
        }

        dialog.showAllowingStateLoss(supportFragmentManager, POINT_POPUP_TAG)
    }

    /**
     * Leaves it to StoreReviewManager to decide whether the review prompt is needed.
     */
    fun showStoreReviewPopup() {
        StoreReviewManager.checkNeedAndShowStoreReviewPopup(supportFragmentManager, this)
    }

    /**
     * One-button notice that citizen verification is still pending.
     */
    private fun showCitizenVerifyStatusWaitingPopup() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.seoul_citizen_verify_status_is_waiting_popup_title)
            setMessageId(R.string.seoul_citizen_verify_status_is_waiting_popup_description)
            setOkListener(R.string.ok, CommonOneButtonDialog.ButtonType.Negative)
        }.showAllowingStateLoss(supportFragmentManager)
    }

    private fun launchCitizenCertification() {
        val intent = Intent(this, SeoulCitizenCertificationActivity::class.java)
        startActivity(intent)
    }

    /**
     * Login results come back through loginSuccessLauncher.
     */
    private fun launchLogin() {
        LoginUtil.login(this, loginSuccessLauncher)
    }

    /**
     * Starts the system Bluetooth enable request from the application context, which requires
     * FLAG_ACTIVITY_NEW_TASK; any exception is only logged.
     */
    private fun showBluetoothOnPopup() {
        try {
            val intentBluetoothEnable = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            intentBluetoothEnable.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            SHCPApplication.getMyApplicationContext().startActivity(intentBluetoothEnable)

            Timber.v("블루투스 허용 팝업 출력")
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * On OK, opens this app's settings screen through settingLauncher, so returning from it
     * restarts the wearable service; cancel just closes the dialog.
     */
    private fun showBluetoothPermissionPopup() {
        AlertDialog.Builder(this)
            .setTitle(R.string.wearable_bluetooth_permission_popup_title)
            .setMessage(R.string.wearable_bluetooth_permission_popup_description)
            .setIcon(R.drawable.ic_permission_bluetooth_circle)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", this@MainActivity.packageName, null)
                }
                settingLauncher.launch(intent)
            }
            .setNegativeButton(R.string.cancle, null)
            .show()
    }

    /**
     * Collects the translation flag only while the activity is at least started.
     */
    private fun collectTranslationView() {
        TranslationStateFlow.isTranslationEnabled
            .flowWithLifecycle(lifecycle)
            .onEach {
                updateTranslationButton(it)
            }
            .launchIn(lifecycleScope)

        // A click restarts the app and switches between Korean and English; any other current
        // language is left unchanged.
        binding.llTranslationButton.setOnClickListener {
            KotlinUtils.restartApplication(this, lifecycleScope)
            when (TranslationUtil.currentLocaleLanguage) {
                TranslationUtil.Language.KOREAN -> {
                    TranslationUtil.changeLocale(TranslationUtil.Language.ENGLISH)
                }
                TranslationUtil.Language.ENGLISH -> {
                    TranslationUtil.changeLocale(TranslationUtil.Language.KOREAN)
                }
                else -> {}
            }
        }
    }

    /**
     * The label offers English while the default locale is active and Korean otherwise.
     */
    private fun updateTranslationButton(isTranslationEnabled: Boolean) {
        binding.llTranslationButton.isVisible = isTranslationEnabled
        binding.tvTranslationButton.text = if (TranslationUtil.isDefaultLocale) {
            getString(R.string.translation_korean_to_english)
        } else {
            getString(R.string.translation_english_to_korean)
        }
    }

    //푸시 기능 초기화
    private fun initPushLib() {
        // Any exception during registration is logged and ignored, so onCreate continues.
        try {
            if (AppPreference.getBoolean("PUSH_ON_OFF", true)) {
                PushManager.getInstance().registerServiceAndUser(applicationContext, userId, userNickName)
                Timber.d("PushManager.getInstance().registerServiceAndUser done")
            } else {
                Timber.d("PushManager.getInstance().registerServiceAndUser not set")
            }
        } catch (exception: Exception) {
            Timber.e(exception)
        }
    }

    /**
     * Null user fields are passed to push registration as empty strings.
     */
    private val userId: String
        private get() = UserData.mId ?: ""
    private val userNickName: String
        private get() = UserData.mNickName ?: ""

    /**
     * Finds an existing progress dialog by its class-name tag and returns if one is there, so
     * repeated Loading effects show only one.
     */
    fun showLoading() {
        if (supportFragmentManager.findFragmentByTag(ProgressDialogV2::class.java.name) != null) {
            return
        }
        ProgressDialogV2().showAllowingStateLoss(supportFragmentManager, ProgressDialogV2::class.java.name)
    }

    /**
     * Does nothing if no progress dialog is attached.
     */
    fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(ProgressDialogV2::class.java.name) as? ProgressDialogV2)?.dismissAllowingStateLoss()
    }

    /**
     * BroadCast Receiver
     */
    inner class StepBroadcastReceiver : BroadcastReceiver() {
        /**
         * Only the app's step update action is handled, and a missing or non-positive step value
         * is not forwarded to the view model.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            intent?.let {
                when (it.action) {
                    "ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH" -> {
                        val updatedStep = it.getIntExtra("EXTRA_STEP_UPDATE", 0)
                        Timber.v("receive health service : $updatedStep")

                        if (updatedStep > 0) {
                            viewModel.updateStep(updatedStep)
                        }
                    }
                }
            }
        }
    }

    /**
     * A device with a step counter sensor needs nothing more; without one, Samsung Health
     * permission is requested only when that app is installed.
     */
    fun checkSHealth() {
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            Timber.v("만보기 센서 사용 가능")
        } else {
            if (!Util.isInstallSamsungHealthApp(SHCPApplication.getInstance())) {
                Timber.v("삼성 헬스 앱 미설치")
            } else {
                requestSHealthPermission()
            }
        }
    }

    /**
     * Connects to Samsung Health; once connected, it checks read access to step count and requests
     * it if any entry in the result map is false. Connection failure and disconnect are ignored.
     */
    fun requestSHealthPermission() {
        val healthDataListener = object : HealthDataStore.ConnectionListener {
            override fun onConnected() {
                try {
                    val healthPermissionManager = HealthPermissionManager(healthDataStore)
                    val pmsKey = HealthPermissionManager.PermissionKey(
                        "com.samsung.health.step_count", HealthPermissionManager.PermissionType.READ
                    )
                    val resMap = healthPermissionManager.isPermissionAcquired(setOf(pmsKey))
                    for (entry in resMap.entries) {
                        Timber.v(" • isPermissionAcquired : $entry")
                    }
                    if (resMap.containsValue(false)) {
                        healthPermissionManager.requestPermissions(setOf(pmsKey))
                    }
                } catch (e: Exception) {
                    Timber.e("Permission setting fails : $e")
                }
            }

            override fun onConnectionFailed(result: HealthConnectionErrorResult) {
            }

            override fun onDisconnected() {
            }
        }
        // Kept in the field so onDestroy can disconnect it; connecting again replaces the earlier
        // store.
        healthDataStore = HealthDataStore(SHCPApplication.getInstance(), healthDataListener)
        healthDataStore!!.connectService()
    }
}

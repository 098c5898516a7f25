/*
 * Holds the state behind the main screen and its home and health-record fragments, backed by
 * AppPreference, several repositories and a Bluetooth device manager. Today's step count lives in
 * AppPreference under TODAY_STEP and is mirrored in a capped StateFlow, from which calories,
 * walking time and distance are derived. The required-step threshold and receivable points come
 * from the server, or from an age-based default on failure, and are combined with the step count
 * into StepPointState. Step updates and server status replies both lead into checkStepGoalReached,
 * which uploads the day's steps once per date when the goal is met and then tries payPoints behind
 * a two-second resend gate. One-off UI events go out through SharedFlows, and init launches
 * step-status, wearable, health-goal and user/banner loading side by side.
 */
package kr.go.tornelin.healthcare.v2.presentation.main

import android.bluetooth.BluetoothManager
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.take
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.ble.AppType
import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.ble.BluetoothDeviceManager
import kr.go.tornelin.healthcare.ble.SyncData
import kr.go.tornelin.healthcare.ble.common.PermissionUtil
import kr.go.tornelin.healthcare.common.DefineCode
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.preference.app.AppDatastore
import kr.go.tornelin.healthcare.v2.data.preference.record.RecordDatastore
import kr.go.tornelin.healthcare.v2.data.repository.AppRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.BannerRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.HealthInfoRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.IdentityCertificationRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.StepRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserPointRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.WearableRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.banner.BannerType
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserMainData
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.model.step.PointReceivedOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.ReceivablePointOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.StepsAchievementOutput
import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearConnect
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.WearConnected
import kr.go.tornelin.healthcare.v2.domain.repository.app.AppRepository
import kr.go.tornelin.healthcare.v2.domain.repository.banner.BannerRepository
import kr.go.tornelin.healthcare.v2.domain.repository.health.HealthInfoRepository
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.domain.repository.step.StepRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.IdentityCertificationRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserPointRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserRepository
import kr.go.tornelin.healthcare.v2.domain.repository.wearable.WearableRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.HealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.healthinfo.complete.toHealthInfoGoal
import kr.go.tornelin.healthcare.v2.presentation.main.health.HealthInfoGoalState
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointState
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepPointType
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType
import kr.go.tornelin.healthcare.v2.receive.WatchLogReceiver
import kr.go.tornelin.healthcare.v2.util.dialog.noticebanner.BannerItem
import kr.go.tornelin.healthcare.v2.util.migration.MigrationManager
import kr.go.tornelin.healthcare.v2.util.step.StepManager
import kr.go.tornelin.healthcare.v2.presentation.main.step.StepMetricsCalculator
import kr.go.tornelin.healthcare.v2.presentation.main.collectRecordDataChanged as collectRecordDataChangedOf
import kr.go.tornelin.healthcare.v2.util.user.IdentityUtil
import timber.log.Timber

/**
 * Coroutines launched with exceptionHandler from BaseViewModel route uncaught errors there; those
 * started with a plain viewModelScope.launch, such as the step and point calls, do not pass it.
 */
class MainViewModel : BaseViewModel() {

    companion object {
        /**
         * Used by getDefaultRequiredSteps when the server gives no threshold: users IdentityUtil
         * reports as above SENIOR_AGE get 5000 steps; everyone else, including users with no birth
         * date, gets 8000.
         */
        private const val DEFAULT_REQUIRED_SENIOR_STEP = 5000
        private const val DEFAULT_REQUIRED_DEFAULT_STEP = 8000
        private const val SENIOR_AGE = 70
        /**
         * Compared against the errorCode inside an ApiException's errorResponse in
         * handleHealthInfError.
         */
        private const val GOAL_NOT_FOUND = "GOAL_NOT_FOUND"
        /**
         * Caps only the value published through userStepFlow; the stored TODAY_STEP keeps the raw
         * count, so 250000 saved shows as 200000 while getUserStep still returns 250000.
         */
        private const val MAX_STEP_VALUE = 200_000
        internal const val DEBOUNCE_TIME = 1000L
    }

    /**
     * 서버로부터 필요 걸음수를 받았는지 여부
     */
    internal var receivedRequiredStepFromRemote: Boolean = false

    /**
     * 서버로부터 받은 정보를 바탕으로 걸음수 포인트 지급 조건을 충족했는지 여부
     */
    var stepGrantConditionFulfilled: Boolean = false
        /**
         * Changed only by a successful getStepPointStatus; payPoints refuses to send while it is
         * false.
         */
        private set

    /**
     * 메인화면 Event
     */
    internal val _mainEffect = MutableSharedFlow<MainEffect>()
    /**
     * No replay and no buffer: emit waits until every current subscriber takes the event, and an
     * event sent with no subscriber is dropped.
     */
    val mainEffect: SharedFlow<MainEffect> = _mainEffect.asSharedFlow()

    /**
     * 홈화면 Event
     */
    internal val _homeEffect = MutableSharedFlow<FragmentEffect.Home>(replay = 1)
    /**
     * Replay of one lets a home fragment that starts collecting late still get the latest event;
     * clearHomeEffect drops it so it is not redelivered on the next subscription.
     */
    val homeEffect: SharedFlow<FragmentEffect.Home> = _homeEffect.asSharedFlow()

    /**
     * 건강기록화면 Event
     */
    internal val _recordEffect = MutableSharedFlow<FragmentEffect.Record>(replay = 1)
    /**
     * Same replay-of-one behaviour as the home flow, cleared by clearRecordEffect.
     */
    val recordEffect: SharedFlow<FragmentEffect.Record> = _recordEffect.asSharedFlow()

    /**
     * Receives FragmentEffect values that are neither Home nor Record, as routed by
     * sendFragmentEffect; it has no replay.
     */
    internal val _fragmentEffect = MutableSharedFlow<FragmentEffect>()
    val fragmentEffect: SharedFlow<FragmentEffect> = _fragmentEffect.asSharedFlow()

    // 사용자 메인 데이터
    internal val _userData = MutableLiveData<UserMainData?>()
    /**
     * Filled by getData with postValue, so the value lands on the main thread later; getUserHeight
     * reads it for the distance figure.
     */
    val userData: LiveData<UserMainData?> get() = _userData

    /**
     * 지급 가능 포인트, 지급 가능했는지 여부 저장
     */
    private val receivedPointOutput =
        MutableStateFlow(
            ReceivablePointOutput(
                requiredSteps = -1,
                receivablePoint = 0,
                grantConditionFulfilled = false
            )
        )


    /**
     * 포인트 지급에 필요한 걸음수
     */
    private val _requiredSteps = MutableStateFlow(-1)
    /**
     * -1 means the threshold is not yet known; checkStepGoalReached does nothing while it is
     * negative.
     */
    val requiredSteps: StateFlow<Int> = _requiredSteps.asStateFlow()

    /**
     * 받을 수 있는 포인트
     */
    private val _receivablePoint = MutableStateFlow(0)
    /**
     * Set only from a successful server reply; payPoints treats 0 as nothing to pay.
     */
    val receivablePoint: StateFlow<Int> = _receivablePoint.asStateFlow()

    /**
     * 걸음수 포인트 획득 정책
     */
    private val _stepPolicies: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    /**
     * Written only by getPointPolicy with the server's policy strings.
     */
    val stepPolicies: StateFlow<List<String>> = _stepPolicies.asStateFlow()

    /**
     * 걸음수 포인트 획득 달성 이력
     */
    private val _stepAchievements: MutableStateFlow<List<StepsAchievementOutput>> =
        MutableStateFlow(emptyList())
    /**
     * updateStepAchievements only replaces entries whose date matches; it never adds a date, so a
     * new day shows up only after getPointAchievements reloads the list.
     */
    val stepAchievements: StateFlow<List<StepsAchievementOutput>> = _stepAchievements.asStateFlow()

    // 홈 공지 배너가 닫혔거나 노출이 필요 없는지 여부
    internal val isHomeNoticeBannerClosedOrNotRequired = MutableStateFlow<Boolean>(false)

    // 서버에서 받은 홈 공지 배너 id 목록
    internal var remoteHomeNoticeBannerSet: Set<String> = emptySet()

    /**
     * The starting value is the stored count as is, without the MAX_STEP_VALUE cap that updateStep
     * applies to later writes.
     */
    private val _userStepFlow = MutableStateFlow(getUserStep()) // 사용자의 걸음수
    val userStepFlow: StateFlow<Int> = _userStepFlow.asStateFlow()

    // 유저 칼로리를 userStepFlow 가 변경 되면 동시에 변경되도록
    val userCalories: Flow<Double> = _userStepFlow.map { userStep ->
        StepMetricsCalculator.calculateCalories(userStep)
    }

    // 유저 칼로리와 마찬가지로, userStepFlow 가 변경 되면 동시에 변경되도록
    val walkingTime: Flow<Double> = _userStepFlow.map { userStep ->
        // 걸음 시간 (분 단위) 계산
        return@map StepMetricsCalculator.calculateWalkingTime(userStep)
    }

    // 유저 칼로리와 마찬가지로, userStepFlow 가 변경 되면 동시에 변경되도록
    val walkingDistance: Flow<Double> = _userStepFlow.map { userStep ->
        // 사용자의 키를 이용해 거리 계산
        val height = getUserHeight()
        // Height is read each time the step count emits, so loading userData later does not
        // recompute distance until the next step change; before userData arrives the height is
        // 0.0.
        StepMetricsCalculator.calculateWalkingDistance(userStep, height)
    }

    /**
     * Holds the banner ids the user chose never to see again, compared with
     * remoteHomeNoticeBannerSet.
     */
    private fun getNotShowAgainHomeNoticeBannerSet() = AppPreference.getStringSet(
        "HOME_NOTICE_BANNER_NOT_SHOW_AGAIN_SET",
        emptySet()
    )

    /**
     * 걸음수 상태 관리
     */
    val stepPointState: StateFlow<StepPointState> = receivedPointOutput.combine(
        userStepFlow
    ) { receivablePointOutput: ReceivablePointOutput, userStep: Int ->
        // 걸음수가 관련된 상태들 관리
        StepPointState(
            receivablePoint = receivablePointOutput.receivablePoint,
            isReceivable = receivablePointOutput.requiredSteps in 0..userStep,
            requireStep = receivablePointOutput.requiredSteps,
            isDailyStepGoalFulfilled = receivablePointOutput.grantConditionFulfilled
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), StepPointState())

    /**
     * 걸음수 포인트 수령 이벤트
     */
    val showStepReceivablePointEvent: Flow<Int> = combine(
        stepPointState,
        isHomeNoticeBannerClosedOrNotRequired,
        ::Pair
    ).filter { (state: StepPointState, closedOrNotRequired: Boolean) ->
        // 배너가 닫혀 있고 포인트를 받을 수 있는 경우에만 노출
        val show = state.isReceivable && closedOrNotRequired

        // state.isReceivable is true only when requiredSteps lies in 0..userStep: a requirement of
        // 8000 with 8500 steps passes, while the -1 placeholder never does. The banner flag must
        // also be true, which closeHomeNoticeBanner sets.
        Timber.v("배너 달기 [filter], closedOrNotRequired : $closedOrNotRequired")
        Timber.v("배너 달기 [filter], 사용자 포인트 수령 UI 최종 배너 노출 여부 : $show")

        return@filter show
    }.map {
        // Reads the current receivablePoint value when the filter passes; take(1) then ends the
        // flow, so each collection gets at most one event.
        receivablePoint.value
    }.take(1)

    // 홈 중간 배너
    internal val _homeMiddleBanner = MutableStateFlow<List<BannerItem>>(emptyList())
    val homeMiddleBanner: StateFlow<List<BannerItem>> = _homeMiddleBanner.asStateFlow()


    // 홈 이미지
    internal val _homeImages = MutableStateFlow<List<BannerItem>>(emptyList())
    val homeImages: StateFlow<List<BannerItem>> = _homeImages.asStateFlow()

    // 건강정보 목표 등록된 정보가 있는지
    internal val _healthInfoGoal = MutableStateFlow<HealthInfoGoalState>(HealthInfoGoalState.NONE)
    /**
     * Starts at NONE and moves to Success from the server or updateHealthInfoGoal, or to Empty
     * from handleHealthInfError.
     */
    val healthInfoGoal: StateFlow<HealthInfoGoalState> = _healthInfoGoal.asStateFlow()

    // RepositoryImpl 인스턴스
    private val appRepository: AppRepository = AppRepositoryImpl()
    private val recordRepository: RecordRepository = RecordRepositoryImpl()
    internal val userRepository: UserRepository = UserRepositoryImpl()
    private val wearableRepository: WearableRepository = WearableRepositoryImpl()
    internal val stepRepository: StepRepository = StepRepositoryImpl()
    internal val healthInfoRepository: HealthInfoRepository = HealthInfoRepositoryImpl()
    /**
     * Built lazily, on first use from getSeoulCitizenVerifications.
     */
    private val identityCertificationRepository: IdentityCertificationRepository by lazy {
        IdentityCertificationRepositoryFactory()
    }
    internal val userPointRepository: UserPointRepository = UserPointRepositoryImpl.getInstance()
    internal val bannerRepository: BannerRepository = BannerRepositoryImpl()
    /**
     * Built with the application context, so it does not hold the activity;
     * checkBluetoothDeviceStep reads the stored device from it.
     */
    private val bluetoothDeviceManager =
        BluetoothDeviceManager(SHCPApplication.getMyApplicationContext())


    /**
     * Wraps the shared AppDatastore instance.
     */
    internal val recordDatastore: RecordDatastore = RecordDatastore(AppDatastore.getInstance())

    /**
     * Gate for payPoints: true allows one request, which sets it false until blockSendPayPoints
     * reopens it.
     */
    internal var _canSendPayPoints: Boolean = false

    /**
     * The launches below run side by side; with Dispatchers.Main.immediate each starts at once on
     * the main thread and runs until its first suspension, so they can interleave.
     */
    init {
        Timber.v("MainViewModel")

        // Loads the required steps and receivable points; its reply calls checkStepGoalReached,
        // which may lead to payPoints.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // 서버로부터 REQUIRED_STEPS 와 RECEIVABLE_POINTS를 가져오는 함수 호출
            getStepPointStatus()
        }

        // Syncs the locally stored wearable with the server record and may ask for Bluetooth
        // permission or activation.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            checkBluetoothDeviceStep() // 기기 확인
        }

        // Loads the health goal into _healthInfoGoal; it launches its own coroutine.
        checkHealthInfo()

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) { initUserAndStep(this) }
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) { initPointsAndBanners(this) }

        // Built with the application context and told that migration succeeded each time this
        // ViewModel is created.
        MigrationManager(SHCPApplication.getMyApplicationContext()).handleMigrationSuccess()

        // Opens the pay gate last; any payPoints attempt that reaches the gate before this line
        // logs a skip instead of sending.
        _canSendPayPoints = true
    }

    /**
     * Yields an empty string when no user id is set, and that value is passed on to device lookups
     * and SyncData.
     */
    private fun getUserId() = UserData.mId ?: ""

    /**
     * 사용자의 걸음수를 업데이트 하고, 목표 달성 여부를 확인하는 함수
     */
    fun updateStep(newStepCount: Int) {
        // 로컬 스토리지에 저장
        AppPreference.edit().putInt("TODAY_STEP", newStepCount).commit()

        // The value is read back from AppPreference after commit(), which writes synchronously,
        // and capped: storing 250000 publishes 200000, storing 9000 publishes 9000.
        if (getUserStep() > MAX_STEP_VALUE) {
            _userStepFlow.value = MAX_STEP_VALUE
        } else {
            _userStepFlow.value = getUserStep()
        }

        // Every step update re-checks the goal, which ends in a payPoints attempt.
        checkStepGoalReached()
    }

    /**
     * progress shows a loading effect first; changeDateEvent true skips the server call entirely,
     * so neither loading nor error effects are sent.
     */
    suspend fun getData(progress: Boolean, changeDateEvent: Boolean = false) {
        Timber.v("getData : $progress, $changeDateEvent")
        if (changeDateEvent) {
            Timber.v(" • 자정 이벤트에서는 서버 데이터 획득하지 않음")
        } else {
            if (progress) {
                sendEffect(MainEffect.Loading)
            }

            recordRepository.getUserMainData()
                .onSuccess { userData: UserMainData ->
                    Timber.d(" • getUserMainData : $userData")
                    Timber.d(" • date : ${userData.date}, ${DateUtil.getToday()}")
                    Timber.d(" • userStep : ${getUserStep()}")

                    sendEffect(MainEffect.HideLoading)

                    // Server data is applied only when its date equals the phone's current date;
                    // otherwise userData keeps its old value and only a log line is written.
                    if (DateUtil.getToday() == userData.date) {

                        Timber.i("휴대전화의 날짜와 서버의 날짜가 동일합니다.")
                        _userData.postValue(userData)
                        // The server step count is applied only while the local count is 0, so
                        // once the local count is nonzero it takes priority over the server value.
                        if (getUserStep() == 0) {
                            updateStep(userData.healthLog.step)
                        }
                    } else {
                        Timber.e("휴대전화의 날짜와 서버의 날짜가 다릅니다.")
                    }

                }
                .onFailure { exception: Throwable ->
                    sendEffect(MainEffect.HideLoading)

                    // ApiException carries a server code; any other failure falls back to its
                    // message, which may be null.
                    if (exception is ApiException) {
                        sendEffect(MainEffect.Error(errorCode = exception.code))
                    } else {
                        sendEffect(MainEffect.Error(errorMessage = exception.message))
                    }
                }
        }
    }

    /**
     * Sends the home effect only when the app repository says an update should be suggested.
     */
    internal fun checkAppVersionSuggest() {
        if (appRepository.isSuggestedUpdate()) {
            sendFragmentEffect(FragmentEffect.Home.ShowVersionUpdateSuggestDialog)
        }
    }

    fun isShowTodayBanner() = appRepository.isShowTodayBanner()

    /**
     * Records the current day together with the banner ids to skip; removeBannerSkipToday clears
     * both with an empty date and set.
     */
    fun setBannerSkipToday(ids: Set<String>) {
        appRepository.setBannerSkipDate(Vaild.getNowDayTime(), ids)
    }

    internal fun removeBannerSkipToday() {
        appRepository.setBannerSkipDate("", emptySet())
    }

    /**
     * Reads the skip-id set straight from AppPreference, returning an empty set when nothing is
     * stored.
     */
    internal fun getBannerSkipIds(): Set<String> {
        return AppPreference.getStringSet("BANNER_SKIP_ID_SET", emptySet())
    }

    /**
     * True when every remote id is already in the not-show-again set, including when the remote
     * set is empty; remote {a, b} with stored {a} leaves {b}, so it returns false.
     */
    private fun isNotShowHomeNoticeBanner() =
        (remoteHomeNoticeBannerSet - getNotShowAgainHomeNoticeBannerSet()).isEmpty()

    /**
     * Replaces the stored set with the current remote set rather than merging, and apply() writes
     * it in the background.
     */
    private fun setHomeNoticeBannerNotShowAgain() {
        AppPreference.edit()
            .putStringSet(
                "HOME_NOTICE_BANNER_NOT_SHOW_AGAIN_SET",
                remoteHomeNoticeBannerSet
            )
            .apply()
    }

    /**
     * Removes the whole not-show-again set, so every remote home notice banner counts as new
     * again.
     */
    private fun resetHomeNoticeBannerNotShowAgain() {
        AppPreference.edit()
            .remove("HOME_NOTICE_BANNER_NOT_SHOW_AGAIN_SET")
            .apply()
    }

    /**
     * WatchType.isInBodyWatch decides which permission set PermissionUtil checks.
     */
    private fun isBluetoothPermissionGranted(watchType: WatchType): Boolean =
        PermissionUtil.haveAllBluetoothPermissions(
            SHCPApplication.getMyApplicationContext(),
            isInLabWatch = WatchType.isInBodyWatch(watchType)
        )

    /**
     * Returns false when the service is not a BluetoothManager or has no adapter, as well as when
     * Bluetooth is off.
     */
    private fun isBluetoothEnabled() =
        (SHCPApplication.getMyApplicationContext()
            .getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter?.isEnabled == true

    /**
     * Gives the date string that is compared with STEP_REACHED_DATE and stored as an achievement
     * date.
     */
    private fun getCurrentDate() = Vaild.getNowDayTime()

    /**
     * Returns 0 when no count has been stored today.
     */
    private fun getUserStep() = AppPreference.getInt("TODAY_STEP", 0)

    internal suspend fun getSeoulCitizenVerifications() {
        identityCertificationRepository.getCitizenVerifications()
    }

    /**
     * 사용자의 배너 클릭 이벤트 처리
     */
    fun onClickBanner(banner: BannerItem, type: BannerType) {
        Timber.v("onClickBanner : $banner, $type")
        // Only HOME_NOTICE and APP_HOME_MIDDLE clicks produce an effect; every other banner type
        // is ignored.
        when (type) {
            BannerType.HOME_NOTICE -> {
                sendFragmentEffect(FragmentEffect.Home.ClickHomeNoticeBanner(banner))
            }

            BannerType.APP_HOME_MIDDLE -> {
                sendFragmentEffect(FragmentEffect.Home.ClickHomeMiddleBanner(banner))
            }

            else -> {}
        }
    }

    fun closeNoticeBanner(isNotShowAgain: Boolean, type: BannerType) {
        // Only HOME_NOTICE banners are handled; other types do nothing.
        when (type) {
            BannerType.HOME_NOTICE -> {
                closeHomeNoticeBanner(isNotShowAgain)
            }

            else -> {}
        }
    }

    /**
     * 앱 홈 공지 배너 닫기
     * @param isNotShowAgain
     * - true -> 다시 보지 않기 선택 (현재 remoteHomeNoticeBannerSet 을 로컬에 저장)
     */
    private fun closeHomeNoticeBanner(isNotShowAgain: Boolean) {
        // Saving first means the ids are already stored when the flag below lets the step point
        // banner appear.
        if (isNotShowAgain) {
            setHomeNoticeBannerNotShowAgain()
        }
        // Setting this flag can release showStepReceivablePointEvent if points are already
        // receivable.
        isHomeNoticeBannerClosedOrNotRequired.value = true
    }

    /**
     * millis 가 지난 뒤 다시 포인트 지급 요청이 가능하도록 함
     */
    private fun blockSendPayPoints(millis: Long) {
        // Runs in its own CoroutineScope on the IO dispatcher, not viewModelScope, so the timer
        // keeps running after the ViewModel is cleared.
        CoroutineScope(Dispatchers.IO).launch {
            delay(millis)
            _canSendPayPoints = true
        }
    }

    /**
     * 걸음수 포인트 지급 조건 확인 후, 서버에 포인트 지급 요청
     */
    fun payPoints() {
        // Every check reads current values when the coroutine runs, not when payPoints was called.
        viewModelScope.launch {
            val isPayable = receivablePoint.value > 0

            Timber.v("isPayable : $isPayable")
            Timber.v("stepGrantConditionFulfilled : $stepGrantConditionFulfilled")
            Timber.v("stepPointState.value : ${stepPointState.value}")

            // All three must hold: points above 0, the server's grant flag, and the step count at
            // or above a known required count.
            if (
                isPayable
                && stepGrantConditionFulfilled
                && stepPointState.value.isReceivable
            ) {

                // The 2000 ms timer starts before the flag is closed, but the delay means the flag
                // is closed long before the timer reopens it; a second call within two seconds
                // logs a skip.
                if (_canSendPayPoints) {
                    blockSendPayPoints(2000)
                    _canSendPayPoints = false

                    Timber.v("SEND PAY POINTS")

                    // Sends the stored step count, while kcal and minutes come from the first
                    // value of the derived flows, falling back to 0.0.
                    stepRepository.payPoints(
                        stepCount = getUserStep(),
                        kcal = userCalories.firstOrNull() ?: 0.0,
                        minutes = walkingTime.firstOrNull() ?: 0.0
                    ).onSuccess { payPoint: PointReceivedOutput ->
                        getStepPointStatus() // 수령 가능 상태 재조회
                        // The status refresh leads back to checkStepGoalReached and payPoints,
                        // which now check the refreshed receivablePoint; once it drops to 0
                        // nothing more is sent.
                        fetchUserPoint() // 유저 포인트 재조회

                        sendFragmentEffect(FragmentEffect.Home.UpdatePointBenefit)

                        sendEffect(
                            MainEffect.PayPointSuccess(
                                type = StepPointType.fromString(payPoint.type),
                                point = payPoint.receivedPoint
                            )
                        )
                        // Ends the coroutine after a success; a failure is only logged and no
                        // error effect is sent, and the gate reopens after the two-second delay.
                        return@launch
                    }.onFailure { error ->
                        Timber.e("[API] payPoints 연동 에러, 에러 팝업 미출력! : ${error.message}")
                    }
                } else {
                    Timber.v("SKIP SEND PAY POINT !!!")
                }
            } else {
                Timber.d("걸음수 포인트를 만족하지 않음, 서버로 요청 없음")
            }
        }
    }

    /**
     * 연결된 기기 확인 후 걸음수를 서버에 저장
     */
    internal suspend fun initStep() {
        // The wearable sync finishes before the upload starts, because both calls run in order in
        // the same coroutine.
        checkBluetoothDeviceStep()
        saveStepCount() // 걸음수를 서버에 보내고, 그 다음 포인트 status 조회
    }

    /**
     * 서버에서 걸음수 포인트 지급 상태 조회
     */
    internal fun getStepPointStatus() {
        Timber.d("getStepPointStatus : 걸음수 목표 값 획득")
        // The reply arrives on viewModelScope; callers return before the state fields change.
        viewModelScope.launch {
            stepRepository.getReceivablePoints()
                .onSuccess { data: ReceivablePointOutput ->
                    Timber.v("getReceivablePoints : $data")
                    receivedRequiredStepFromRemote = true // 서버에서 걸음수 조건 획득 성공
                    // Feeds stepPointState, so isReceivable and the banner event update along with
                    // the separate requiredSteps and receivablePoint flows.
                    receivedPointOutput.value = data
                    _requiredSteps.value = data.requiredSteps // 최신 필요 걸음수 업데이트
                    // Only a positive requirement is cached, so a server 0 or -1 leaves the last
                    // stored REQUIRED_STEP in place.
                    if (data.requiredSteps > 0) {
                        AppPreference.edit()
                            .putInt("REQUIRED_STEP", data.requiredSteps)
                            .apply() // 로컬 저장
                    }
                    _receivablePoint.value = data.receivablePoint // 최신 받을 수 있는 포인트 업데이트
                    stepGrantConditionFulfilled = data.grantConditionFulfilled
                    checkStepGoalReached()
                }.onFailure {
                    // On failure, receivable points, the grant flag and receivedPointOutput keep
                    // their previous values; only the required count switches to the age-based
                    // default.
                    receivedRequiredStepFromRemote = false // 서버에서 걸음수 조건 획득 실패
                    _requiredSteps.value = getDefaultRequiredSteps() // 최신 필요 걸음수 업데이트
                    checkStepGoalReached()
                }
        }
    }

    /**
     * 서버에서 걸음수 조건을 받지 못한 경우, 연령대에 따른 기본 필요 걸음수
     */
    private fun getDefaultRequiredSteps(): Int {
        // With no birth date the general 8000-step default is returned and, unlike the path below,
        // nothing is stored.
        val birthDate = UserData.mBirth ?: return DEFAULT_REQUIRED_DEFAULT_STEP
        // A null result from IdentityUtil counts as not senior.
        val isSenior = IdentityUtil.isAgeAboveByBirthdate(birthDate, SENIOR_AGE) == true
        val defaultRequiredSteps =
            if (isSenior) DEFAULT_REQUIRED_SENIOR_STEP else DEFAULT_REQUIRED_DEFAULT_STEP

        // The chosen default overwrites REQUIRED_STEP, replacing any value cached from the server.
        AppPreference.edit().putInt("REQUIRED_STEP", defaultRequiredSteps).apply()
        return defaultRequiredSteps
    }

    /**
     * Called from updateStep and from both outcomes of getStepPointStatus; it always ends by
     * trying payPoints once the threshold is known.
     */
    fun checkStepGoalReached() {
        Timber.v("checkStepGoalReached : ${requiredSteps.value}")

        val requiredSteps = requiredSteps.value

        // A negative count means the threshold is still unknown, so neither the upload nor the
        // payPoints attempt happens.
        if (requiredSteps < 0) {
            return
        }

        val stepReachedDate = AppPreference.getString("STEP_REACHED_DATE")

        Timber.v(" √ stepReachedDate : $stepReachedDate")
        Timber.v(" √ currentDate : ${getCurrentDate()}")
        Timber.v(" √ userStep : ${getUserStep()}")
        Timber.v(" √ requiredSteps : $requiredSteps")

        // 오늘 아직 목표 달성 처리를 하지 않았고, 현재 걸음수가 필요 걸음수 이상인 경우에만 실행
        if (stepReachedDate != getCurrentDate() && getUserStep() >= requiredSteps) {
            // The upload is launched asynchronously; the date below is stored without waiting for
            // its result.
            saveStepCount()
            updateStepAchievements(
                StepsAchievementOutput(date = getCurrentDate(), isAchieved = true)
            )
            // 현재 날짜를 목표 달성 날짜로 Local DB 에 저장
            AppPreference.edit().putString("STEP_REACHED_DATE", getCurrentDate())
                .apply()
        }
        Timber.v("TRY PAY POINT !!!")
        // Runs whether or not the goal branch ran; with 8000 required and 5000 steps payPoints is
        // called but stops on isReceivable.
        payPoints()
    }

    /**
     * 오늘 걸음수를 서버로 전송하는 함수
     * -> 성공 시 지난 걸음수 업로드 후 포인트 상태와 달성 이력 재조회
     */
    private fun saveStepCount() {
        Timber.d("saveStepCount : ${getUserStep()}")

        // Runs before the zero check, so the check reads the count as StepManager leaves it.
        StepManager.checkAndInitTodayStep()

        // A count of 0 is never uploaded.
        if (getUserStep() == 0) {
            return
        }

        viewModelScope.launch {
            // On success, past steps are uploaded, then point status and achievements are
            // reloaded; a failure is ignored.
            stepRepository.saveStepCount(getDailyStepsInput())
                .onSuccess { // 서버 전송 성공
                    StepManager.uploadPastStepFromRemote()
                    getStepPointStatus()
                    getPointAchievements()
                }
        }
    }

    /**
     * 사용자 걸음수 데이터를 서버에 보내기 용
     */
    private suspend fun getDailyStepsInput(): DailyStepsInput {
        // Builds a list with a single entry for today; kcal and minutes are computed from the
        // current published step value.
        val currentDate = getCurrentDate()
        val userStep = getUserStep()
        val caries = userCalories.firstOrNull() ?: 0.0
        val walkingTime = walkingTime.firstOrNull() ?: 0.0
        return DailyStepsInput(
            listOf(
                DailyStepsInput.DailyStep(
                    date = currentDate,
                    step = userStep,
                    kcal = caries,
                    minutes = walkingTime
                )
            )
        )
    }

    /**
     * 걸음수 목표 달성 이력 조회
     */
    private fun getPointAchievements() {
        // Replaces the whole achievement list on success and leaves it unchanged on failure.
        viewModelScope.launch {
            stepRepository.getStepAchievements()
                .onSuccess {
                    _stepAchievements.value = it
                }
        }
    }

    /**
     * 건강정보 조회 실패 시 호출되는 함수
     */
    internal fun handleHealthInfError(error: Throwable) {

        // Any failure, of any error type, sets the state to Empty first.
        _healthInfoGoal.value = HealthInfoGoalState.Empty
        // Errors that are not ApiException stop here.
        val apiErrorException = error as? ApiException ?: return
        if (apiErrorException.errorResponse.errorCode == GOAL_NOT_FOUND) {
            // 건강정보 목표가 등록되지 않은 경우
        }

    }

    /**
     * 토큰 값을 서버에 업데이트 하기 위한 목적
     */

    internal fun updateToken() {
        // The token is stored synchronously with commit() before the server update is launched; a
        // failed token request does nothing.
        FirebaseMessaging.getInstance().token.addOnCompleteListener {
            if (it.isSuccessful) {
                val token: String = it.result
                AppPreference.edit().putString(DefineCode.APP_PUSH, token).commit()

                viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                    userRepository.updateFcmToken(token)
                }
            }
        }
    }

    private fun updateStepAchievements(result: StepsAchievementOutput) {
        // Only an entry with the same date is replaced: a list holding yesterday and today updates
        // today, while a list without today stays unchanged.
        _stepAchievements.value = _stepAchievements.value.map { achievement ->
            if (achievement.date == result.date) {
                result
            } else {
                achievement
            }
        }
    }


    /**
     * 기기에 저장된 블루투스 기기와 서버에 등록된 웨어러블 정보를 비교하여 동기화
     */
    suspend fun checkBluetoothDeviceStep() {
        Timber.v("checkBluetoothDeviceStep : ${getUserId()}")

        // Any exception while reading the device status is treated the same as having no local
        // device.
        val currentBluetoothDevice = try {
            bluetoothDeviceManager.getDeviceStatus(getUserId()).firstOrNull()
        } catch (e: Throwable) {
            null
        }

        // A failed server call gives null, which is treated as no device registered on the server.
        val remoteConnectedDevice: WearConnected? =
            // 서버에 업로드된 기기 정보를 획득
            wearableRepository.getWearConnects().getOrNull()

        Timber.v(" • remoteConnectedDevice : $remoteConnectedDevice")

        // With no local device, a device registered on the server is deleted there; with neither,
        // nothing happens.
        if (currentBluetoothDevice == null) {

            if (remoteConnectedDevice == null) {
                return
            }

            // 기기에 연결된 기기가 없으면 -> 서버에서 삭제 진행
            wearableRepository.deleteWearConnects(remoteConnectedDevice.deviceId)
            return
        }

        // The local and server devices match when the local MAC equals the server deviceId.
        val isDuplicatedDevice = remoteConnectedDevice != null &&
            currentBluetoothDevice.mac == remoteConnectedDevice.deviceId

        // 현재 기기와 서버에 등록된 기기가 일치하는 경우, 블루투스 권한 및 활성화 여부 확인
        if (isDuplicatedDevice) {
            // For a matching device, missing permission is reported first, then Bluetooth being
            // off; the watch log alarm is set only when both checks pass.
            val watchType =
                WatchType.getWatchTypeFromDeviceName(currentBluetoothDevice.deviceName)
            if (isBluetoothPermissionGranted(watchType).not()) {
                sendEffect(MainEffect.ShowBluetoothPermissionPopup)
                return
            }

            if (isBluetoothEnabled().not()) {
                // 권한이 만족됐다면, 블루투스 사용을 유도한다.
                sendEffect(MainEffect.ShowBluetoothOnPopup)
                return
            }
            WatchLogReceiver.setWatchLogAlarm()

            return
        }

        // 서버에 등록되지 않은 기기라면 서버에 등록
        val watchType = WatchType.getWatchTypeFromDeviceName(currentBluetoothDevice.deviceName)

        // Devices whose name maps to WatchType.None are not registered on the server.
        if (watchType == WatchType.None) {
            return
        }

        val request = WearConnect(watchType.id, currentBluetoothDevice.mac)

        // The alarm is set only after the server accepts the registration; a failure is ignored.
        wearableRepository.postWearConnect(request)
            .onSuccess { remoteWear: WearConnected ->
                WatchLogReceiver.setWatchLogAlarm()
            }
    }

    private fun generateSyncData(currentDevices: BluetoothDevice?): SyncData {

        // With no device the MAC is empty and the app type defaults to AppType.Device.
        val currentMac = currentDevices?.mac.orEmpty()
        val appType = currentDevices?.appType ?: AppType.Device
        val userId = getUserId()

        return SyncData(currentMac, "step", appType, userId)
    }

    internal fun getUserHeight(): Double {
        // Returns 0.0 whenever user data or any nested field is missing, which feeds the distance
        // calculation.
        return userData.value?.healthLog?.bmi?.height ?: 0.0
    }

    @Suppress("UNUSED_PARAMETER")
    private fun syncStep(currentDevices: BluetoothDevice?) {
    }

    /**
     * 사용자 활동 기록 데이터에서 변경사항을 감지한 경우, 달라진 기록 타입의 화면을 갱신
     */
    fun onDataChangedRecord(isDataChanged: Boolean, recordType: RecordType) {
        // Both home and record screens are notified only for changed types found in
        // RecordType.getHomeValues().
        if (isDataChanged && RecordType.getHomeValues().contains(recordType)) {
            sendFragmentEffect(FragmentEffect.Home.RecordDataChanged(recordType))
            sendFragmentEffect(FragmentEffect.Record.RecordDataChanged)
        }
    }

    /**
     * 활동 기록으로 포인트를 받은 경우
     * 사용자 포인트 갱신 필요
     */
    fun onPointReceivedRecord(isPointReceived: Boolean) {
        // Refreshes the point balance and tells the home screen to update its benefit area.
        if (isPointReceived) {
            fetchUserPoint()
            sendFragmentEffect(FragmentEffect.Home.UpdatePointBenefit)
        }
    }

    /**
     * 건강정보 기록 데이터 반영
     */
    fun updateHealthInfoGoal(isPointReceived: Boolean, healthInfoGoal: HealthInfoGoal) {
        // Applies the goal locally without a server call, then notifies the record screen.
        _healthInfoGoal.value = HealthInfoGoalState.Success(healthInfoGoal)

        sendFragmentEffect(FragmentEffect.Record.RecordDataChanged)

        if (isPointReceived) {
            sendFragmentEffect(FragmentEffect.Home.UpdatePointBenefit)
        }
    }

    /**
     * 배너를 서버로 부터 획득
     */
    internal fun getBannersApp() {
        Timber.v("getBannersApp")
        // Banner loading runs in the coroutine, so this returns at once.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            loadBannersForHome()
        }
    }

    /**
     * Event 전송 & 처리
     */
    fun sendEffect(effect: MainEffect) {
        // Launching keeps callers from suspending; emit then waits until every main-effect
        // subscriber has taken the event.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _mainEffect.emit(effect)
        }
    }

    /**
     * Event 전송 & 처리 : 프래그먼트
     */
    fun sendFragmentEffect(effect: FragmentEffect) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Home and Record effects go to their replaying flows; any other FragmentEffect goes
            // to the non-replaying shared flow.
            when (effect) {
                is FragmentEffect.Home -> _homeEffect.emit(effect)
                is FragmentEffect.Record -> _recordEffect.emit(effect)
                else -> _fragmentEffect.emit(effect)
            }
        }
    }

    /**
     * 홈화면 Event 제거
     */
    fun clearHomeEffect() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Once cleared, a new collector no longer gets the last home event again.
            _homeEffect.resetReplayCache()
        }
    }

    /**
     * 건강기록 화면 Event 제거
     */
    fun clearRecordEffect() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Once cleared, a new collector no longer gets the last record event again.
            _recordEffect.resetReplayCache()
        }
    }

    /**
     * 사용자 포인트 변경 감지 및 조회
     */
    internal fun collectUserPoint() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Each value from the repository's point flow sends an UpdatePointBenefit effect while
            // the scope lives; the value itself is not used here.
            userPointRepository.getPoint().collect {
                sendFragmentEffect(FragmentEffect.Home.UpdatePointBenefit)
            }
        }

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Asks the repository to load the balance, which the collector above then reacts to.
            userPointRepository.fetchPoint()
        }
    }

    /**
     * 메인 공지 팝업 이벤트 초기화
     */
    internal fun initHomePopup() {
        // The version suggestion is checked inside a coroutine that carries exceptionHandler.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            checkAppVersionSuggest()
        }
    }

    /**
     * 서울 시민 인증 확인
     */
    internal fun initSeoulCitizenVerifications() {
        // Runs the lazily created certification repository's check.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            getSeoulCitizenVerifications()
        }
    }

    /**
     * 사용자 보유 포인트 조회 요청
     */
    fun fetchUserPoint() {
        // Triggers a refresh only; screens see the result through collectUserPoint's collector.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            userPointRepository.fetchPoint()
        }
    }

    /**
     * 웨어러블 서비스를 시작하는 함수
     */
    fun startWearableService() {
        // Sets the watch log alarm without the permission or Bluetooth checks made in
        // checkBluetoothDeviceStep.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            WatchLogReceiver.setWatchLogAlarm()
        }
    }

    /**
     * 서울 시민 인증 화면 이동
     */
    fun moveSeoulCitizenCertification() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Passes this ViewModel to the launcher object and runs it in viewModelScope.
            MoveSeoulCitizenCertificationLaunch(this@MainViewModel).execute()
        }
    }

    /**
     * 사용자 활동 이력 서버 전송
     */
    internal fun postUserActive() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // The server result is not used.
            userRepository.postUserActive()
        }
    }

    /**
     * 사용자 건강 기록 이력 변경사항 감지 로직 처리
     */
    internal fun collectRecordDataChanged() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Calls the same-package collectRecordDataChanged extension, imported under an alias
            // so it does not clash with this method's name.
            collectRecordDataChangedOf()
        }
    }

    /**
     * 건강 기록 포인트 정보 획득
     */
    fun getHealthPointData() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Loads the health point data in viewModelScope with exceptionHandler.
            checkHealthPointGoal()
        }
    }

    /**
     * 건강정보 목표 등록 이력 처리
     */
    private fun checkHealthInfo() {
        // Success maps the server goal with toHealthInfoGoal; failure goes to
        // handleHealthInfError, which sets Empty.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            healthInfoRepository.getHealthGoal()
                .onSuccess { goal ->
                    _healthInfoGoal.value = HealthInfoGoalState.Success(goal.toHealthInfoGoal())
                }
                .onFailure { error: Throwable ->
                    handleHealthInfError(error)
                }
        }
    }

    /**
     * 걸음수 포인트 정책 조회
     */
    private fun getPointPolicy() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Updates the policy list only on success; a failure leaves the previous list in
            // place.
            stepRepository.getPointPolicy()
                .onSuccess { output ->
                    _stepPolicies.value = output.policies
                }
        }
    }
}

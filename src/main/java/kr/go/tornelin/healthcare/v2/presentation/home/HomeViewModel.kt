/*
 * Holds the home screen's state and turns repository results into read-only StateFlows for point
 * rewards, notices, home icons, user records and a reminder banner. Construction starts the event
 * collector and then launches the initial loads, each as its own coroutine on the view model
 * scope. Some loading is handed to helper jobs that receive this view model and write its internal
 * mutable flows. UI input arrives through sendEvent on a shared flow, and one-off outputs leave
 * through the effect flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.data.model.home.HomeNoticeResponse
import kr.go.tornelin.healthcare.v2.data.preference.app.AppDatastore
import kr.go.tornelin.healthcare.v2.data.preference.record.RecordDatastore
import kr.go.tornelin.healthcare.v2.data.repository.HomeRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs
import kr.go.tornelin.healthcare.v2.domain.model.user.response.CitizenVerifyStatus
import kr.go.tornelin.healthcare.v2.domain.repository.HomeRepository
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.domain.stream.SeoulCitizenStateFlow
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

class HomeViewModel : BaseViewModel() {

    /**
     * Has no replay or buffer, so emit suspends until the collector takes the event, and an event
     * emitted while nothing is collecting is lost.
     */
    internal val homeEvent = MutableSharedFlow<HomeEvent>()
    internal val _homeEffect = MutableSharedFlow<HomeEffect>()
    val homeEffect: SharedFlow<HomeEffect> = _homeEffect.asSharedFlow()

    internal val _pointRewards: MutableStateFlow<List<PointBenefitItem>> = MutableStateFlow(emptyList())
    val pointRewards: StateFlow<List<PointBenefitItem>> = _pointRewards.asStateFlow()

    internal val _notice: MutableStateFlow<List<HomeNoticeResponse.Notice>> = MutableStateFlow(emptyList())
    val notice: StateFlow<List<HomeNoticeResponse.Notice>> = _notice.asStateFlow()

    internal val _homeIcons : MutableStateFlow<List<HomeIconItem>> = MutableStateFlow(emptyList())
    val homeIcons : StateFlow<List<HomeIconItem>> = _homeIcons.asStateFlow()

    internal val _userRecords : MutableStateFlow<List<UserRecord>> = MutableStateFlow(emptyList())
    val userRecords : StateFlow<List<UserRecord>> = _userRecords.asStateFlow()

    /**
     * Read once at construction and refreshed only when an InitLoginState event is handled.
     */
    private val _isLogin = MutableStateFlow(LoginUtil.isLogin())
    /**
     * A logged-out user always gets LOGIN_REMIND whatever the status; a logged-in user with
     * WAITING gets CITIZEN_CERTIFICATION_REMIND. Lazily starts on the first subscriber, keeps
     * running for the scope's life, and shows INVISIBLE until then.
     */
    val homeReminderBanner: StateFlow<HomeRemindBanner> = _isLogin.combine(SeoulCitizenStateFlow.citizenVerifyStatus) { isLogin, status -> isLogin to status}.map { (isLogin, status) ->
        when {
            !isLogin -> HomeRemindBanner.LOGIN_REMIND
            status !in SET_VISIBLE_VERIFY_STATUS -> HomeRemindBanner.INVISIBLE
            else -> HomeRemindBanner.CITIZEN_CERTIFICATION_REMIND
        }
    }.stateIn(viewModelScope, SharingStarted.Lazily, HomeRemindBanner.INVISIBLE)

    /**
     * These are internal, so same-module code such as the load jobs given this view model can
     * reach them.
     */
    internal val recordRepository : RecordRepository = RecordRepositoryImpl.getInstance()
    val homeRepository : HomeRepository = HomeRepositoryImpl()
    internal val recordDataStore = RecordDatastore(AppDatastore.getInstance())

    /**
     * collectEvent runs first so the event collector is subscribed before anything else is
     * launched; the loads after it run independently and may finish in any order.
     */
    init {
        collectEvent()
        getDailyTotalLogs(Vaild.getNowDayTime())
        getPointRewards()
        getHomeIcons()
        initNotices()
    }

    private fun initLoginState() {
        _isLogin.value = LoginUtil.isLogin()
    }

    private fun initNotices() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Requests the first page of nine notices; a null list becomes empty, and on failure
            // the previous list is left as it was.
            homeRepository.getNotices(page = 0, pageSize = 9)
                .onSuccess { noticeResponse ->
                    _notice.value = noticeResponse.notices.orEmpty()
                }
                .onFailure { error ->
                    error.printStackTrace()
                }
        }
    }


    private fun getHomeIcons() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            homeRepository.getHomeIcons()
                .onSuccess {
                    _homeIcons.value = it.map { icon -> icon.toHomeIconItem() }
                }
                .onFailure { error ->
                    error.printStackTrace()
                }
        }
    }

    fun getPointRewards() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Builds a LoadPointRewards around this view model and invokes it at once; being
            // public, this can be called again to reload.
            LoadPointRewards(this@HomeViewModel)()
        }
    }

    private fun collectEvent() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // collectLatest cancels the handling of an earlier event when a newer one arrives;
            // only InitLoginState does anything.
            homeEvent.collectLatest { event->
                when(event) {
                    is HomeEvent.InitLoginState -> initLoginState()
                    else -> Unit
                }
            }
        }
    }

    /**
     * Not started from init, so record-state collection begins only once a caller asks for it.
     */
    internal fun collectRecordState() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            collectRecordStateFlows()
        }
    }

    internal fun collectRecordEvent() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            collectRecordEventFlows()
        }
    }

    internal fun getWeightChanged() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            GetWeightChangedJob(this@HomeViewModel).run()
        }
    }

    /**
     * Yields at most one record for each type in RecordType.getHomeValues order, always taken from
     * index 1 of that type's list. A list with fewer than two entries makes getOrNull return null,
     * and return@forEach skips the type, so a waters list with one entry gives no WATER record.
     */
    internal fun getUserRecordsFromTotalLogs(totalLogs: UserDailyTotalLogs): List<UserRecord> {
        return mutableListOf<UserRecord>().apply {
            RecordType.getHomeValues().forEach { type ->
                when (type) {
                    RecordType.MEALSDATA -> add(
                        (totalLogs.meals.getOrNull(1)?:return@forEach).toUserRecord()
                    )
                    // The stored water value is scaled by 0.25, so 8 becomes 2.0; a null value
                    // stays null but the record is still added.
                    RecordType.WATER -> add(
                        totalLogs.waters.getOrNull(1)?.let { water ->
                        UserRecord(
                            date = water.date,
                            water =  water.water?.times(0.25),
                            type = type
                        )
                    } ?: return@forEach)
                    RecordType.WEIGHT -> add(
                        totalLogs.weights.getOrNull(1)?.let { weight ->
                        UserRecord(
                            weight.date,
                            weight = weight.weight,
                            type = type
                        )
                    } ?: return@forEach)
                    RecordType.PEE -> add(
                        totalLogs.pees.getOrNull(1)?.let { pee ->
                        UserRecord(
                            date = pee.date,
                            pee = pee.pee,
                            type = type
                        )
                    } ?: return@forEach)
                    RecordType.CONDITION -> add(
                        totalLogs.conditions.getOrNull(1)?.let { condition ->
                        UserRecord(
                            condition = condition.condition,
                            date = condition.date,
                            type = type
                        )
                    }?: return@forEach)
                    RecordType.BLOODSUGAR -> add(
                        totalLogs.bloodSugar.getOrNull(1)?.let { bloodSugar ->
                        UserRecord(
                            bloodSugar = bloodSugar.toBloodSugarContent(),
                            date = bloodSugar.date,
                            type = type
                        )
                    }?: return@forEach)
                    RecordType.BLOODPRESSURE -> add(
                        totalLogs.bloodPressure.getOrNull(1)?.let { bloodPressure ->
                        UserRecord(
                            date = bloodPressure.date,
                            bloodPressure = bloodPressure.toBloodPressureContent(),
                            type = type
                        )
                    }?: return@forEach)
                    else -> Unit
                }
            }
        }
    }

    /**
     * The action runs on every current record, not only those of the given type, and each result
     * is kept only if type.isValidRecord accepts it. A change is detected by equality, so an
     * action that returns its input unchanged counts as no update.
     */
    internal fun updateRecord(type: RecordType, updateAction: (UserRecord) -> UserRecord) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // update retries its lambda when the value changes concurrently, so updateAction may
            // run more than once per call.
            _userRecords.update { records ->
                var updated = false
                val newRecords = records.mapNotNull { userRecord ->
                    val result = updateAction(userRecord)
                    if (result != userRecord) updated = true
                    result.takeIf { type.isValidRecord(it) }
                }.toMutableList()

                // When no existing record changed, a blank record of this type dated now goes
                // through the action and is appended only if valid.
                if (!updated) {
                    val newItem = updateAction(UserRecord(type = type, date = Vaild.getNowDayTime()))
                    if (type.isValidRecord(newItem)) {
                        newRecords.add(newItem)
                    }
                }

                // Keeps the first record per type, so an appended item is dropped when a record of
                // the same type already exists earlier in the list.
                newRecords.distinctBy { it.type }
            }
        }
    }

    /**
     * The key is the prefix plus the id, so id "A" is stored as HOME_ICON_AGREE_ID_A.
     */
    fun setHomeIconAgree(id: String) = AppPreference.edit()
        .putBoolean(DATA_HOME_ICON_AGREE_ID+id, true)
        .apply()
    /**
     * Returns false for any id never marked as agreed.
     */
    fun isHomeIconAgree(id: String) = AppPreference.getBoolean(DATA_HOME_ICON_AGREE_ID+id, false)

    /**
     * Emission happens in a new coroutine, so the caller never waits for the collector to take the
     * event.
     */
    fun sendEvent(event: HomeEvent) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            homeEvent.emit(event)
        }
    }

    internal fun sendEffect(effect: HomeEffect) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _homeEffect.emit(effect)
        }
    }

    /**
     * The initial call passes Vaild.getNowDayTime(), so the same date format is expected here.
     */
    fun getDailyTotalLogs(startDate: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            LoadDailyTotalLogs(this@HomeViewModel, startDate)()
        }
    }

    private fun getHomeImageUrl() {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
        }
    }

    private val userId get() = UserData.mId ?: ""
    private val userNickName get() = UserData.mNickName ?: ""

    fun sendStepToWearable() {

    }

    companion object {
        private const val DATA_HOME_ICON_AGREE_ID = "HOME_ICON_AGREE_ID_"
        internal const val DEBOUNCE_TIME = 1000L

        /**
         * Only these statuses show the certification banner to a logged-in user; any other status
         * hides it.
         */
        internal val SET_VISIBLE_VERIFY_STATUS = setOf(
            CitizenVerifyStatus.REQUIRED,
            CitizenVerifyStatus.WAITING,
            CitizenVerifyStatus.REJECTED
        )
    }
}

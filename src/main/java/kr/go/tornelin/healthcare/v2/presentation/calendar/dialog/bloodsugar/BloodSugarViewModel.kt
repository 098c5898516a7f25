/*
 * Runs a blood-sugar entry dialog. Public methods take user input and date choices, and each one
 * rewrites an immutable BloodSugarState held in a MutableStateFlow. One-off UI actions such as
 * popups, toasts, the calendar and dismissal go out as BloodSugarEffect values through a
 * SharedFlow. Picking a date loads that day's logs from the repository, then refills the current
 * fields from the saved values, falling back to what is already shown. Saving posts the current
 * fields, merges the new log into the saved map and marks the data as changed.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import org.joda.time.LocalTime

class BloodSugarViewModel : BaseViewModel() {
    /**
     * Built here rather than passed in, so each ViewModel instance gets its own
     * RecordRepositoryImpl.
     */
    private val repository: RecordRepository = RecordRepositoryImpl()

    /**
     * Created with no replay, so an effect emitted while nothing collects is lost rather than kept
     * for a later collector.
     */
    private val _effect = MutableSharedFlow<BloodSugarEffect>()
    /** 화면에 전달되는 Effect Flow */
    val effect: SharedFlow<BloodSugarEffect> = _effect.asSharedFlow()

    private val _state = MutableStateFlow(BloodSugarState())
    /** 화면에 전달되는 State Flow */
    val state: StateFlow<BloodSugarState> = _state.asStateFlow()

    /** 현재 뷰 상태 반환 */
    val viewState: BloodSugarState
        get() = _state.value

    /** 상태 업데이트 헬퍼 함수 */
    private fun updateState(transform: BloodSugarState.() -> BloodSugarState) {
        // Replaces the whole state object with the transformed copy, so a later updateState call
        // sees the earlier call's changes.
        _state.value = _state.value.transform()
    }

    /** 에러를 처리하고 팝업 표시 (ApiException이 아니면 코드 10) */
    private fun handleError(error: Throwable, retryAction: () -> Unit = {}) {
        val code = if (error is ApiException) error.code else 10
        sendEffect(
            BloodSugarEffect.ShowErrorPopup(
                errorCode = code,
                retryAction = retryAction
            )
        )
    }

    /** 현재 시간으로 업데이트 */
    fun updateNow() {
        // Read once, so currentNow and the default measurement time come from the same instant.
        val timeNow = LocalTime.now()
        updateState {
            copy(
                currentNow = timeNow,
                currentTimeState = BloodSugarTimeState.getDefaultValue(timeNow.hourOfDay)
            )
        }
        // Must stay after the first update, because it reads the currentNow written there; saved
        // values win and the clock fills any gaps.
        updateState {
            val isAm = savedIsAm ?: DateUtils.getIsAm(currentNow.hourOfDay)
            val hour = savedHour ?: DateUtils.toTime12Hour(currentNow.hourOfDay)
            // Starts equal to hour; the view fields are shown copies that the focus handlers sync
            // later.
            val viewHour = savedHour ?: DateUtils.toTime12Hour(currentNow.hourOfDay)
            val minute = savedMinute ?: currentNow.minuteOfHour
            copy(
                currentIsAm = isAm,
                currentHour = hour,
                currentViewHour = viewHour,
                currentMinutes = minute,
                currentViewMinutes = minute,
            )
        }
    }

    /** 사용자가 날짜 버튼 클릭 시 호출 */
    fun onClickDate(){
        sendEffect(BloodSugarEffect.ShowCalendarDialog(date = viewState.currentDate))
    }

    /** 사용자가 날짜 선택 시 호출 */
    fun onSelectedDate(date: String) {
        // The date is stored before fetching, so a later save or a retry of the fetch uses it.
        updateState { copy(currentDate = date) }
        getBloodSugarByDate(date)
    }

    /** 사용자가 오전/오후 선택 시 호출 */
    fun onSelectMeridiem(timeIsAm: Boolean) {
        updateState { copy(currentIsAm = timeIsAm) }
    }

    /** 입력한 시간을 12시간제로 변환하여 반영 */
    fun changeHour(hour: Int?){
        // Only currentHour changes here; the shown currentViewHour follows when focusChangeHour
        // runs.
        updateState {
            copy(
                currentHour = DateUtils.toTime12Hour(hour)
            )
        }
    }

    /** 시간 포커스 변경 시 시간 상태 업데이트 */
    fun focusChangeHour(hour: Int?){
        // Typing a value above 12, for example 15, switches to PM; 12 or less keeps the current
        // meridiem. RefreshHour then asks the screen to redraw the hour.
        updateState {
            copy(
                currentIsAm = if(hour != null && hour > 12) false else currentIsAm, // 12보다 큰 시간 입력 시 오후로 설정
                currentViewHour = currentHour,
            )
        }
        sendEffect(BloodSugarEffect.RefreshHour)
    }

    /** 분 포커스 변경 시 분 상태 업데이트 */
    fun focusChangeMinute() {
        updateState {
            copy(
                currentViewMinutes = currentMinutes
            )
        }
    }

    /** 분 변경 */
    fun changeMinute(minute: Int?) {
        // A cleared field (null) is stored as 0 minutes.
        updateState {
            copy(
                currentMinutes = minute ?: 0
            )
        }
    }

    /** 측정 시점 선택 시 호출 */
    fun selectTimeState(position: Int){
        // A position that getValueOrNull cannot map leaves the state unchanged.
        val selectTime = BloodSugarTimeState.getValueOrNull(position) ?: return
        updateState { copy(currentTimeState = selectTime) }
        // Runs after the time state switch so the saved values match the new selection. The blood
        // sugar value is copied as is, even when null, while the time fields fall back to the
        // current ones.
        updateState {
            val bloodSugar = savedBloodSugarValue
            val isAm = savedIsAm ?: currentIsAm
            val hour = savedHour ?: currentHour
            val viewHour = savedHour ?: currentViewHour
            val minute = savedMinute ?: currentMinutes
            copy(
                currentIsAm = isAm,
                currentHour = hour,
                currentViewHour = viewHour,
                currentMinutes = minute,
                currentViewMinutes = minute,
                currentBloodSugarValue = bloodSugar,
            )
        }
    }

    /** 혈당 변경 시 */
    fun changeBloodSugar(bloodSugar: Int?) {
        updateState {
            copy(
                currentBloodSugarValue = bloodSugar
            )
        }
    }

    /** 저장 버튼 클릭 */
    fun onClickSaveButton() {
        val date = viewState.currentDate
        val isAm = viewState.currentIsAm
        val hour = viewState.currentHour
        val minute = viewState.currentMinutes
        val timeState = viewState.currentTimeState
        val bloodSugar = viewState.currentBloodSugarValue
        // With no value entered nothing is posted and no effect is sent.
        bloodSugar?.let {
            postBloodSugar(
                date = date,
                isAm = isAm,
                hour = hour,
                minute = minute,
                type = timeState,
                value = bloodSugar,
            )
        }
    }

    private fun updateSavedBloodSugarsLog(isAm: Boolean, hour: Int, minute: Int, state: BloodSugarTimeState, value: Int) {
        // Works on a copy keyed by time state, so saving replaces any earlier log for that time
        // state; dataChanged records that the map now differs from the loaded data.
        val updatedBloodSugars = viewState.savedBloodSugars.toMutableMap().run {
            this[state] = BloodSugarData.BloodSugarLogData(isAm, hour, minute, value)
            this.toMap()
        }
        updateState {
            copy(
                savedBloodSugars = updatedBloodSugars,
                dataChanged = true
            )
        }
    }

    /** Effect 전송 헬퍼 함수 */
    private fun sendEffect(effect: BloodSugarEffect) {
        // Main.immediate emits without an extra dispatch when the caller is already on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _effect.emit(effect)
        }
    }

    /** 날짜에 따라 혈당 정보 갱신 */
    private fun getBloodSugarByDate(date: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // On failure the retry action reloads the same date.
            repository.getBloodSugar(date)
                .onSuccess { bloodSugarData ->
                    CLog.d("getBloodSugarByDate: $bloodSugarData")
                    // The fetched map replaces the local one, and dataChanged is cleared because
                    // it now matches the server.
                    updateState {
                        copy(
                            savedBloodSugars = bloodSugarData.bloodSugarLog,
                            dataChanged = false
                        )
                    }
                    // Same refill as in selectTimeState, applied to the newly loaded logs.
                    updateState {
                        val bloodSugar = savedBloodSugarValue
                        val isAm = savedIsAm ?: currentIsAm
                        val hour = savedHour ?: currentHour
                        val viewHour = savedHour ?: currentViewHour
                        val minute = savedMinute ?: currentMinutes
                        copy(
                            currentIsAm = isAm,
                            currentHour = hour,
                            currentViewHour = viewHour,
                            currentMinutes = minute,
                            currentViewMinutes = minute,
                            currentBloodSugarValue = bloodSugar,
                        )
                    }
                }
                .onFailure { error ->
                    handleError(error) { getBloodSugarByDate(date) }
                }
        }
    }

    /** 혈당 저장 */
    private fun postBloodSugar(date: String, isAm: Boolean, hour: Int, minute: Int, type: BloodSugarTimeState, value: Int) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            repository.postBloodSugar(
                date = date,
                isAm = isAm,
                hour = hour,
                minute = minute,
                state = type,
                value = value
            )
                .onSuccess {
                    // Read before updateSavedBloodSugarsLog, so the choice between the edit and
                    // save messages reflects the state before this save.
                    val message = if (!viewState.isNotSavedBloodSugar) R.string.edit_success
                    else R.string.save_success
                    sendEffect(BloodSugarEffect.ShowToast(StringValue.StringResource(message)))
                    // Updated only after the server accepts the post; the retry on failure resends
                    // the same values.
                    updateSavedBloodSugarsLog(isAm, hour, minute, type, value)
                    // Sent after the local log is updated, so the screen has the new data before
                    // it dismisses the dialog.
                    sendEffect(BloodSugarEffect.DismissDialog)
                }
                .onFailure { error ->
                    handleError(error) { postBloodSugar(date, isAm, hour, minute, type, value) }
                }
        }
    }
}

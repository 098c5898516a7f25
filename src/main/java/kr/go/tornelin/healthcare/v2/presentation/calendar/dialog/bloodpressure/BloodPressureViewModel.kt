/*
 * A view model for a blood pressure entry dialog. It holds the selected date and the systolic,
 * diastolic and pulse inputs as state flows. The record stored for a date is loaded only through
 * onSelectedDate and posted back by onClickSaveButton. The last loaded or saved record drives the
 * derived button label and button enablement. One-off UI actions (calendar, toast, error popup
 * with retry, dismiss) go out as effects on a shared flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodpressure

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodpressure.BloodPressure
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository

import retrofit2.HttpException

class BloodPressureViewModel : BaseViewModel() {

    private val repository : RecordRepository = RecordRepositoryImpl()

    /**
     * There is no replay or buffer, so an effect emitted while nothing collects is dropped rather
     * than kept for a later collector.
     */
    private val _effect = MutableSharedFlow<BloodPressureEffect>()
    val effect = _effect.asSharedFlow()

    private fun sendEffect(effect: BloodPressureEffect) {
        viewModelScope.launch {
            _effect.emit(effect)
        }
    }

    /**
     * The last record loaded or posted for the current date. The enablement check compares the
     * inputs against it.
     */
    private val savedBloodPressureLogData =
        MutableStateFlow<BloodPressure>(BloodPressure(date = Vaild.getNowTime()))

    /**
     * A record whose three readings are all zero counts as nothing stored for that date. That
     * choice decides between the saving and editing wording.
     */
    private val isNotSavedBloodPressure = savedBloodPressureLogData.map {
        it.diastolic == 0 && it.systolic == 0 && it.pulse == 0
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    private val _currentDate = MutableStateFlow(Vaild.getNowTime())
    val currentDate = _currentDate.asStateFlow()

    private val _currentSystolic = MutableStateFlow<Int?>(null)
    val currentSystolic = _currentSystolic.asStateFlow()

    private val _currentDiastolic = MutableStateFlow<Int?>(null)
    val currentDiastolic = _currentDiastolic.asStateFlow()

    private val _currentPulse = MutableStateFlow<Int?>(null)
    val currentPulse = _currentPulse.asStateFlow()

    /**
     * Shows the save string until the lazily started upstream emits. After that it shows saving
     * when nothing is stored and editing otherwise.
     */
    val buttonText: StateFlow<StringValue> = isNotSavedBloodPressure.map {
        if (it) StringValue.StringResource(R.string.saving) else StringValue.StringResource(R.string.editing)
    }.stateIn(viewModelScope, SharingStarted.Lazily, StringValue.StringResource(R.string.save))

    /**
     * True only when both values are entered and systolic does not exceed diastolic. For example,
     * 80 and 120 gives true, while a null in either gives false.
     */
    val isNotSystolicMoreThanDiastolic = combine(currentSystolic, currentDiastolic) { systolic, diastolic ->
        systolic != null && diastolic != null && systolic <= diastolic
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Enabled only when all three values are entered, systolic is above diastolic, and the values
     * differ from the saved record. With 120/80/70 saved, entering the same values disables it;
     * changing pulse to 72 enables it.
     */
    val enabledButton = combine(currentSystolic, currentDiastolic, currentPulse, savedBloodPressureLogData, isNotSystolicMoreThanDiastolic) {
            systolic, diastolic, pulse, savedBloodPressureLogData, isNotSystolicMoreThanDiastolic ->
        systolic != null && diastolic != null && pulse != null && !isNotSystolicMoreThanDiastolic &&
                !(savedBloodPressureLogData.diastolic == diastolic && savedBloodPressureLogData.systolic == systolic && savedBloodPressureLogData.pulse == pulse)
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    private fun handleError(error: Throwable, retryAction: () -> Unit = {}) {
        CLog.e(error.stackTraceToString())
        // Takes the code from either exception type and falls back to 10 for anything else.
        val code = when (error) {
            is ApiException -> error.code
            is HttpException -> error.code()
            else -> 10
        }

        sendEffect(BloodPressureEffect.ShowErrorPopup(code, retryAction))
    }

    /**
     * A zero or negative reading becomes null, so a missing reading stored as 0 leaves the input
     * empty.
     */
    private fun checkLogValue(value: Int): Int? {
        if (value <= 0) return null

        return value
    }

    /**
     * Set to true only after a successful post. It is never reset here.
     */
    var dataChanged = false
        private set

    fun onClickDate() {
        sendEffect(BloodPressureEffect.ShowCalendarDialog(_currentDate.value))
    }

    /**
     * The date is shown at once, before the load finishes. The load sets it again on success.
     */
    fun onSelectedDate(date: String) {
        _currentDate.value = date
        getBloodPressureByDate(date)
    }

    fun onChangeSystolic(value: Int?) {
        _currentSystolic.value = value
    }

    fun onChangeDiastolic(value: Int?) {
        _currentDiastolic.value = value
    }

    fun onChangeHeartRate(value: Int?) {
        _currentPulse.value = value
    }

    /**
     * Does nothing when any input is null. The enabled button flow is what normally prevents that
     * case.
     */
    fun onClickSaveButton() {
        val currentDate = _currentDate.value
        val systolic = currentSystolic.value
        val diastolic = currentDiastolic.value
        val pulse = currentPulse.value

        if (systolic != null && diastolic != null && pulse != null) {
            val savedLogData = BloodPressure(
                date = currentDate,
                diastolic = diastolic,
                systolic = systolic,
                pulse = pulse
            )

            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                // The toast text is picked before savedBloodPressureLogData is replaced. Replacing
                // it first could turn a first save into the edit message.
                repository.postBloodPressure(savedLogData).onSuccess {
                    sendEffect(
                        BloodPressureEffect.ShowToast(
                            StringValue.StringResource(
                                if (isNotSavedBloodPressure.value) R.string.save_success else R.string.edit_success
                            )
                        )
                    )
                    savedBloodPressureLogData.value = savedLogData
                    dataChanged = true
                    sendEffect(BloodPressureEffect.DismissDialog)
                }
                    .onFailure {
                        // The retry calls onClickSaveButton again, so it reads the inputs as they
                        // are at retry time, not the values that failed.
                        handleError(it) {onClickSaveButton()}
                    }
            }
        }
    }

    /**
     * On success this replaces the saved record and all three inputs. On failure the inputs keep
     * their previous values, and the retry reloads the same date.
     */
    private fun getBloodPressureByDate(date: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            repository.getBloodPressure(date).onSuccess {
                _currentDate.value = date
                savedBloodPressureLogData.value = it
                _currentSystolic.value = checkLogValue(it.systolic)
                _currentDiastolic.value = checkLogValue(it.diastolic)
                _currentPulse.value = checkLogValue(it.pulse)
            }
                .onFailure {
                    handleError(it) {getBloodPressureByDate(date)}
                }
        }
    }
}

/*
 * View model for a dialog that records a body weight for a chosen date. It loads the stored
 * weight, shows a save, edit or point-claim button, and sends a new weight or a point claim
 * through the record repository. _initWeightValue holds the loaded weight, _weight holds the
 * user's entry, and _point holds the point status, which is fetched only for today's date. Results
 * and failures go out on weightEffect as one-shot states, each followed by None. selectDate is a
 * plain var read inside the combine, so changing it alone does not recompute weightButtonType
 * until _initWeightValue or _point emits.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.weight

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestWeightDataEntity
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordSendType
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.button.RecordButtonType
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordWeightState

class WeightDialogViewModel : BaseViewModel() {
    companion object {
        const val WEIGHT = "weight"
        const val DEFAULT_WEIGHT_VALUE = 0.0
    }

    private val recordRepository: RecordRepository = RecordRepositoryImpl.getInstance()

    private val _weight = MutableStateFlow<Double?>(null)
    val weight: StateFlow<Double?> = _weight.asStateFlow()

    private val _point = MutableStateFlow(0)
    val point: StateFlow<Int> = _point.asStateFlow()

    private val _initWeightValue = MutableStateFlow(DEFAULT_WEIGHT_VALUE)
    val initWeightValue: StateFlow<Double> = _initWeightValue.asStateFlow()

    private val _weightEffect = MutableSharedFlow<RecordWeightState>()
    val weightEffect: SharedFlow<RecordWeightState> = _weightEffect.asSharedFlow()

    val weightButtonType =
        combine(_initWeightValue, _point) { initWeightValue, point ->
            when {
                // POINT wins over save and edit: with point 5 on today's date the button is POINT
                // even when no weight is stored. The same point on another date falls through.
                point != 0 && selectDate == Vaild.getNowDayTime() -> RecordButtonType.POINT
                // A loaded value of 0.0 counts as "no weight stored" and gives SAVE. Any other
                // value, for example 68.2, gives EDIT.
                initWeightValue == DEFAULT_WEIGHT_VALUE -> RecordButtonType.SAVE
                else -> RecordButtonType.EDIT
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, RecordButtonType.SAVE)

    val weightButtonEnabled =
        weight.map { weight ->
            weight != null && weight != DEFAULT_WEIGHT_VALUE && weight != _initWeightValue.value
        }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Compared by string equality with Vaild.getNowDayTime() to decide whether the date is today.
     */
    private var selectDate: String = Vaild.getNowDayTime()

    /**
     * Public flags set to true after a successful point claim or weight send, for the caller to
     * read when the dialog closes.
     */
    var isPointReceived = false
    var isWeightChanged = false

    private fun isPointReceivable(): Boolean = _point.value != 0

    fun getSelectDate() = selectDate

    fun getWeight(
        date: String,
    ) = viewModelScope.launch {
        // Only today's date can earn a point. The status fetch runs in its own coroutine, so it
        // may finish before or after getBmi.
        if (date != Vaild.getNowDayTime()) {
            _point.value = 0
        } else {
            getRecordPointStatus()
        }
        recordRepository.getBmi(date)
            .onSuccess {
                // The loaded weight becomes the baseline that sendWeight uses to choose POST or
                // PUT, and that weightButtonEnabled compares against.
                _initWeightValue.value = it.weight
            }
            .onFailure {
                if (it is ApiException) {
                    sendEffect(RecordWeightState.Error(it.code))
                } else {
                    // Failures that are not ApiException are reported with code 10, as in every
                    // other request here.
                    sendEffect(RecordWeightState.Error(10))
                }
            }
    }

    fun sendWeight(date: String, weight: Double) {
        // With no stored weight (0.0) the value is created with POST. Otherwise the existing
        // record is replaced with PUT.
        if (_initWeightValue.value == DEFAULT_WEIGHT_VALUE) {
            postWeight(date, weight)
        } else {
            putWeight(date, weight)
        }
    }

    fun updateWeight(enteredWeightValue: Double) {
        _weight.value = enteredWeightValue
    }

    fun updateSelectedDate(date: String) {
        selectDate = date
        getWeight(date)
    }

    /**
     * The flow has no replay, so states emitted while nothing collects are dropped. Each state is
     * followed by None.
     */
    private fun sendEffect(weightState: RecordWeightState) {
        viewModelScope.launch {
            _weightEffect.emit(weightState)
            _weightEffect.emit(RecordWeightState.None)
        }
    }

    private fun postWeight(
        date: String,
        weight: Double
    ) = viewModelScope.launch {
        recordRepository.postWeight(RequestWeightDataEntity(date, weight))
            .onSuccess {
                // The point flag is read when the send succeeds, so it reflects the point status
                // at that moment.
                handleSuccessSendWeight(date, weight, RecordWeightState.SuccessSendWeight(RecordSendType.SAVE, this@WeightDialogViewModel.isPointReceivable()))
            }
            .onFailure {
                if (it is ApiException) {
                    sendEffect(RecordWeightState.Error(it.code))
                } else {
                    sendEffect(RecordWeightState.Error(10))
                }
            }
    }

    private fun putWeight(
        date: String,
        weight: Double
    ) = viewModelScope.launch {
        recordRepository.putWeight(RequestWeightDataEntity(date, weight))
            .onSuccess {
                handleSuccessSendWeight(date, weight, RecordWeightState.SuccessSendWeight(RecordSendType.EDIT, this@WeightDialogViewModel.isPointReceivable()))
            }
            .onFailure {
                if (it is ApiException) {
                    sendEffect(RecordWeightState.Error(it.code))
                } else {
                    sendEffect(RecordWeightState.Error(10))
                }
            }
    }

    private fun handleSuccessSendWeight(date: String, weight: Double, weightState: RecordWeightState) {
        // The entered weight is stored in _weight, and the success state is emitted after the
        // profile update.
        isWeightChanged = true
        // Only a weight saved for today is the profile's current weight.
        if (date == Vaild.getNowDayTime()) {
            UserData.mWeight = weight.toString()
        }
        _weight.value = weight
        sendEffect(weightState)
    }

    fun putUserPoint() {
        viewModelScope.launch {
            recordRepository.sendPoint(WEIGHT)
                .onSuccess {
                    // Resetting the point to 0 makes weightButtonType leave POINT and fall back to
                    // SAVE or EDIT.
                    _point.value = 0
                    isPointReceived = true
                    sendEffect(RecordWeightState.SuccessSubmitPoint(it.receivedPoint))
                }
                .onFailure {
                    if (it is ApiException) {
                        sendEffect(RecordWeightState.Error(it.code))
                    } else {
                        sendEffect(RecordWeightState.Error(10))
                    }
                }
        }
    }

    private fun getRecordPointStatus() =
        viewModelScope.launch {
            // On failure nothing happens, so _point keeps its previous value.
            recordRepository.getWeightPointStatus()
                .onSuccess {
                    _point.value = it
                }
        }
}

/*
 * Sends a day's water amount to the record repository and reads it back, publishing each outcome
 * as a RecordWaterState through one shared state flow. Each public call launches its own coroutine
 * in the given lifecycle scope and returns that Job, so the caller may cancel or join it. All
 * three calls write to the same flow, which starts at UnInitialized, so a collector sees the
 * outcome of whichever call emitted last.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.manager

import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.RecordRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestWaterDataEntity
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordWaterState

class WaterManager(private val lifecycleCoroutineScope: LifecycleCoroutineScope) {
    /**
     * Each manager builds its own repository instance here rather than receiving one, so it cannot
     * be replaced from outside.
     */
    private val recordRepository: RecordRepository = RecordRepositoryImpl()

    private val _waterData: MutableStateFlow<RecordWaterState> =
        MutableStateFlow(RecordWaterState.UnInitialized)
    /**
     * Read-only view for observers; only this class's coroutines emit into the backing mutable
     * flow.
     */
    val waterData: StateFlow<RecordWaterState> = _waterData.asStateFlow()

    fun postWater(date: String, water: Int): Job = lifecycleCoroutineScope.launch {
        val requestWaterData = RequestWaterDataEntity(
            date = date,
            water = water
        )

        // onSuccess runs its block only on success, and exceptionOrNull then gives null, so at
        // most one of the two branches emits per call.
        recordRepository.postWater(requestWaterData)
            .onSuccess {
                _waterData.emit(RecordWaterState.SuccessWaterPostData)
            }
            .exceptionOrNull()?.let { apiException ->
                if (apiException is ApiException) {
                    _waterData.emit(RecordWaterState.Error(errorCode = apiException.code))
                }
            }
    }

    fun getWater(date: String): Job = lifecycleCoroutineScope.launch {
        // Only the read emits Loading first; a failure that is not an ApiException reports code 10,
        // as in NoonBodyManager, so the state does not stay at Loading.
        _waterData.emit(RecordWaterState.Loading)

        // On success the fetched value is wrapped in SuccessWaterGetData, replacing the Loading
        // state emitted just before.
        recordRepository.getWater(date)
            .onSuccess { water ->
                _waterData.emit(RecordWaterState.SuccessWaterGetData(water))
            }
            .exceptionOrNull()?.also { apiException ->
                if (apiException is ApiException) {
                    _waterData.emit(RecordWaterState.Error(errorCode = apiException.code))
                } else {
                    _waterData.emit(RecordWaterState.Error(errorCode = 10))
                }
            }
    }

    /**
     * Builds the same request shape as postWater; only the repository call and the success state
     * differ.
     */
    fun putWater(date: String, water: Int): Job = lifecycleCoroutineScope.launch {
        val requestWaterData = RequestWaterDataEntity(date = date, water = water)

        recordRepository.putWater(requestWaterData)
            .onSuccess {
                _waterData.emit(RecordWaterState.SuccessWaterPutData)
            }.exceptionOrNull()?.also { apiException ->
                if (apiException is ApiException) {
                    _waterData.emit(RecordWaterState.Error(errorCode = apiException.code))
                }
            }
    }
}

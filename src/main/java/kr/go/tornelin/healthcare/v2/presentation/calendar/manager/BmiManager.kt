/*
 * Keeps one BMI record state for a calendar screen and updates it from repository calls. Each of
 * getBmi, postBmi and putBmi launches a coroutine in the given lifecycle scope, calls the
 * repository, and emits the outcome into the shared flow that observers read through getBmiData.
 * All three write to that same flow, so whichever call finishes last sets the state observers see.
 * An ApiException failure becomes Error carrying its code.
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
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestBmiDataEntity
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordBmiState

class BmiManager (
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) {
    /**
     * Each manager builds its own repository instance instead of receiving one.
     */
    private val recordRepository: RecordRepository = RecordRepositoryImpl()

    private val _bmiData: MutableStateFlow<RecordBmiState> =
        MutableStateFlow(RecordBmiState.UnInitialized)
    /**
     * Read-only view, so only this class can emit new states.
     */
    private val bmiData: StateFlow<RecordBmiState> = _bmiData.asStateFlow()

    fun getBmiData(): StateFlow<RecordBmiState> {
        return bmiData
    }

    /**
     * The returned Job lets callers cancel or join the request, and it ends with the lifecycle
     * scope.
     */
    fun getBmi(date: String): Job {
        return lifecycleCoroutineScope.launch {

            // Only the get path emits Loading before the request, so observers can show progress.
            _bmiData.emit(RecordBmiState.Loading)

            val response = recordRepository.getBmi(date)
            if (response.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked first.
                val result = response.getOrThrow()
                _bmiData.emit(RecordBmiState.SuccessBmiGetData(result))
            }
            // A failure that is not an ApiException reports code 10, as in NoonBodyManager, so the
            // state does not stay at Loading.
            response.exceptionOrNull()?.let {
                if (it is ApiException) {
                    _bmiData.emit(RecordBmiState.Error(it.code))
                } else {
                    _bmiData.emit(RecordBmiState.Error(10))
                }
            }
        }
    }

    fun postBmi(
        date: String,
        height: Double,
        weight: Double
    ): Job {
        return lifecycleCoroutineScope.launch {

            // Post and put send the same request shape and differ only in the repository call and
            // the success state they emit.
            val bmiPostData = RequestBmiDataEntity(
                date = date,
                height = height,
                weight = weight
            )

            val response = recordRepository.postBmi(bmiPostData)
            if (response.isSuccess) {
                // The post success state carries no data, so observers must call getBmi again to
                // see the saved values.
                _bmiData.emit(RecordBmiState.SuccessBmiPostData)
            }
            response.exceptionOrNull()?.let {
                if (it is ApiException) {
                    _bmiData.emit(RecordBmiState.Error(it.code))
                }
            }
        }
    }

    fun putBmi(
        date: String,
        height: Double,
        weight: Double
    ): Job {
        return lifecycleCoroutineScope.launch {

            val bmiPostData = RequestBmiDataEntity(
                date = date,
                height = height,
                weight = weight
            )

            val response = recordRepository.putBmi(bmiPostData)
            if (response.isSuccess) {
                _bmiData.emit(RecordBmiState.SuccessBmiPutData)
            }
            response.exceptionOrNull()?.let {
                if (it is ApiException) {
                    _bmiData.emit(RecordBmiState.Error(it.code))
                }
            }
        }
    }
}

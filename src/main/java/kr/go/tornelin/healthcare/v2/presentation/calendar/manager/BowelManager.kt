/*
 * Fetches, creates and updates the bowel record for a date through a RecordRepository, and
 * publishes each outcome as a RecordBowelState on one shared StateFlow. Each call launches a
 * coroutine in the given lifecycle scope and returns its Job, so the caller can cancel it or wait
 * for it. All three calls write to the same flow, so observers see whichever result was emitted
 * last. Only a get emits Loading first.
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
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestBowelDataEntity
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordBowelState

class BowelManager(private val lifecycleCoroutineScope: LifecycleCoroutineScope) {
    private val recordRepository: RecordRepository = RecordRepositoryImpl()
    /**
     * Holds UnInitialized until the first call emits. A StateFlow does not re-notify for a value
     * equal to the current one, so two successful posts in a row give collectors one update.
     */
    private val _bowelData = MutableStateFlow<RecordBowelState>(RecordBowelState.UnInitialized)
    val bowelData: StateFlow<RecordBowelState> = _bowelData.asStateFlow()

    fun getBowel(date: String): Job {
        return lifecycleCoroutineScope.launch {
            _bowelData.emit(RecordBowelState.Loading)
            recordRepository.getBowels(date).onSuccess {
                _bowelData.emit(RecordBowelState.SuccessBowelGetData(it))
            }.onFailure {
                // A failure that is not an ApiException reports code 10, as in NoonBodyManager, so a
                // failed get does not stay at Loading.
                if (it is ApiException) {
                    _bowelData.emit(RecordBowelState.Error(it.code))
                } else {
                    _bowelData.emit(RecordBowelState.Error(10))
                }
            }
        }
    }

    fun postBowel(date: String, bowel: Int): Job {
        return lifecycleCoroutineScope.launch {
            // The date string and bowel value go to the repository unchanged in one request
            // entity.
            val requestBowelDataEntity = RequestBowelDataEntity(date, bowel)
            recordRepository.postBowels(requestBowelDataEntity).onSuccess {
                _bowelData.emit(RecordBowelState.SuccessBowelPostData)
            }.onFailure {
                // Only an ApiException is reported here. Any other failure emits nothing, so
                // bowelData keeps its previous value.
                if (it is ApiException) {
                    _bowelData.emit(RecordBowelState.Error(it.code))
                }
            }
        }
    }

    fun putBowel(date: String, bowel: Int): Job {
        return lifecycleCoroutineScope.launch {
            val requestBowelDataEntity = RequestBowelDataEntity(date, bowel)
            recordRepository.putBowels(requestBowelDataEntity).onSuccess {
                _bowelData.emit(RecordBowelState.SuccessBowelPutData)
            }.onFailure {
                // As with post, a failure that is not an ApiException leaves the state unchanged.
                if (it is ApiException) {
                    _bowelData.emit(RecordBowelState.Error(it.code))
                }
            }
        }
    }
}

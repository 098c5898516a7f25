/*
 * Keeps the mood picked for a calendar day and the state of condition-record requests for the
 * calendar screen. setCondition only stores the chosen EmojiStatus locally. getCondition,
 * postCondition and putCondition each launch a coroutine in the given lifecycle scope, call the
 * repository and publish the outcome to conditionData. All three write the same flow, so when
 * calls overlap, collectors see whichever result was emitted last.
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
import kr.go.tornelin.healthcare.v2.domain.model.record.request.RequestConditionDataEntity
import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserCondition
import kr.go.tornelin.healthcare.v2.domain.repository.record.RecordRepository
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.EmojiStatus
import kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel.RecordConditionState

class ConditionManager(
    private val lifecycleCoroutineScope: LifecycleCoroutineScope
) {

    /**
     * The repository is created here rather than passed in, so each manager holds its own
     * RecordRepositoryImpl instance.
     */
    private val recordRepository: RecordRepository = RecordRepositoryImpl()


    /**
     * Stays NONE until setCondition is called; nothing in this class resets it.
     */
    private val _emojiStatus: MutableStateFlow<EmojiStatus> = MutableStateFlow(EmojiStatus.NONE)
    val emojiStatus: StateFlow<EmojiStatus> = _emojiStatus

    /**
     * Stays UnInitialized until the first request; getCondition moves it to Loading first, while
     * post and put go straight to a success or error state.
     */
    private val _conditionData =
        MutableStateFlow<RecordConditionState>(RecordConditionState.UnInitialized)
    val conditionData: StateFlow<RecordConditionState> = _conditionData.asStateFlow()

    fun setCondition(emojiStatus: EmojiStatus) {
        _emojiStatus.value = emojiStatus
    }

    /**
     * Returns the launched Job, which callers may keep to cancel the request.
     */
    fun getCondition(date: String) = lifecycleCoroutineScope.launch {
        // Loading is published before the request so collectors can show progress; a failure
        // that is not an ApiException reports code 10, as in NoonBodyManager.
        _conditionData.emit(RecordConditionState.Loading)
        val result = recordRepository.getCondition(date)
        // On success the data state is emitted and exceptionOrNull below returns null, so no error
        // state follows.
        if (result.isSuccess) {
            val data: UserCondition = result.getOrThrow()
            _conditionData.emit(RecordConditionState.SuccessConditionGetData(data))
        }

        val e = result.exceptionOrNull()
        // An ApiException carries its own code; any other failure falls back to code 10.
        if (e is ApiException) {
            _conditionData.emit(RecordConditionState.Error(e.code))
        } else if (e != null) {
            _conditionData.emit(RecordConditionState.Error(10))
        }
    }

    fun postCondition(date: String, emotion: String, contents: String?) =
        lifecycleCoroutineScope.launch {
            val data = RequestConditionDataEntity(
                date = date,
                emotion = emotion,
                condition = contents
            )
            // Only a success or an ApiException failure changes conditionData; any other failure
            // leaves the previous state in place.
            val result = recordRepository.postCondition(data)
            if (result.isSuccess) {
                _conditionData.emit(RecordConditionState.SuccessConditionPostData)
            }

            val e = result.exceptionOrNull()
            if (e is ApiException) {
                _conditionData.emit(RecordConditionState.Error(e.code))
            }
        }

    fun putCondition(date: String, emotion: String, contents: String?) =
        lifecycleCoroutineScope.launch {
            val data = RequestConditionDataEntity(
                date = date,
                emotion = emotion,
                condition = contents
            )
            // Follows the same steps as postCondition but emits SuccessConditionPutData, so
            // collectors can tell an update from a first save.
            val result = recordRepository.putCondition(data)
            if (result.isSuccess) {
                _conditionData.emit(RecordConditionState.SuccessConditionPutData)
            }

            val e = result.exceptionOrNull()
            if (e is ApiException) {
                _conditionData.emit(RecordConditionState.Error(e.code))
            }
        }

}

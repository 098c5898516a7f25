/*
 * Drives the attendance screen. On creation it loads the attendance status into a StateFlow, and
 * sendAttendance posts attendance, updates that state and refreshes the point balance. Outcomes
 * the UI must react to once go through a separate effect SharedFlow. All work runs in
 * viewModelScope, so it is cancelled when the ViewModel is cleared.
 */
package kr.go.tornelin.healthcare.v2.presentation.attendance

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first

import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.data.repository.AttendanceRepositoryImpl
import kr.go.tornelin.healthcare.v2.data.repository.UserPointRepositoryImpl
import kr.go.tornelin.healthcare.v2.domain.repository.attendance.AttendanceRepository
import kr.go.tornelin.healthcare.v2.domain.repository.user.UserPointRepository

class AttendanceViewModel : BaseViewModel() {

    private val attendanceRepository: AttendanceRepository by lazy { AttendanceRepositoryImpl() }
    private val userPointRepository : UserPointRepository = UserPointRepositoryImpl.getInstance()

    /**
     * replay = 0 delivers each effect once; sendEffect waits for a collector, so a collector that
     * subscribes later still receives an effect sent before it subscribed.
     */
    private val _effect = MutableSharedFlow<AttendanceEffect>(replay = 0, extraBufferCapacity = 0)
    val effect: SharedFlow<AttendanceEffect> = _effect.asSharedFlow()

    private val _attendanceStatus = MutableStateFlow(AttendanceStatus())
    val attendanceStatus: StateFlow<AttendanceStatus> = _attendanceStatus.asStateFlow()

    /**
     * Loading starts at construction, so collectors may first see the all-default AttendanceStatus
     * until the request succeeds.
     */
    init {
        getPointReceivable()
    }

    fun sendAttendance(){
        viewModelScope.launch {
            attendanceRepository.postAttendance()
                .onSuccess { point ->
                    updateState { it.copy(receivablePoint = 0, completeAttendance = true) }
                    // A successful post always clears receivablePoint and sets completeAttendance,
                    // but the success effect fires only for a positive award; point = 0 updates
                    // state silently.
                    if (point > 0) {
                        // 포인트 stateflow 에 업데이트 하기 위해 보유 포인트 조회
                        userPointRepository.fetchPoint()
                        sendEffect(AttendanceEffect.ShowAttendanceSuccess(point))
                    }
                }
                .onFailure {
                    if(it is ApiException){
                        sendEffect(AttendanceEffect.NetworkError(it.code))
                    }
                    else {
                        // Non-ApiException failures still surface as NetworkError with a fixed
                        // code, whereas the status load reports them as Error.
                        sendEffect(AttendanceEffect.NetworkError(10))
                    }
                }
        }
    }

    /**
     * Reads the current value, applies transform and writes back; StateFlow skips the write when
     * the new data class equals the old.
     */
    private fun updateState(transform: (AttendanceStatus) -> AttendanceStatus) {
        val newState = transform(_attendanceStatus.value)
        _attendanceStatus.value = newState
    }


    private fun getPointReceivable(){
        viewModelScope.launch {
            attendanceRepository.getAttendanceStatus()
                .onSuccess { status ->
                    updateState {
                        // All three fields are replaced by the server status, overwriting defaults
                        // or an earlier sendAttendance update.
                        it.copy(
                            receivablePoint = status.receivablePoint,
                            imageUrl = status.imageUrl,
                            completeAttendance = status.completeAttendance
                        )
                    }
                }
                .onFailure {
                    if(it is ApiException) {
                        sendEffect(AttendanceEffect.NetworkError(it.code))
                    } else {
                        sendEffect(AttendanceEffect.Error)
                    }
                }
        }
    }

    private fun sendEffect(effect: AttendanceEffect) {
        viewModelScope.launch {
            // Each effect gets its own coroutine, so callers never suspend; if no collector ever
            // subscribes, it stays suspended until viewModelScope is cancelled. With no buffer,
            // emit then waits for the collector.
            _effect.subscriptionCount.first { it > 0 }
            _effect.emit(effect)
        }
    }

}

/*
 * One-shot events the attendance screen reacts to: success with earned points, an error with a
 * code, a plain error, or nothing.
 */
package kr.go.tornelin.healthcare.v2.presentation.attendance

sealed interface AttendanceEffect {
    object None : AttendanceEffect
    data class ShowAttendanceSuccess(val point: Int) : AttendanceEffect
    data class NetworkError(val errorCode: Int) : AttendanceEffect
    object Error : AttendanceEffect
}

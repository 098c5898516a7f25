/*
 * Attendance screen state: claimable points, image URL and completion flag, all defaulted.
 */
package kr.go.tornelin.healthcare.v2.presentation.attendance

data class AttendanceStatus (
    val receivablePoint : Int = 0,
    val imageUrl : String = "",
    val completeAttendance : Boolean = false
)

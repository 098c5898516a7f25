package kr.go.tornelin.healthcare.v2.domain.model.point

/**
 * 완료 여부 (completeAttendance)
 */
data class AttendanceStatus(
    val completeAttendance: Boolean,
    val imageUrl: String,
    val receivablePoint: Int,
)

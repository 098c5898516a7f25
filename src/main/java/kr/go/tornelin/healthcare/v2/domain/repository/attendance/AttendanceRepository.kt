/*
 * Reads attendance status and posts an attendance, the post yielding an Int inside a Result.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.attendance

import kr.go.tornelin.healthcare.v2.domain.model.point.AttendanceStatus

interface AttendanceRepository {
    suspend fun getAttendanceStatus(): Result<AttendanceStatus>
    suspend fun postAttendance(): Result<Int>
}

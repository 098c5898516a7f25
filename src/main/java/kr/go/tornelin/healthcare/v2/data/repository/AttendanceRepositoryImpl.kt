/*
 * Calls the attendance API to check in and to ask whether check-in is currently possible. Each
 * response is mapped inside a Result, so network failures pass through unchanged. A missing
 * receivedPoint becomes 0, which looks the same as a zero-point award.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.attendance.AttendanceService
import kr.go.tornelin.healthcare.v2.data.model.point.toAttendanceStatus
import kr.go.tornelin.healthcare.v2.domain.model.point.AttendanceStatus
import kr.go.tornelin.healthcare.v2.domain.repository.attendance.AttendanceRepository

class AttendanceRepositoryImpl : AttendanceRepository{
    /**
     * This is a getter, so a new service proxy is built from NetworkModule's Retrofit instance on
     * every access.
     */
    private val attendanceService: AttendanceService
        get() = NetworkModule.getRetrofit().createForResult(AttendanceService::class.java)

    /**
     * 출석하기 (받은 포인트 반환)
     */
    override suspend fun postAttendance(): Result<Int> =
        attendanceService.postAttendance().map { it.receivedPoint ?: 0 }

    /**
     * 출석하기 가능 여부 받기
     */
    override suspend fun getAttendanceStatus(): Result<AttendanceStatus> =
        attendanceService.getPointReceivable().map { it.toAttendanceStatus() }
}

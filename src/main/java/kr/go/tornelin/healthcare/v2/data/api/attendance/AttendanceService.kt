/*
 * Declares two Retrofit calls for attendance: a GET of the current status and a bodyless POST that
 * records attendance, each returned wrapped in Result.
 */
package kr.go.tornelin.healthcare.v2.data.api.attendance

import kr.go.tornelin.healthcare.v2.data.model.attendance.AttendanceResponse
import kr.go.tornelin.healthcare.v2.data.model.point.AttendanceStatusResponse

import retrofit2.http.GET
import retrofit2.http.POST

interface AttendanceService {

    @GET("v1/attendance/status")
    suspend fun getPointReceivable(): Result<AttendanceStatusResponse>

    @POST("v1/attendance")
    suspend fun postAttendance(): Result<AttendanceResponse>

}

@file:JvmName("AttendanceStatusResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.point

import kr.go.tornelin.healthcare.v2.domain.model.point.AttendanceStatus

/**
 * ## 출석 체크 응답 -> 출석 상태 변환
 *
 * 값이 없으면 false, 빈 문자열, 0 으로 채운다.
 */
fun AttendanceStatusResponse.toAttendanceStatus(): AttendanceStatus = AttendanceStatus(
    completeAttendance = completeAttendance ?: false,
    imageUrl = icon?.url.orEmpty(),
    receivablePoint = receivablePoint ?: 0
)

package kr.go.tornelin.healthcare.ble.model

import java.util.Date

import kr.go.tornelin.healthcare.ble.common.ExerciseCode

/**
 * 운동 기록 정보를 담는 데이터 모델입니다.
 *
 * @property exerciseCode 운동 종류 코드.
 * @property startDate 운동 시작 일시.
 * @property endDate 운동 종료 일시.
 * @property deviceNm 운동을 기록한 기기 이름.
 * @property calorie 소모 칼로리 (문자열).
 * @property duration 운동 시간 (문자열).
 * @property distance 이동 거리.
 * @property heartRateList 운동 중 측정된 심박수 목록.
 */
data class ExerciseModel(
    var exerciseCode: ExerciseCode? = null,
    var startDate: Date? = null,
    var endDate: Date? = null,
    var deviceNm: String? = null,
    var calorie: String? = null,
    var duration: String? = null,
    var distance: Double? = null,
    var heartRateList: List<Int>? = null
)

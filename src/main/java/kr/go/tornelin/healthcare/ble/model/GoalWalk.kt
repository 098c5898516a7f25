package kr.go.tornelin.healthcare.ble.model

/**
 * 보행 목표(목표 걸음 수) 설정 정보를 담는 데이터 클래스입니다.
 *
 * @property isAlarm 보행 알람 설정 (기본값 `N`).
 * @property stepCount 목표 걸음 수 (기본값 8000).
 */
data class GoalWalk(
    /** 보행 알람 설정 (기본값 `N`). */
    var isAlarm: String = "N",

    /** 목표 걸음 수 (기본값 8000). */
    var stepCount: Int = 8000
)

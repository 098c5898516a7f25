package kr.go.tornelin.healthcare.v2.presentation.counselings.main

/**
 * Exactly one of these applies, and Default means neither empty nor error.
 */
sealed interface HealthCounselingLoadState {
    object Empty :HealthCounselingLoadState // 데이터 없음
    object Error :HealthCounselingLoadState // 에러 발생
    object Default :HealthCounselingLoadState // 기본
}

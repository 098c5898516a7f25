package kr.go.tornelin.healthcare.v2.data.model.health.response

/**
 * Health Goal Achievement Reward Period Response
 * 건강 목표 달성 리워드 기간 응답
 */
data class HealthGoalAchieveRewardPeriodResponse(
    val endDate: String? = null,
    val startDate: String? = null
)

package kr.go.tornelin.healthcare.v2.domain.model.healthcounselings

/**
 * 건강상담 목록 아이템
 */
data class HealthCounseling(
    val answered: Boolean,
    val category: String,
    val createdAt: Long,
    val id: Long,
    val title: String
)

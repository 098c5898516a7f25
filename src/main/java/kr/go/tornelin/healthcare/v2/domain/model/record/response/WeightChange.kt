package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 *  이전 몸무게 대비 체중 변화 조회
 */
data class WeightChange(
    val currentWeight: Double?,   //  당일 체중, 없으면 null
    val weightChange: Double?     //  이전 체중 대비 변화량, 없으면 null
)

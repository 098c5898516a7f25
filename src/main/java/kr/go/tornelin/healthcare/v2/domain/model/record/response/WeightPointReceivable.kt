package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 *  체중 기록시 지급받을 수 있는 포인트 있는지 확인
 */
data class WeightPointReceivable(
    val receivablePoint: Int    //  획득할 수 있는 포인트
)

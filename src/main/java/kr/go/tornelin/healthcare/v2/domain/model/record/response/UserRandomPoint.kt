package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 * 난수처리 포인트 지급 결과
 */
data class UserRandomPoint(
    val code: Int,  //  응답 코드
    val point: Int  //  수행점수
)

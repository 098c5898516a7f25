package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 * Point summary. totalLogCount is stored separately from userPointLogs and never derived from it,
 * so the two need not match.
 */
data class UserPoint(
    val totalLogCount: Int,
    val userPointLogs: List<UserPointLog>,
    val expiredPoint: Int,
    val currentPoint: Int,
    val nextExpiredPoint: Int,
    val totalPoint: Int
) {
    /**
     * 포인트지급 내역
     */
    data class UserPointLog(
        val id: String = "",    //  유저 포인트 내역 ID
        val point: Int = 0,     //  포인트
        val operationType: String = "",     //  연산 유형
        val createdAt: String = "", //  생성일
        val type: String = "",  //  타입
        val comment: String = "",   //  정보
        val createdDay: String = "" //  생성일자
    )
}

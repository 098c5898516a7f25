package kr.go.tornelin.healthcare.v2.domain.model.record.response

/**
 * Both fields are non-null Ints without defaults, so each must be supplied.
 */
data class UserWater(
    val code: Int,  //  응답 코드
    val water: Int  //  음수량
)

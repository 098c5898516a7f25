package kr.go.tornelin.healthcare.v2.domain.base

/**
 * Integer division makes 200 to 299 succeed, e.g. 204 / 100 = 2.
 */
data class BaseResponse<T>(
    val code: Int,
    val result: T
) {
    // 성공 여부 확인 (2xx인지 확인)
    fun isSuccess(): Boolean = code / 100 == 2
}

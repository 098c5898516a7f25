package kr.go.tornelin.healthcare.v2.data.model.home

/**
 * app icon 동의
 */
data class HomeAgreeRequest(
    val id: Int,
    val agree: Boolean,
)

package kr.go.tornelin.healthcare.v2.domain.model.user.request

/**
 * Holds district, name, regNo and type as four non-null strings.
 */
data class CitizenVerificationWithNumber(
    val district: String,
    val name: String,
    val regNo: String,
    val type: String
)

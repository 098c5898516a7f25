/*
 * Maps raw status strings or booleans onto five verification states.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

enum class CitizenVerifyStatus {
    APPROVED, REJECTED, WAITING, REQUIRED, IDLE;

    companion object {
        /**
         * Matching is exact and case-sensitive, so "approved" or any unlisted text falls back to
         * IDLE.
         */
        fun fromString(value: String): CitizenVerifyStatus {
            return when (value) {
                "APPROVED" -> APPROVED
                "REJECTED" -> REJECTED
                "REQUIRED" -> REQUIRED
                "WAITING" -> WAITING
                else -> IDLE
            }
        }

        /**
         * Never yields WAITING, REQUIRED or IDLE.
         */
        fun fromBoolean(value: Boolean): CitizenVerifyStatus {
            return if (value) APPROVED else REJECTED
        }
    }
}

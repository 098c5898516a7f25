/*
 * Wraps a single nickname value for a nickname-only update.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile.request

data class UserProfileNickname(
        val nickname : String
)

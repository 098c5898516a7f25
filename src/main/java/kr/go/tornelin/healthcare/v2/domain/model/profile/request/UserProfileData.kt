/*
 * Holds a nickname and a key that may be null for a profile update.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile.request

data class UserProfileData(
        val key : String?,
        val nickname : String
)

/*
 * Wraps a single availability flag for a nickname check result.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class NicknameAvailable(
    val available: Boolean
)

/*
 * Pairs an optional User in result with optional integer code and snsCondition values.
 */
package kr.go.tornelin.healthcare.common.schemas.user

data class UserInfoObject(
    val code: Int? = null,
    val result: User? = null,
    val snsCondition: Int? = null
)

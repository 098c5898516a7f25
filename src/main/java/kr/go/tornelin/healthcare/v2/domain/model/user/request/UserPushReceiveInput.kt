/*
 * Wraps a single Boolean push-receive flag as an immutable value object.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.request

data class UserPushReceiveInput (
        val pushReceive: Boolean
        )

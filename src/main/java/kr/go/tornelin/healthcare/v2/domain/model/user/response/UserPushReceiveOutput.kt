/*
 * Pairs the push receive settings with received and receivable point counts, and every field is
 * required.
 */
package kr.go.tornelin.healthcare.v2.domain.model.user.response

data class UserPushReceiveOutput(
    val pushReceive: Boolean,
    val pushReceiveTime: String,
    val receivablePoint: Int,
    val receivedPoint: Int
)

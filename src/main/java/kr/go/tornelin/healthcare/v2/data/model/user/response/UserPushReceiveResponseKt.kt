/*
 * Maps UserPushReceiveResponse to the domain output, replacing each null with a default of false,
 * an empty string or 0, so every value passed on is non-null.
 */
@file:JvmName("UserPushReceiveResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.user.response

import kr.go.tornelin.healthcare.v2.domain.model.user.response.UserPushReceiveOutput

fun UserPushReceiveResponse.toUserPushReceiveOutput() = UserPushReceiveOutput(
    pushReceive = pushReceive ?: false,
    pushReceiveTime = pushReceiveTime ?: "",
    receivablePoint = receivablePoint ?: 0,
    receivedPoint = receivedPoint ?: 0
)

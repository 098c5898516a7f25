/*
 * Maps the domain WearConnect to the WearConnectRequest body, copying watchId and deviceId
 * unchanged.
 */
@file:JvmName("WearConnectRequestKt")

package kr.go.tornelin.healthcare.v2.data.model.wear.request

import kr.go.tornelin.healthcare.v2.domain.model.wear.request.WearConnect

fun WearConnect.toWearConnectRequest(): WearConnectRequest = WearConnectRequest(
    watchId = watchId,
    deviceId = deviceId
)

/*
 * Converts a WatchResponse into the domain Watch, replacing each null field with a fixed default.
 */
@file:JvmName("WatchResponseKt")

package kr.go.tornelin.healthcare.v2.data.model.wear.response

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch

/**
 * The response's deviceName becomes deviceTitle.
 */
fun WatchResponse.toWatch(): Watch = Watch(
    id = id ?: 0,
    brand = brand ?: "",
    deviceTitle = deviceName ?: "",
    deviceType = deviceType ?: "",
    isConnected = isConnected ?: false
)

/*
 * Turns domain Watch values into selection-list rows, one function per watch category. Each
 * returns a WatchItem only when the watch's type belongs to its category and null otherwise.
 * Because of this, the same watch can never yield a row from both functions, and a list can be
 * split into per-category sections by dropping nulls.
 */
@file:JvmName("WearableSelectItemKt")

package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch

fun Watch.toWearOsWatchItem(): WearableSelectItem.WatchItem? {
    // A watch of type None gives null before its category is read.
    return if (watchType == WatchType.None) null else {
        if (watchType.watchCategory == WatchType.WatchCategory.WearOs)
            WearableSelectItem.WatchItem(
                deviceTitle = deviceTitle,
                deviceManufacturer = brand,
                watchType = watchType,
                isConnected = isConnected,
            ) else null
    }
}

fun Watch.toSeoulHealthWatchItem(): WearableSelectItem.WatchItem? {
    return if (watchType == WatchType.None) null else {
        // Same field mapping as the Wear OS variant; a watch in the WearOs category gives null
        // here.
        if (watchType.watchCategory == WatchType.WatchCategory.SeoulHealthWatch) {
            WearableSelectItem.WatchItem(
                deviceTitle = deviceTitle,
                deviceManufacturer = brand,
                watchType = watchType,
                isConnected = isConnected,
            )
        } else {
            null
        }
    }
}

/*
 * Models the rows of a wearable selection list as a closed set of variants, so a list adapter can
 * branch exhaustively on them; only the watch row carries device data and can turn back into a
 * domain Watch.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import androidx.annotation.StringRes
import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch

sealed class WearableSelectItem() {
    data class Empty(val dp: Int) : WearableSelectItem()
    data class Title(@StringRes val titleResId: Int) : WearableSelectItem()
    data object Header : WearableSelectItem()
    data class WatchItem(
        val deviceTitle: String,
        val deviceManufacturer: String,
        val isConnected: Boolean,
        val watchType: WatchType,
    ): WearableSelectItem() {
        /**
         * Builds a domain Watch with the caller's id, taking deviceType from watchType.deviceName
         * and marking it not connected.
         */
        fun toWatch(id: Long): Watch = Watch(
            id = id,
            brand = deviceManufacturer,
            deviceTitle = deviceTitle,
            deviceType = watchType.deviceName,
            isConnected = false,
        )
    }
}

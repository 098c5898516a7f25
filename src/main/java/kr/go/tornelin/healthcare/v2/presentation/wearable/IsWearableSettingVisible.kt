/*
 * Shows the wearable settings only on the connect-success screen with a connected watch that is
 * not a Galaxy Watch.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kr.go.tornelin.healthcare.v2.domain.model.wear.response.Watch
import kr.go.tornelin.healthcare.v2.presentation.wearable.select.WatchType

fun isWearableSettingVisible(wearConnects: Watch?, screenType: WearableScreenType): Boolean =
    screenType == WearableScreenType.CONNECT_DEVICE_SUCCESS &&
        wearConnects != null &&
        wearConnects.watchType != WatchType.GALAXY_WATCH

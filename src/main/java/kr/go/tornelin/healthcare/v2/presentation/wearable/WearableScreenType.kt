/*
 * The steps of the wearable connection flow, listed in the order they occur.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

enum class WearableScreenType {
    SELECT,
    WEARABLE_DETAIL,
    BLUETOOTH_CONNECT,
    CONNECT_BEFORE,
    CONNECT_BEFORE_SAMSUNG_HEALTH,
    SCAN_DEVICE,
    SCAN_DEVICE_FAIL,
    SCAN_DEVICE_SUCCESS,
    CONNECT_DEVICE,
    CONNECT_DEVICE_FAIL,
    CONNECT_DEVICE_SUCCESS;

    companion object {
        /**
         * Returns the step declared just before this one, so reordering the constants changes the
         * result. For example, SCAN_DEVICE (ordinal 5) gives CONNECT_BEFORE_SAMSUNG_HEALTH, while
         * SELECT gives null because getOrNull(-1) is out of range.
         */
        fun WearableScreenType.previousType(): WearableScreenType? {
            return entries.getOrNull(ordinal - 1)
        }
    }
}

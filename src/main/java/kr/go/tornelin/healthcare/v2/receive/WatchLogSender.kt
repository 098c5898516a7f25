package kr.go.tornelin.healthcare.v2.receive

import kotlinx.coroutines.delay
import kr.go.tornelin.healthcare.ble.BluetoothDevice

/** Time the watch sync gets to fill the tables before the day's rows are sent. */
internal const val WATCH_LOG_SEND_DELAY_MILLIS = 60_000L

/**
 * Waits for the sync started in the same run, then sends the unsent rows of the device and
 * purges old ones. A newer run cancels this job while it waits.
 */
internal suspend fun watchLogSender(receiver: WatchLogReceiver, device: BluetoothDevice) {
    delay(WATCH_LOG_SEND_DELAY_MILLIS)
    receiver.sendWatchLogAndDeleteOldData(device.deviceName)
}

/*
 * Waits two minutes (120,000 ms), then asks the receiver to send watch logs and delete old data
 * for the device's name.
 */
package kr.go.tornelin.healthcare.v2.receive

import kotlinx.coroutines.delay

import kr.go.tornelin.healthcare.ble.BluetoothDevice

suspend fun watchLogSendAfterDelay(receiver: WatchLogReceiver, device: BluetoothDevice) {
    delay(2 * 60 * 1000L)
    receiver.sendWatchLogAndDeleteOldData(device.deviceName)
}

/*
 * Bridges a scan callback to a suspended coroutine by handing the received device list, even an
 * empty one, to resumeIfActive on the continuation.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.CancellableContinuation

import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.common.resumeIfActive

internal class ScanDeviceCallback(
    private val continuation: CancellableContinuation<List<BluetoothDevice>>
) : Function1<List<BluetoothDevice>, Unit> {

    override fun invoke(deviceList: List<BluetoothDevice>) {
        continuation.resumeIfActive(deviceList)
    }
}

/*
 * Adapts a callback that receives a nullable BluetoothDevice into a coroutine result. Each value,
 * null included, goes to resumeIfActive on the wrapped continuation.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable

import kotlinx.coroutines.CancellableContinuation

import kr.go.tornelin.healthcare.ble.BluetoothDevice
import kr.go.tornelin.healthcare.common.resumeIfActive

internal class ConnectDeviceCallback(
    private val continuation: CancellableContinuation<BluetoothDevice?>
) : Function1<BluetoothDevice?, Unit> {

    override fun invoke(device: BluetoothDevice?) {
        continuation.resumeIfActive(device)
    }
}

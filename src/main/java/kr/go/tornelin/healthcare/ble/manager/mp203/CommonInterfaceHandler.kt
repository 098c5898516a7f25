/*
 * Logs the outcome of generic data transfers between the SDK and the device, with one method per
 * direction, turning numeric result codes into readable messages.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.listener.CommonInterfaceListener

internal class CommonInterfaceHandler: CommonInterfaceListener {
    override fun onCommonInterfaceSdkToBle(type: Int) {
        // Only codes 1 and 2 are handled here; any other code produces no output.
        when (type) {
            1 -> { GLog.d("COMMON_INTERFACE_SDK_TO_BLE_SUCCESS") }
            2 -> { GLog.e("COMMON_INTERFACE_SDK_TO_BLE_FAIL") }
        }
    }
    override fun onCommonInterfaceBleToSdk(type: Int, data: ByteArray) {
        when (type) {
            // On success only the byte count is logged, not the payload.
            3 -> { GLog.d("COMMON_INTERFACE_BLE_TO_SDK_SUCCESS data size : " + data.size) }
            4 -> { GLog.d("COMMON_INTERFACE_BLE_TO_SDK_FAIL data is null "); }
        }
    }
}

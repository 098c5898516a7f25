/*
 * Logs the device UI version after a successful query, printing null when no version string comes
 * back, and logs an error line on failure.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.listener.DeviceUiVersionListener

internal class DeviceUiVerHandler: DeviceUiVersionListener {
    override fun queryDeviceUiVersionSuccess(version: String?) {
        GLog.d("queryDeviceUiVersionSuccess version : $version")
    }

    override fun queryDeviceUiVersionFail() {
        GLog.e("queryDeviceUiVersionFail")
    }
}

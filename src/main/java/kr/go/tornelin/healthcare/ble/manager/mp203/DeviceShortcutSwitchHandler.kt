/*
 * Logs the shortcut switch settings the device reports, both on query and on a status change.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.listener.DeviceShortcutSwitchListener

internal class DeviceShortcutSwitchHandler: DeviceShortcutSwitchListener {
    override fun onDeviceShortcutSwitch(result: Boolean, switchData: ByteArray) {
        // Gson writes the ByteArray as a JSON array with one number per byte, so a two-byte
        // payload logs like [1,0].
        GLog.i("onDeviceShortcutSwitch result : $result, switchData : " + Gson().toJson(switchData)) }
    override fun onDeviceShortcutSwitchStatus(result: Boolean, switchData: ByteArray) {
        GLog.i("onDeviceShortcutSwitchStatus result : $result, switchData : " + Gson().toJson(switchData)) }
}

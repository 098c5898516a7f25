/*
 * Logs the result of a battery query: the reported value on success, or an error line on failure.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.listener.DeviceBatteryListener

// 배터리
internal class DeviceBatteryHandler: DeviceBatteryListener {
    override fun queryDeviceBatterySuccess(value: Int) { GLog.d("queryDeviceBatterySuccess value : $value"); }
    override fun queryDeviceBatteryFail() { GLog.e("queryDeviceBatteryFail") }
}

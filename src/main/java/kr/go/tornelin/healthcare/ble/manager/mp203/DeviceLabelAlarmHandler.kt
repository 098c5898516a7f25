/*
 * Logs alarm-clock replies from the device: the status after an alarm change and, on a successful
 * query, the whole alarm list as JSON.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.LabelAlarmClockInfo
import com.yc.utesdk.listener.DeviceLabelAlarmListener

// 알람
internal class DeviceLabelAlarmHandler: DeviceLabelAlarmListener {
    override fun onDeviceLabelAlarmStatus(result: Boolean, status: Int) {
        GLog.d("onDeviceLabelAlarmStatus result : $result, status : $status") }
    override fun onQueryDeviceLabelAlarmSuccess(list: List<LabelAlarmClockInfo?>) {
        // Null entries in the list are kept and appear as null inside the JSON array.
        GLog.d("onQueryDeviceLabelAlarmSuccess list : " + Gson().toJson(list))
    }
}

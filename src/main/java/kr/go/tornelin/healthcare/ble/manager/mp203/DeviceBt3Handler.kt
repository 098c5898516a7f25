/*
 * Logs BT3 switch results and state queries from the SDK. The state object is turned into text by
 * GLog.toJson, not Gson as in most neighbouring handlers.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.bean.DeviceBt3StateInfo
import com.yc.utesdk.listener.DeviceBt3Listener

internal class DeviceBt3Handler: DeviceBt3Listener {
    override fun onDeviceBt3Switch(result: Boolean, status: Int) {
        GLog.d("onDeviceBt3Switch result : $result,status = $status")
    }
    override fun onDeviceBt3State(result: Boolean, info: DeviceBt3StateInfo) {
        GLog.d("onDeviceBt3State result : $result, ${GLog.toJson(info)}")
    }
}

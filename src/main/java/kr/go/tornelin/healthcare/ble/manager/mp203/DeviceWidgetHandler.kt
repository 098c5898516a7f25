/*
 * Logs widget replies from the device: the status of a widget change and, on query, three lists
 * covering all widgets, the ones shown and the hidden ones.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.DeviceWidgetInfo
import com.yc.utesdk.listener.DeviceWidgetListener

// 위젯
internal class DeviceWidgetHandler: DeviceWidgetListener {
    override fun onDeviceWidgetStatus(result: Boolean, status: Int) {  GLog.d("onDeviceWidgetStatus result : $result, status : $status") }
    override fun onQueryDeviceWidgetSuccess(
        listAll: List<DeviceWidgetInfo?>,
        listDisplay: List<DeviceWidgetInfo?>,
        listHide: List<DeviceWidgetInfo?>
    ) {
        // Each list is serialized and logged on its own line, labelled in Korean as all, current
        // and hidden widgets.
        GLog.d("onQueryDeviceWidgetSuccess 모든 위젯 listAll =" + Gson().toJson(listAll))
        GLog.d("onQueryDeviceWidgetSuccess 현재 위젯 listDisplay =" + Gson().toJson(listDisplay))
        GLog.d("onQueryDeviceWidgetSuccess 현재 숨겨진 위젯 listHide =" + Gson().toJson(listHide))
    }
}

/*
 * Passes SDK scan results on to the app's SearchCallback, converting each UteScanDevice to a
 * DeviceInfo through MP203Manager.makeDeviceInfo.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import android.text.TextUtils

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo
import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.scan.UteScanCallback
import com.yc.utesdk.scan.UteScanDevice

import kr.go.tornelin.healthcare.ble.common.SearchCallback

internal class ScanDeviceCallback(
    private val searchCallback: SearchCallback,
    private val manager: MP203Manager
): UteScanCallback {


    override fun onScanning(device: UteScanDevice?) {
        // Each device is forwarded as soon as it is found, with no name check, and the converted
        // value may be null.
        searchCallback.onScanning(manager.makeDeviceInfo(device))
    }

    override fun onScanComplete(deviceList: MutableList<UteScanDevice>?) {
        val list = mutableListOf<DeviceInfo>()
        deviceList?.forEach { device ->
            if (!TextUtils.isEmpty(device.device?.name)) {
                GLog.d("onScanComplete deviceList : ${device.device?.name}, valid : ${manager.validationCheck(device)}")
                manager.makeDeviceInfo(device)?.run { list.add(this) }
            }
        }
        // A null deviceList still reports an empty list. For example, three named devices where
        // one converts to null give a list of two.
        searchCallback.onScanComplete(list)
    }
}

/*
 * Logs body-temperature callbacks: measurement status, each live reading, synced history lists,
 * and sync progress and failure, at debug, info, debug, warning and error level in turn.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.TemperatureInfo
import com.yc.utesdk.listener.TemperatureChangeListener

// 체온
internal class TemperatureHandler: TemperatureChangeListener {
    override fun onTemperatureStatus(result: Boolean, status: Int) {
        GLog.d("onTemperatureStatus status : $status")
    }
    override fun onTemperatureRealTime(info: TemperatureInfo?) {
        GLog.i("onTemperatureRealTime info : " + Gson().toJson(info)) }
    /**
     * A null list is logged as the text null instead of being skipped.
     */
    override fun onTemperatureSyncSuccess(list: List<TemperatureInfo>?) {
        GLog.d("onTemperatureSyncSuccess list : " + Gson().toJson(list)) }
    override fun onTemperatureSyncing() {
        GLog.w("onTemperatureSyncing") }
    override fun onTemperatureSyncFail() {
        GLog.e("onTemperatureSyncFail") }
}

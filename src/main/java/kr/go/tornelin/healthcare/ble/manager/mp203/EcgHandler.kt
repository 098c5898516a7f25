/*
 * Logs ECG callbacks from the SDK: measurement status, live readings and raw sample values, sync
 * progress and results, and the sampling settings. Nothing is stored or passed on, so any
 * processing of the waveform would have to be added here.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.EcgInfo
import com.yc.utesdk.listener.EcgChangeListener

// 심전도
internal class EcgHandler: EcgChangeListener {
    override fun onEcgStatus(result: Boolean, status: Int) {
        GLog.d("onEcgStatus result : $result, status : $status")
    }
    override fun onEcgRealTime(info: EcgInfo?) {
        GLog.i("onEcgRealTime info : " + Gson().toJson(info)) }
    override fun onEcgRealTimeData(list: ArrayList<Double>?) {
        // Each call serializes the whole sample list into a single log line, however long the list
        // is.
        GLog.i("onEcgRealTimeData list : " + Gson().toJson(list)) }
    override fun onEcgSyncSuccess(result: Boolean, status: Int, list: List<EcgInfo>?) {
        GLog.d("onEcgSyncSuccess result : $result, status : $status, list : " + Gson().toJson(list)) }
    override fun onEcgSyncing() {
        GLog.w("onEcgSyncing") }
    override fun onEcgSyncFail() {
        GLog.e("onEcgSyncFail") }
    override fun onEcgSamplingFrequency(frequency: Int, filterTime: Int) {
        GLog.i("onBodyFatStatus result : $frequency, status : $filterTime") }
}

/*
 * Implements the SDK's breathing-rate listener by logging every callback and doing nothing else.
 * No state is kept, so instances need no setup and each callback is handled on its own.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.BreatheInfo
import com.yc.utesdk.listener.BreathingRateChangeListener

internal class BreathingRateHandler: BreathingRateChangeListener {
    override fun onBreathingRateStatus(result: Boolean, status: Int) {
        GLog.d("onBreathingRateStatus result : $result, status : $status")
    }
    override fun onBreathingRateRealTime(info: BreatheInfo?) {
        // Gson writes a null reading as the text null, so an empty live callback still produces a
        // log line.
        GLog.i("onBreathingRateRealTime info : " + Gson().toJson(info)) }
    override fun onBreathingRateSyncSuccess(list: List<BreatheInfo>?) {
        GLog.d("onBreathingRateSyncSuccess list : " + Gson().toJson(list)) }
    override fun onBreathingRateSyncing() {
        GLog.w("onBreathingRateSyncing"); }
    override fun onBreathingRateSyncFail() {
        GLog.e("onBreathingRateSyncFail"); }
}

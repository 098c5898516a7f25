/*
 * Receives body-fat measurement callbacks from the SDK and only logs them, choosing the level by
 * event: debug for status and sync results, info for live readings, warning while syncing, error
 * on failure.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.BodyInfo
import com.yc.utesdk.listener.BodyFatChangeListener

// 체성분 측정
internal class BodyFatHandler: BodyFatChangeListener {
    override fun onBodyFatStatus(result: Boolean, status: Int) {
        GLog.d("onBodyFatStatus result : $result, status : $status")
    }
    override fun onBodyFatRealTime(info: BodyInfo?) {
        // A new Gson is built on each call, and a null reading is logged as the text null.
        GLog.i("onBodyFatRealTime info : " + Gson().toJson(info)) }
    override fun onBodyFatSyncSuccess(list: List<BodyInfo>?) {
        GLog.d("onBodyFatSyncSuccess list : " + Gson().toJson(list)) }
    override fun onBodyFatSyncing() {
        GLog.w("onBodyFatSyncing"); }
    override fun onBodyFatSyncFail() {
        GLog.e("onBodyFatSyncFail"); }
}

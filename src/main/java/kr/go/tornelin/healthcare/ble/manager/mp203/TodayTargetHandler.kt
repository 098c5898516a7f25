/*
 * Logs daily-target replies and the syncing of standing-time and activity-time records, where each
 * sync reports progress, then a list on success or a failure. No state is kept between the
 * syncing, success and fail callbacks.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.ActivityTimeInfo
import com.yc.utesdk.bean.StandingTimeInfo
import com.yc.utesdk.listener.TodayTargetListener

internal class TodayTargetHandler: TodayTargetListener {
    override fun onTodayTargetStatus(result: Boolean, type: Int) {
        GLog.d("onTodayTargetStatus result : $result, type : $type")
    }
    override fun onStandingTimeSyncing() {
        GLog.w("onStandingTimeSyncing") }
    override fun onStandingTimeSyncSuccess(list: List<StandingTimeInfo?>) {
        // Standing-time lists are serialized with Gson, while activity-time lists use GLog.toJson.
        GLog.d("onStandingTimeSyncSuccess list : " + Gson().toJson(list)) }
    override fun onStandingTimeSyncFail() {
        GLog.e("onStandingTimeSyncFail") }
    override fun onActivityTimeSyncing() {
        GLog.w("onActivityTimeSyncing") }
    override fun onActivityTimeSyncSuccess(list: List<ActivityTimeInfo?>) {
        GLog.d("onActivityTimeSyncSuccess list : " + GLog.toJson(list)) }
    override fun onActivityTimeSyncFail() {
        GLog.e("onActivityTimeSyncFail") }
}

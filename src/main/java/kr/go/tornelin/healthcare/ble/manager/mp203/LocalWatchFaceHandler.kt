/*
 * Logs replies about the device's built-in watch faces: the status and index after one is
 * selected, and the face info after a query. A failed query is logged at debug level, so error
 * filters will not show it.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.google.gson.Gson
import com.yc.utesdk.bean.LocalWatchFaceInfo
import com.yc.utesdk.listener.LocalWatchFaceListener

internal class LocalWatchFaceHandler: LocalWatchFaceListener {
    override fun setLocalWatchFaceStatus(status: Int, index: Int) {
        GLog.d("onLocalWatchFaceStatus status : $status, index : $index")
    }
    override fun queryLocalWatchFaceSuccess(info: LocalWatchFaceInfo) {
        GLog.d("queryLocalWatchFaceSuccess LocalWatchFaceInfo : " + Gson().toJson(info))
    }
    override fun queryLocalWatchFaceFail() {
        GLog.d("queryLocalWatchFaceFail")
    }
}

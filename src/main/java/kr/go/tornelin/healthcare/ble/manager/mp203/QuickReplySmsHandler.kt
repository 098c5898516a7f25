/*
 * Logs quick-reply SMS events from the device: the status of a reply setting, and the phone number
 * and message text it reports. Both values are written to the log word for word.
 */
package kr.go.tornelin.healthcare.ble.manager.mp203

import com.cyridex.redwood.sdk.utils.GLog
import com.yc.utesdk.listener.QuickReplySmsListener

internal class QuickReplySmsHandler: QuickReplySmsListener {
    override fun onQuickReplySmsStatus(result: Boolean, status: Int) {
        GLog.d("onQuickReplySmsStatus result : $result, status : $status") }
    override fun onQuickReplySmsContent(phoneNumber: String, smsContent: String) {
        GLog.d("onQuickReplySmsContent phoneNumber : $phoneNumber, smsContent : $smsContent") }
}

/*
 * Relays phone call state changes to paired bands when the "CALL" preference is on. The state
 * comes from the broadcast's TelephonyManager.EXTRA_STATE extra. IDLE and OFFHOOK share one
 * branch, RINGING has its own, and any other state is ignored. For each paired device, MP-203
 * bands get a call-state method on MP203Manager, MP-301 bands get a "CALL" reminder only while
 * ringing, InLab bands get nothing, and any other device makes BleManager send BAND_EXEC_CALL_MODE
 * to the paired pedometer with the state string first in the payload.
 */
package kr.go.tornelin.healthcare.ble.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager

import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference
import com.cyridex.redwood.sdk.utils.GLog

import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager

class PhoneCallReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        GLog.d("PhoneCallReceiver onReceive")

        if (intent != null) {
            GLog.d("PhoneCallReceiver onReceive : ${intent.action}")

            if (intent.extras != null) {
                val extras = intent.extras!!
                val stateStr = extras.getString(TelephonyManager.EXTRA_STATE)!!
                GLog.d("PhoneCallReceiver stateStr : $stateStr")
                // One flag gates both branches and defaults to false, so with no stored value
                // nothing is sent.
                val isSend = SharedPreference.readBoolean(context, "CALL", false)
                GLog.d("PhoneCallReceiver isSend : $isSend")
                // Example: answering a ringing call moves the state from RINGING to OFFHOOK, so an
                // MP-203 first gets setPhoneCallRinging and then setPhoneCallOffHook; rejecting it
                // moves straight to IDLE with the same second call.
                if (stateStr == TelephonyManager.EXTRA_STATE_IDLE || stateStr == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                    if (isSend) {
                        for (item in PairedDeviceInfo.getPairedDeviceInfo(context)) {
                            when {
                                item.deviceNm.contains("MP-203") -> {
                                    MP203Manager.getInstance().setPhoneCallOffHook()
                                }
                                item.deviceNm.contains("MP-301") -> {
                                    // 별도 처리 없음
                                }
                                item.deviceNm.contains("InLab") -> {
                                    // 별도 처리 없음
                                }
                                else -> {
                                    // The payload is state, "", "", and the RINGING branch differs
                                    // only by putting "CALL" in the third slot.
                                    val strArray: Array<String?> = arrayOfNulls(3)
                                    strArray[0] = stateStr
                                    strArray[1] = ""
                                    strArray[2] = ""

                                    BleManager.getInstance().commandSend(PairedDeviceInfo.getPairedPedometer(context), DeviceCommand.BAND_EXEC_CALL_MODE, strArray)
                                }
                            }
                        }
                    }
                } else if (stateStr == TelephonyManager.EXTRA_STATE_RINGING) {
                    if (isSend) {
                        for (item in PairedDeviceInfo.getPairedDeviceInfo(context)) {
                            when {
                                item.deviceNm.contains("MP-203") -> {
                                    MP203Manager.getInstance().setPhoneCallRinging()
                                }
                                item.deviceNm.contains("MP-301") -> {
                                    // MP-301 gets nothing in the IDLE/OFFHOOK branch, so this
                                    // reminder is the only call signal it receives from this
                                    // receiver.
                                    MP301Manager.getInstance().setReminder("CALL", "CALL", "")
                                }
                                item.deviceNm.contains("InLab") -> {
                                    // 별도 처리 없음
                                }
                                else -> {
                                    val strArray: Array<String?> = arrayOfNulls(3)
                                    strArray[0] = stateStr
                                    strArray[1] = ""
                                    strArray[2] = "CALL"

                                    BleManager.getInstance().commandSend(PairedDeviceInfo.getPairedPedometer(context), DeviceCommand.BAND_EXEC_CALL_MODE, strArray)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

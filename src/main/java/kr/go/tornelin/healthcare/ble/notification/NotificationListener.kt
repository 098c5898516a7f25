/*
 * Forwards posted status-bar notifications from chosen messaging and social apps to paired
 * wearable bands. Title, text and sub-text are read from the notification extras. The posting
 * package name is matched against a fixed chain of substrings to pick a category string and a
 * DeviceCommand, and a boolean preference keyed by that category decides whether anything is sent.
 * When sending, every paired device is visited: MP-203 and MP-301 devices get a reminder through
 * their manager singletons, InLab devices are skipped, and any other device makes BleManager send
 * the command with a three-string payload.
 */
package kr.go.tornelin.healthcare.ble.notification

import android.service.notification.NotificationListenerService
import android.service.notification.StatusBarNotification

import com.cyridex.redwood.sdk.ble.BleManager
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference
import com.cyridex.redwood.sdk.utils.GLog

import kr.go.tornelin.healthcare.ble.manager.mp203.MP203Manager
import kr.go.tornelin.healthcare.ble.manager.mp301.MP301Manager

import timber.log.Timber

/**
 * The system invokes the overridden callbacks, and no fields are kept, so each notification is
 * handled on its own.
 */
class NotificationListener : NotificationListenerService() {

    override fun onListenerConnected() {
        super.onListenerConnected()

        Timber.v("onNotificationPosted")
    }

    override fun onListenerDisconnected() {
        super.onListenerDisconnected()

        Timber.v("onListenerDisconnected")
    }

    override fun onNotificationPosted(sbn: StatusBarNotification?) {
        Timber.v("onNotificationPosted : " + sbn)
        super.onNotificationPosted(sbn)
        // Stays empty unless a package branch below matches, and an empty status also keeps the
        // device-specific branches from firing.
        var status = ""
        sbn?.notification

        val extras = sbn?.notification?.extras
        var title = ""
        var text = ""
        var subText = ""

        // Bundle.getString returns null when a key holds a non-String value, and toString on that
        // null yields the literal "null", which the check further down rejects.
        if (extras != null) {
            try {
                title = if (extras.containsKey("android.title")) extras.getString("android.title").toString() else title
                text = if (extras.containsKey("android.text")) extras.getString("android.text").toString() else text
                subText = if (extras.containsKey("android.subText")) extras.getString("android.subText").toString() else subText
            } catch (e: Exception) {
                // A failed read is only logged, and fields not yet read stay empty strings.
                GLog.e("Exception " + e)
            }
        }

        // These defaults mean no mode and no sending, and only a matching package branch changes
        // them.
        var deviceCommand: DeviceCommand = DeviceCommand.BAND_EXEC_NOT_MODE
        var isSend = false

        sbn?.let { GLog.i("sbn.packageName : " + it.packageName) }
        // A missing key leaves title or text as "" and still passes, while a non-String value
        // becomes "null" and drops the notification; subText is read but never checked or sent.
        if (sbn != null && title != "null" && text != "null") {
            //SNS
            if (sbn.packageName?.contains("kakao") == true) {
                GLog.i("kakao!!!!!!" + title)
                status = "SNS_KAKAO"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
                GLog.i("title is Not Null ? !!!!!!" + title.length + " // " + text.length)
            }
            //sms
            else if (sbn.packageName?.contains("messaging") == true) {
                GLog.i("sms!!!!!!")
                status = "SMS"
                deviceCommand = DeviceCommand.BAND_EXEC_SMS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //instgram
            else if (sbn.packageName?.contains("instagram") == true) {
                GLog.i("instagram!!!!!!")
                status = "SNS_INSTARGRAM"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //gmail
            else if (sbn.packageName?.contains("gmail") == true) {
                GLog.i("gmail!!!!!!")
                status = "SNS_GMAIL"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //telegram
            else if (sbn.packageName?.contains("telegram") == true) {
                GLog.i("telegram!!!!!!")
                status = "SNS_TELEGRAM"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //걸려온 전화 (전송하지 않음)
            else if (sbn.packageName?.contains("dial") == true) {
                GLog.i("dial!!!!!!")
            }
            //통화 중 화면 (전송하지 않음)
            else if (sbn.packageName?.contains("incallui") == true) {
                GLog.i("dial!!!!!!")
            }
            //twiter
            else if (sbn.packageName?.contains("twitter") == true) {
                GLog.i("twiter!!!!!!")
                status = "SNS_TWITER"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //line
            else if (sbn.packageName?.contains("line") == true) {
                GLog.i("line!!!!!!")
                status = "SNS_LINE"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }
            //facebook
            else if (sbn.packageName?.contains("facebook") == true) {
                GLog.i("facebook!!!!!!")
                status = "SNS_FACEBOOK"
                deviceCommand = DeviceCommand.BAND_EXEC_SNS_MODE
                isSend = SharedPreference.readBoolean(applicationContext, status, false)
            }

            // The payload order is category, title, text, and only the generic BleManager path
            // uses the array.
            val strArray: Array<String?> = arrayOfNulls(3)
            strArray[0] = status
            strArray[1] = title.toString()
            strArray[2] = text.toString()

            if (isSend) {
                // Each paired entry is handled separately, so two entries that match none of the
                // name checks trigger two sends, both aimed at getPairedPedometer's device rather
                // than at item.
                for (item in PairedDeviceInfo.getPairedDeviceInfo(applicationContext)) {
                    when {
                        // Names are matched by substring in this order, so a name containing both
                        // "MP-203" and "MP-301" is handled as MP-203.
                        item.deviceNm.contains("MP-203") && status != "" -> {
                            MP203Manager.getInstance().setReminder(status, title.toString(), text.toString())
                        }
                        item.deviceNm.contains("MP-301") && status != "CALL" && status != "" -> {
                            MP301Manager.getInstance().setReminder(status, title.toString(), text.toString())
                        }
                        item.deviceNm.contains("InLab") && status != "" -> {
                            // InLab 기기에는 전송하지 않음
                        }
                        else -> {
                            BleManager.getInstance().commandSend(PairedDeviceInfo.getPairedPedometer(applicationContext), deviceCommand, strArray)
                        }
                    }
                }
            }
        }
    }
}

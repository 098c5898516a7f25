/*
 * Turns an arriving push broadcast into a system notification. onReceive checks the action and the
 * PUSH_ON_OFF preference, parses the JSON extra, and picks a sender by the mps.ext field. With no
 * ext it sends a plain alert; with a MULTIPLE_SIGN_IN type it also starts LogoutWorker; otherwise
 * it sends an extended alert with an optional image, link and type. Every sender posts on the PUSH
 * channel under the PUSH_ID notification id. Receipt is confirmed to PushManager only after a
 * sender returns normally.
 */
package kr.go.tornelin.healthcare.v2.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.v2.util.remoteconfig.NotificationHelper
import kr.go.tornelin.healthcare.v2.worker.LogoutWorker
import m.client.push.library.PushManager
import org.json.JSONObject
import timber.log.Timber

class MessageArrivedReceiver : BroadcastReceiver() {
    /**
     * onReceive returns at once; the preference check, parsing, image download and receive
     * confirmation all run on this IO scope, under goAsync so the broadcast stays open until
     * they end.
     */
    private val receiverScope = CoroutineScope(Dispatchers.IO)

    override fun onReceive(context: Context, intent: Intent) {
        val mAction = intent.action
        Timber.d("onReceived action : $mAction")
        // Only the app's own GCM_MESSAGE_ARRIVED action is handled. goAsync is called only on this
        // path, so every other broadcast returns without holding a pending result.
        if (TextUtils.equals(mAction, context.packageName + ".GCM_MESSAGE_ARRIVED")) {
            val pendingResult = goAsync()
            receiverScope.launch {
                try {
                    // The preference defaults to true, so pushes show until the user turns them
                    // off. When it is off, the message is dropped and never confirmed.
                    val hasPushPermissions: Boolean = AppPreference.getBoolean("PUSH_ON_OFF", true)

                    if (!hasPushPermissions) {
                        Timber.e("onReceived data but setting off")
                        return@launch
                    }

                    val data = intent.extras?.getString("JSON") ?: run {
                        Timber.e("onReceived data is null")
                        return@launch
                    }

                    val jsonObject = JSONObject(data)
                    // For example, {"mps":{"ext":"{\"type\":\"MULTIPLE_SIGN_IN\"}"}} goes to the
                    // sign-in sender. A missing mps gives null, and a missing ext gives an empty
                    // string; both lead to the plain sender.
                    val extDataTxt = jsonObject.optJSONObject("mps")?.optString("ext")

                    if (extDataTxt.isNullOrEmpty()) {
                        // 1단계: 일반 PUSH (Receive Push - Common)
                        sendCommonNotification(context, jsonObject)
                    } else {
                        // ext is itself a JSON string, so it is parsed a second time. A malformed
                        // ext throws JSONException, which the catch below logs, and the push is
                        // then neither shown nor confirmed.
                        val json = JSONObject(extDataTxt)
                        if (json.optString("type", "") == "MULTIPLE_SIGN_IN") {
                            // 중복 로그인 PUSH
                            sendMultipleSignInNotification(context, jsonObject)
                        } else {
                            // 2단계: 확장 PUSH (Receive Push - Extension)
                            val image = json.optString("imgUrl", "")
                            val url = json.optString("loadUrl", "")
                            val type = json.optString("loadType", "")
                            sendCommonNotificationExt(context, jsonObject, image, url, type)
                        }
                    }

                    // This is reached only when the chosen sender returned without throwing; any
                    // parse error or missing key skips confirmation.
                    PushManager.getInstance().pushMessageReceiveConfirm(context, data)

                } catch (ex: Exception) {
                    Timber.e("onReceived exception : " + ex.message)
                } finally {
                    // Runs on every path, including the early returns and the catch, so the
                    // broadcast held open by goAsync is always released.
                    pendingResult.finish()
                    Timber.d("PendingResult finished.")
                }
            }
        }
    }

    /**
     * 다중 로그인 푸시 알람 (MULTIPLE_SIGN_IN)
     */
    private fun sendMultipleSignInNotification(context: Context, jsonObject: JSONObject) {
        Timber.i("sendMultipleSignInNotification : $jsonObject")

        // getJSONObject and getString throw when aps or alert is missing. The exception propagates
        // to the catch in onReceive.
        val jsonAps = jsonObject.getJSONObject("aps")
        val alert = jsonAps.getString("alert")

        // The logout work is queued before the notification is posted.
        LogoutWorker.runAtOnce(context)

        // The alert string is used as the title as it stands, with an empty message, while the
        // other senders parse it as JSON.
        NotificationHelper.sendNotification(
            context = context,
            title = alert,
            message = "",
            id = NotificationHelper.Notification.PUSH_ID.notificationId,
            channel = NotificationHelper.Channel.PUSH
        )
    }

    /**
     * Receive Push - Common
     * 일반 텍스트 메시지만 있는 경우
     */
    private fun sendCommonNotification(context: Context, jsonObject: JSONObject) {
        Timber.i("sendCommonNotification : $jsonObject")

        val jsonAps = jsonObject.getJSONObject("aps")
        val alert = jsonAps.getString("alert")

        // alert is a JSON string nested inside aps. For example,
        // "{\"title\":\"A\",\"body\":\"B\"}" gives title A and body B, and a missing title or body
        // throws.
        val jsonAlert = JSONObject(alert)
        val title = jsonAlert.getString("title")
        val body = jsonAlert.getString("body")

        NotificationHelper.sendNotification(
            context = context,
            title = title,
            message = body,
            id = NotificationHelper.Notification.PUSH_ID.notificationId,
            channel = NotificationHelper.Channel.PUSH
        )
    }

    /**
     * Receive Push - Extension
     * 확장 PUSH (썸네일 이미지, text, URL 등) 처리
     */
    private fun sendCommonNotificationExt(
        context: Context,
        jsonObject: JSONObject,
        image: String,
        url: String,
        type: String
    ) {
        Timber.i("sendCommonNotificationExt : $jsonObject")
        Timber.i(" • image : $image")
        Timber.i(" • url : $url")
        Timber.i(" • type : $type")

        // Title and body come from aps.alert exactly as in sendCommonNotification, with the same
        // exceptions when keys are missing.
        val jsonAps = jsonObject.getJSONObject("aps")
        val alert = jsonAps.getString("alert")

        val jsonAlert = JSONObject(alert)
        val title = jsonAlert.getString("title")
        val body = jsonAlert.getString("body")

        // 이미지 URL이 없는 경우
        if (image.isEmpty()) {
            // 이미지 없이 텍스트 알림 사용
            NotificationHelper.sendNotification(
                context = context,
                title = title,
                message = body,
                id = NotificationHelper.Notification.PUSH_ID.notificationId,
                channel = NotificationHelper.Channel.PUSH,
                url = url,
                type = type
            )
            return
        }

        // 이미지 URL이 있는 경우
        val bitmap = try {
            // get blocks this IO thread until Glide finishes loading. That is acceptable here only
            // because the work runs off the main thread under goAsync.
            Glide.with(context)
                .asBitmap()
                .load(image)
                .submit()
                .get() // 블로킹 방식으로 처리하는 것을 주의
        } catch (e: Exception) {
            Timber.e(e, "Failed to load image from URL: $image")
            // A failed load leaves the bitmap null, and the notification is still posted without
            // the image instead of being dropped.
            null
        }

        NotificationHelper.sendNotification(
            context = context,
            title = title,
            message = body,
            id = NotificationHelper.Notification.PUSH_ID.notificationId,
            bitmap = bitmap,
            channel = NotificationHelper.Channel.PUSH,
            url = url,
            type = type
        )
    }
}

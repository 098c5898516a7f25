/*
 * Handles SMS Retriever broadcasts. On a success status it reads the message text, takes the first
 * standalone six-digit number and puts it on the clipboard as plain text. A timeout status is only
 * logged. Other actions, other status codes, a missing or empty message and a message without such
 * a number end with no effect.
 */
package kr.go.tornelin.healthcare.service

import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import java.util.regex.Pattern

/**
 * OTP 로 수신하는 SMS에서 6 자리 인증번호를 추출하여 그 클립보드로 저장하는 Receiver
 */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent?.action) {
            val extras = intent?.extras
            // The safe cast yields null when the extra is absent or not a Status, so statusCode is
            // null and no branch of the when matches.
            val status = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            val statusCode = status?.statusCode
            when (statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val message = extras?.getString(SmsRetriever.EXTRA_SMS_MESSAGE)
                    if (message == null || message.isEmpty()) return

                    // Returns early when no six-digit code is found, leaving the clipboard
                    // untouched.
                    val verificationCode = extractVerificationCode(message) ?: return
                    (context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager)?.let {
                        val clip: ClipData = ClipData.newPlainText(android.R.attr.label.toString(), verificationCode)
                        it.setPrimaryClip(clip)
                    }
                }
                CommonStatusCodes.TIMEOUT -> Log.d("SMS_RECEIVE", "onReceive\$TIMEOUT")
            }
        }
    }

    private fun extractVerificationCode(message: String): String? {
        // The word boundaries require the digits to stand alone: "code 123456." yields "123456",
        // while "1234567" or "A123456" give no match.
        val pattern = Pattern.compile("\\b\\d{6}\\b")
        val matcher = pattern.matcher(message)
        return if (matcher.find()) {
            // 첫 번째 일치하는 6자리 코드를 반환
            matcher.group()
        } else {
            null
        }
    }
}

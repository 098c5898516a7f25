/*
 * Exposes authResult to page JavaScript. The transaction id, already-joined flag and encrypted
 * auth info are logged, then passed unchanged to the callback.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

import android.webkit.JavascriptInterface
import kr.go.tornelin.healthcare.common.util.CLog

/**
 * 설명: 나이스 패스 인증 웹뷰 Javascript 브릿지
 */
class PassAuthWebBridge(
    private val onAuthResult: (String, Boolean, String) -> Unit
) {
    @JavascriptInterface
    fun authResult(trId: String, alreadyJoined: Boolean, encryptedAuthInfo: String) {
        CLog.i("trId : $trId, alreadyJoined : $alreadyJoined, encryptedAuthInfo : $encryptedAuthInfo")
        onAuthResult(trId, alreadyJoined, encryptedAuthInfo)
    }
}

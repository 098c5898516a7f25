/*
 * Exposes methods to JavaScript in a WebView, each forwarding its argument to a callback that the
 * host supplies in the constructor. Argument strings pass through unchanged, so the host callbacks
 * decide what the func or json values mean. Most methods also log the call first. Most callbacks
 * are required; only the back-press toggle is nullable, and the cash update defaults to doing
 * nothing.
 */
package kr.go.tornelin.healthcare.viewer

import android.webkit.JavascriptInterface
import kr.go.tornelin.healthcare.common.util.CLog
import timber.log.Timber

class CommonWebBridge(
    private val isBackPressedEnabled: ((Boolean) -> Unit)?,
    private val openCallAppAction: (String) -> Unit,
    private val requestUpdateUserCashAction: () -> Unit = {},
    private val requestLocation: (String) -> Unit,
    private val requestUserInfo: (String) -> Unit,
    private val requestLittleUserInfo: (String) -> Unit,
    private val requestCloseWebView: () -> Unit,
    private val requestUserStep: (String) -> Unit,
    private val requestAlarmList: (String) -> Unit,
    private val requestNickname: (String) -> Unit
) {

    // JavaScript calls to these annotated methods arrive on a WebView background thread, so every
    // callback below runs off the main thread.
    @JavascriptInterface
    fun openCallApp(telNo: String) {
        openCallAppAction.invoke(telNo)
    }

    @JavascriptInterface
    fun navigationNativeController(flag: Boolean) {
        CLog.i("navigationNativeController = $flag")
        // When no back-press callback was supplied, the flag from the page is ignored.
        isBackPressedEnabled?.invoke(flag)
    }

    @JavascriptInterface
    fun requestUpdateUserCash() {
        CLog.i("requestUpdateUserCash")
        // This defaults to a no-op, so pages may call it even when the host passed no action.
        requestUpdateUserCashAction.invoke()
    }

    @JavascriptInterface
    fun getGpsLocation(json: String) {
        Timber.v("getGpsLocation : $json")
        requestLocation.invoke(json)
    }

    @JavascriptInterface
    fun getSomeUserInfo(func: String) {
        Timber.v("getSomeUserInfo : $func")
        requestUserInfo.invoke(func)
    }

    @JavascriptInterface
    fun getLittleUserInfo(func: String) {
        Timber.v("getLittleUserInfo : $func")
        requestLittleUserInfo.invoke(func)
    }

    @JavascriptInterface
    fun closeWebview() {
        Timber.v("closeWebview")
        requestCloseWebView.invoke()
    }

    @JavascriptInterface
    fun getUserSteps(func: String) {
        Timber.v("getUserSteps : $func")
        requestUserStep.invoke(func)
    }

    @JavascriptInterface
    fun getAlarmList(func: String) {
        Timber.v("getAlarmList : $func")
        requestAlarmList.invoke(func)
    }

    @JavascriptInterface
    fun getNickname(func: String) {
        Timber.v("getNickname : $func")
        requestNickname.invoke(func)
    }
}

/*
 * Bridges an activity or fragment to a single CommonWebView. It forwards lifecycle and
 * back-navigation calls to that view, and it resizes the chrome client's child view when the
 * orientation changes. It also hands file-chooser results to the callback held by
 * CommonWebViewFileManager, which is reset whenever a view is assigned. Script calls are posted to
 * the view, and getPostData builds a byte body of user, device and session fields.
 */
package kr.go.tornelin.healthcare.v2.core.webview

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.webkit.WebChromeClient

import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.UserData
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.v2.extension.postDataOf
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil
import kr.go.tornelin.healthcare.v2.util.translation.TranslationUtil

class CommonWebViewController {
    var commonWebView: CommonWebView? = null
        set(value) {
            // Runs before the field is set, so every assignment resets the file manager, including
            // assigning null or the same view again.
            initManager()
            field = value
        }

    /**
     * Expected to hold the portrait width and height, since the landscape handlers swap them.
     */
    var displayWidthPixels: Int = 0
    var displayHeightPixels: Int = 0

    var commonWebViewClient: BaseWebViewClient? = null
    var commonWebChromeClient: BaseWebChromeClient? = null

    private fun initManager() {
        CommonWebViewFileManager.reset()
    }

    /**
     * With 1080 and 2340 stored, portrait resizes to 1080 by 2340 and landscape to 2340 by 1080.
     * Any other orientation value changes nothing.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            commonWebChromeClient?.resizeChildView(displayWidthPixels, displayHeightPixels)
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            commonWebChromeClient?.resizeChildView(displayHeightPixels, displayWidthPixels)
        }
    }

    //프래그먼트용
    fun onConfigurationChanged(newConfig: Configuration, isFragmentVisible: Boolean) {
        // Uses the same sizing as the one-argument version, but does nothing while the fragment is
        // hidden.
        if (isFragmentVisible) {
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                commonWebChromeClient?.resizeChildView(displayWidthPixels, displayHeightPixels)
            } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                commonWebChromeClient?.resizeChildView(displayHeightPixels, displayWidthPixels)
            }
        }
    }

    /**
     * Only codes 1000 and 1001 are handled. An OK result is delivered once and the callback is
     * then cleared for the next chooser; any other result runs resetFilePathCallback instead.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // multiple file selection
            1001 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A multi-pick returns one Uri per clipData item. Without clipData,
                    // parseResult reads the intent instead.
                    val results: Array<Uri>? = data?.clipData?.toUriArray() ?: WebChromeClient.FileChooserParams.parseResult(resultCode, data)
                    CommonWebViewFileManager.filePathCallback?.onReceiveValue(results)
                    CommonWebViewFileManager.filePathCallback = null
                } else {
                    CommonWebViewFileManager.resetFilePathCallback()
                }
            }

            // single file selection
            1000 -> {
                if (resultCode == Activity.RESULT_OK) {
                    CommonWebViewFileManager.filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
                    CommonWebViewFileManager.filePathCallback = null
                } else {
                    CommonWebViewFileManager.resetFilePathCallback()
                }
            }

            else -> Unit
        }
    }

    fun invokeJavaScript(js: String) {
        try {
            commonWebView?.let {
                // Posting lets any thread call this. The try covers only the scheduling, because
                // loadUrl runs later from the view's queue.
                it.post {
                    it.loadUrl(js)
                }
            }
        } catch (e: Exception) {
            CLog.e(e.toString())
        }
    }

    fun canGoBack(): Boolean {
        return commonWebView?.canGoBack()?: false
    }

    fun goBack() {
        commonWebView?.goBack()
    }

    fun onResume() {
        commonWebView?.onResume()
    }

    fun onPause() {
        commonWebView?.onPause()
    }

    fun onDestroy() {
        commonWebView?.let {
            // Stops loading and detaches the children before destroy, and the field still holds
            // the view afterwards.
            it.stopLoading()
            it.removeAllViews()
            it.destroy()
        }
    }

    // ClipData to Uri[]
    private fun ClipData.toUriArray(): Array<Uri> = Array(this.itemCount) { i -> this.getItemAt(i).uri }

    companion object {
        const val PREFIX_JS = "javascript:window."

        /**
         * Reads preferences and UserData on each call. The token and profile URL default to empty
         * strings when unset, and isAnonymous is the negation of LoginUtil.isLogin().
         */
        fun getPostData(): ByteArray {
            val context = SHCPApplication.getMyApplicationContext()
            return postDataOf(
                "serviceCode" to "wristdoctor",
                "access_token" to AppPreference.getString("TOKEN", ""),
                "device_version" to android.os.Build.VERSION.SDK_INT.toString(),
                "userName" to UserData.mNickName,
                "os" to "android",
                "referralCode" to UserData.mInvitedCode,
                "deviceId" to KotlinUtils.getSsaid(context),
                "osVersion" to Build.VERSION.SDK_INT.toString(),
                "deviceModel" to Build.MODEL,
                "isAnonymous" to !LoginUtil.isLogin(),
                "profileUrl" to AppPreference.getString("USER_PROFILE_URL", ""),
                "locale" to TranslationUtil.currentLocaleLanguageCode,
                "telNo" to UserData.phone,
                "realName" to UserData.mName,
                "app_version" to "2.1.25",
            )
        }
    }
}

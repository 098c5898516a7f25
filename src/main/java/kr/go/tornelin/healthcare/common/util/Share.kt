package kr.go.tornelin.healthcare.common.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import androidx.core.content.FileProvider
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import java.io.File
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toToast

/**
 * SNS 공유
 *
 * 지원하는 SNS
 * 1. 카카오톡
 * 2. 인스타그램
 * 3. 페이스북
 * 4. 디폴트 인텐트 (밴드, 네이버 등 인텐트를 허용할 경우 디폴트)
 *
 * @property context Context
 */
class Share(private val context: Context) {

    /**
     * When false, showNotInstalledMessage returns without a toast. The shareTo methods set it to
     * false before delegating, and nothing here sets it back, so it stays false for later calls on
     * this instance.
     */
    private var isNeedInstallMessage = true
    private var onShareListener: OnShareListener? = null
    /**
     * This is null when the context is not an Activity. Every intent-based method below then
     * returns without doing anything and without a message.
     */
    private var activity: Activity? = context as? Activity

    /**
     * 설치 안내 메세지 유무를 설정한다. 설치 안내 메세지를 보여줄 지 여부를 설정한다.
     *
     * @param isShow Boolean
     * @return Share
     */
    fun setNeedInstallMessage(isShow: Boolean): Share {
        isNeedInstallMessage = isShow
        return this
    }

    /**
     * 특정 앱이 설치되지 않았는지 여부를 확인한다.
     *
     * @param context Context
     * @param packageName String
     * @return Boolean
     */
    private fun isNotInstalledApp(context: Context, packageName: String): Boolean {
        return isInstalledApp(context, packageName).not()
    }

    /**
     * 특정 앱이 설치되었는지 여부를 확인한다.
     *
     * @param context Context
     * @param packageName String
     * @return Boolean
     */
    fun isInstalledApp(context: Context, packageName: String): Boolean {
        return listOf(packageName).run {
            isAllInstalledApps(context, this)
        }
    }

    /**
     * 다수의 앱이 설치되었는지 여부를 확인한다.
     *
     * @param context Context
     * @param packageNames List<String>
     * @return Boolean
     */
    private fun isAllInstalledApps(context: Context, packageNames: List<String>): Boolean {
        // An empty list returns false rather than true, so "all installed" needs at least one
        // package.
        return packageNames.isNotEmpty() && packageNames.size == getInstalledAppCnt(context, packageNames)
    }

    /**
     * 설치된 앱의 개수를 반환한다.
     *
     * @param context Context
     * @param packageNames List<String>
     * @return Int
     */
    private fun getInstalledAppCnt(context: Context, packageNames: List<String>): Int {
        val pm = context.packageManager
        var cnt = 0
        run {
            packageNames.forEach { packageName ->
                try {
                    // The flag only varies by API level (GET_SIGNING_CERTIFICATES exists from P).
                    // What counts is whether the lookup succeeds: NameNotFoundException means not
                    // installed and adds nothing.
                    val pi: PackageInfo?
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        // 패키지 매니저를 통해 패키지의 정보를 가져온다.
                        pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    } else {
                        pi = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
                    }
                    // 가져온 패키지의 정보가 있다면 null 이 아닌 값이 넘어오게 된다. -> 설치되셨다는 것.
                    if (pi != null) cnt++
                    // 패키지 매니저는 설치되지 않은 패키지의 정보를 가져오려 할 경우 아래와 같은 예외가 발생한다.
                } catch (e: PackageManager.NameNotFoundException) {
                }
            }
        }
        return cnt
    }

    /**
     * 카카오톡 공유
     *
     * @param savePath String
     * @return Boolean
     */
    fun shareToKakao(savePath: String): Boolean {
        // A missing app is reported here with a toast no matter what isNeedInstallMessage is. An
        // empty path returns false with no message.
        if (isInstalledApp(context, PACKAGE_NAME_KAKAO)) {
            savePath.run {
                if (isNotEmpty()) {
                    // Turning the message off means the repeated check in toKakaoIntentImage never
                    // shows a second toast.
                    setNeedInstallMessage(false).toKakaoIntentImage(this)
                    return true
                }
            }
        } else {
            context.getString(R.string.share_install_kakao).toToast(context)
        }
        return false
    }

    /**
     * This is public, so direct callers get the install toast only if isNeedInstallMessage is
     * still true.
     */
    fun toKakaoIntentImage(imagePath: String) {
        if (isNotInstalled(PACKAGE_NAME_KAKAO)) return
        activity?.let { from ->
            val newFile = File(imagePath)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpg"
            val externalUri =
                FileProvider.getUriForFile(context.applicationContext, "kr.go.tornelin.healthcare.provider", newFile)
            intent.putExtra(Intent.EXTRA_STREAM, externalUri)
            // Targeting the package skips the chooser. The intent goes only to KakaoTalk.
            intent.setPackage(PACKAGE_NAME_KAKAO)
            from.startActivity(intent)
        }
    }


    /**
     * 그 외 SNS 들 (네이버, 밴드 등 디폴트 안드로이드 인텐트로 실행되는 경우의 SNS)
     *
     * @param imagePath String
     */
    private fun toEtcIntent(imagePath: String) {
        // The app's R.string.share text is sent as EXTRA_TEXT next to the image.
        toEtcIntent(imagePath, context.getString(R.string.share))
    }

    /**
     * 그 외 SNS 들 (네이버, 밴드 등 디폴트 안드로이드 인텐트로 실행되는 경우의 SNS)
     * @param imagePath String
     * @param message String
     */
    private fun toEtcIntent(imagePath: String, message: String) {
        activity?.let { from ->
            val newFile = File(imagePath)
            val externalUri = FileProvider.getUriForFile(context.applicationContext, "kr.go.tornelin.healthcare.provider", newFile)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, externalUri)
            intent.putExtra(Intent.EXTRA_TEXT, message)
            // The receiving app needs the read grant to open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            from.startActivity(intent)
        }
    }

    /**
     * intent text fun
     */
    fun toEtcIntentText(text: String){
        activity?.let { from ->
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, text)
            from.startActivity(intent)
        }
    }

    /**
     * intent sms text fun
     */
    fun toSMSIntentText(text: String){
        activity?.let { from ->
            val intent = Intent(Intent.ACTION_SENDTO);
            // "smsto:" with no number lets the user pick the recipient. "sms_body" prefills the
            // message text.
            intent.data = Uri.parse("smsto:")
            intent.putExtra("sms_body", text);
            from.startActivity(intent);
        }
    }


    /**
     * 페이스북 공유
     *
     * @param saveBitmap Bitmap?
     * @return Boolean
     */
    fun shareToFacebook(saveBitmap: Bitmap?): Boolean {
        if (isInstalledApp(context, PACKAGE_NAME_FACEBOOK)) {
            saveBitmap?.run {
                // The Bitmap goes to the Facebook SDK directly, with no file. A null bitmap
                // returns false with no message.
                setNeedInstallMessage(false).toFacebookSDKImage(this)
                return true
            }
        } else {
            context.getString(R.string.share_install_facebook).toToast(context)
        }
        return false
    }

    private fun toFacebookSDKImage(bitmap: Bitmap) {
        if (isNotInstalled(PACKAGE_NAME_FACEBOOK)) return
        val from = activity!!
        val shareDialog = ShareDialog(from)
        shareDialog.registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<Sharer.Result>
        {
            // Only success is reported to the user. Cancel and error are ignored.
            override fun onSuccess(result: Sharer.Result) {
                context.getString(R.string.share_success_facebook).toToast(context)
            }
            override fun onCancel() {}
            override fun onError(error: FacebookException) {}
        })
        val photo = SharePhoto.Builder()
            .setBitmap(bitmap)
            .build()

        val content = SharePhotoContent.Builder()
            .addPhoto(photo)
            .build()

        // When canShow returns false, nothing is shown and no callback fires.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            shareDialog.show(content)
        }
    }


    /**
     * 인스타그램 공유
     *
     * @param savePath String
     * @return Boolean
     */
    fun shareToInstagram(savePath: String): Boolean {
        if (isInstalledApp(context, PACKAGE_NAME_INSTAGRAM)) {
            savePath.run {
                if (isNotEmpty()) {
                    setNeedInstallMessage(false).toInstagramIntentImage(this)
                    return true
                }
            }
        } else {
            context.getString(R.string.share_install_instagram).toToast(context)
        }
        return false
    }

    private fun toInstagramIntentImage(imagePath: String) {
        if (isNotInstalled(PACKAGE_NAME_INSTAGRAM)) return
        activity?.let { from ->
            val newFile = File(imagePath)
            val externalUri =
                FileProvider.getUriForFile(context.applicationContext, "kr.go.tornelin.healthcare.provider", newFile)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/jpg"
            intent.putExtra(Intent.EXTRA_STREAM, externalUri)
            intent.setPackage(PACKAGE_NAME_INSTAGRAM)
            from.startActivity(intent)
        }
    }

    /**
     * 기타 기기 공유
     * (이미지만 공유시 사용)
     * @param savePath String
     * @return Boolean
     */
    fun shareToThirdPartyApps(savePath: String): Boolean {
        savePath.run {
            if (isNotEmpty()) {
                toEtcIntent(this)
                return true
            }
        }
        return false
    }


    /**
     * 지정된 앱이 설치되지 않았는지 여부를 반환한다.
     *
     * @param packageName String
     * @return Boolean
     */
    private fun isNotInstalled(packageName: String): Boolean {
        // The listener is notified even when the install toast is suppressed.
        if (isNotInstalledApp(context.applicationContext, packageName)) {
            onShareListener?.let { listener ->
                listener.onFailedNotInstall()
            }
            showNotInstalledMessage(packageName)
            return true
        }
        return false
    }

    /**
     * 특정 앱 설치 안내 메세지를 표시한다.
     *
     * @param packageName String
     */
    private fun showNotInstalledMessage(packageName: String) {
        if (!isNeedInstallMessage) return
        // Packages other than these four map to null and show nothing.
        when (packageName) {
            PACKAGE_NAME_KAKAO -> R.string.share_install_kakao
            PACKAGE_NAME_INSTAGRAM -> R.string.share_install_instagram
            PACKAGE_NAME_FACEBOOK -> R.string.share_install_facebook
            PACKAGE_NAME_BAND -> R.string.share_install_band
            else -> null
        }?.let {
            context.getString(it)?.let { message ->
                message.toToast(context)
            }
        }
    }

    fun toCopyText(text: String, toastMessage: String? = null) {
        // The app name is used as the clip label. The toast appears only if the clipboard service
        // was obtained and toastMessage is not null.
        val clip = ClipData.newPlainText(context.getString(R.string.app_name), text)
        val cm = context.getSystemService(Context.CLIPBOARD_SERVICE)
        (cm as? ClipboardManager)?.run {
            setPrimaryClip(clip)
            toastMessage?.toToast(context)
        }
    }


    interface OnShareListener {

        fun onFailedNotInstall()
    }

    companion object {
        //Sns Type
        const val SNS_KAKAO = "kakao"
        const val SNS_INSTAGRAM = "instagram"
        const val SNS_FACEBOOK = "facebook"
        const val SNS_ETC = "etc"

        //패키지 명
        const val PACKAGE_NAME_KAKAO: String = "com.kakao.talk"
        const val PACKAGE_NAME_INSTAGRAM: String = "com.instagram.android"
        const val PACKAGE_NAME_FACEBOOK: String = "com.facebook.katana"
        const val PACKAGE_NAME_BAND: String = "com.nhn.android.band"
    }

}

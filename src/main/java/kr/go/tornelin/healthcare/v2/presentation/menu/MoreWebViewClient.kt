package kr.go.tornelin.healthcare.v2.presentation.menu

import android.webkit.WebView
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient

/**
 * 더보기 WebViewClient
 */
class MoreWebViewClient(
    private val moveSettingAction: () -> Unit,
    private val moveProfileEditAction: () -> Unit,
    private val movePointLogAction: () -> Unit,
    private val moveInquiryAction: () -> Unit,
    private val moveCertificationAction: () -> Unit,
    private val moveHealthCounselingAction: () -> Unit
) : BaseWebViewClient() {

    override fun handleUrl(view: WebView, url: String): Boolean {
        when {
            url.startsWith("shapp://") && url.contains("applink=setting") -> {
                moveSettingAction()
                return true
            }

            url.startsWith("shapp://") && url.contains("applink=profileEdit") -> {
                moveProfileEditAction()
                return true
            }

            url.startsWith("shapp://") && url.contains("applink=pointLog") -> {
                movePointLogAction()
                return true
            }

            url.startsWith("shapp://") && url.contains("applink=inquiry") -> {
                moveInquiryAction()
                return true
            }

            url.startsWith("shapp://") && url.contains("applink=certification") -> {
                moveCertificationAction()
                return true
            }

            url.startsWith("shapp://") && url.contains("applink=openHealthCounseling") -> {
                moveHealthCounselingAction()
                return true
            }
        }
        // Covers non-shapp URLs and shapp URLs with no known applink value.
        return super.handleUrl(view, url)
    }
}

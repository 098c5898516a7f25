/*
 * Shows a policy page in a web view. Callers build the launch intent with getIntent, which stores
 * the URL as an extra. initWebView then reads that URL back and loads it through postUrl, after
 * setting the status bar colour and a plain web view client.
 */
package kr.go.tornelin.healthcare.v2.presentation.policy

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater

import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivityPolicyBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindWebActivity
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView

class PolicyWebActivity : BindWebActivity<ActivityPolicyBinding>() {

    override fun setWebView(): CommonWebView {
        return binding.wvPolicy
    }

    override fun setWebChromeClient(): BaseWebChromeClient {
        return BaseWebChromeClient(this)
    }

    override fun initWebView() {
        setStatusBarWhiteColor(this)

        // A missing extra becomes an empty string, so postUrl always gets a non-null value.
        val url = intent.getStringExtra(EXTRA_URL) ?: ""

        // The client is set before postUrl so it is already in place when the page starts loading.
        binding.wvPolicy.webViewClient = BaseWebViewClient()

        postUrl(url)
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityPolicyBinding {
        return ActivityPolicyBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * getIntent and initWebView both use this key, so the URL written by one is the URL read
         * by the other.
         */
        private const val EXTRA_URL = "EXTRA_URL"
        fun getIntent(context: Context, url: String): Intent {
            return Intent(context, PolicyWebActivity::class.java).apply {
                putExtra(EXTRA_URL, url)
            }
        }
    }
}

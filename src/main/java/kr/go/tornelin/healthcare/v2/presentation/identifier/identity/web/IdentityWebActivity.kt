/*
 * Identity-check web screen built on BindWebActivity. It gives the base class the view binding,
 * the web view inside that binding and a chrome client tied to this activity. getIntent builds the
 * intent that opens this screen and carries the page URL as an extra.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.web

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import kr.go.tornelin.healthcare.databinding.ActivityIndentityWebBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindWebActivity
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView

//본인확인 웹 뷰 화면
class IdentityWebActivity: BindWebActivity<ActivityIndentityWebBinding>() {
    override fun setWebView(): CommonWebView = binding.wvIdentity
    override fun setWebChromeClient(): BaseWebChromeClient = BaseWebChromeClient(this)
    override fun setBinding(layoutInflater: LayoutInflater): ActivityIndentityWebBinding = ActivityIndentityWebBinding.inflate(layoutInflater)

    override fun initWebView() {
    }

    companion object {
        private const val EXTRA_URL: String = "EXTRA_URL"

        /**
         * The URL is put under EXTRA_URL, so whatever reads it back must use that same key.
         */
        fun getIntent(context: Context, url: String): Intent= Intent(context, IdentityWebActivity::class.java).apply {
            putExtra(EXTRA_URL, url)
        }
    }
}

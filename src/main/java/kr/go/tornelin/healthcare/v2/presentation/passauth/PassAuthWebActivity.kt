/*
 * Hosts a WebView that loads the NICE pass identity page and turns the page's result into
 * navigation. The result reaches PassAuthViewModel.onAuthResult from two places that share the
 * same lambda: the JavaScript bridge on the main view and the chrome client that builds popup
 * views. The view model answers with effects, collected in lifecycleScope, which open nickname
 * input, show dialogs, restart at MainActivity or finish with RESULT_OK. A RESULT_OK returned from
 * nickname input also finishes this activity with RESULT_OK, so the caller sees one success either
 * way.
 */
package kr.go.tornelin.healthcare.v2.presentation.passauth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.ActivityPassAuthWebBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.activity.BindWebActivity
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebViewClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.extension.getAppSignatures
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.identifier.nickname.NicknameInputActivity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

class PassAuthWebActivity : BindWebActivity<ActivityPassAuthWebBinding>() {

    private val viewModel: PassAuthViewModel by viewModels()

    /**
     * Registered as a field so it exists before the activity starts. Only RESULT_OK from nickname
     * input closes this screen; any other result leaves it open.
     */
    private val loginResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            successResultAndFinish()
        }
    }

    /**
     * Popup windows opened by the page get their own bridge through this client, so a result sent
     * from a popup reaches the same view model call as one from the main view.
     */
    override fun setWebChromeClient(): BaseWebChromeClient =
        PassAuthWebChromeClient(this) { trId, alreadyJoined, encItemResultData ->
            viewModel.onAuthResult(trId, alreadyJoined, encItemResultData)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        // Hands the view model the SSAID and the app signatures before effect collection begins.
        initDeviceId()
        collectEffect()
    }

    private fun initDeviceId() {
        viewModel.setDeviceIds(
            KotlinUtils.getSsaid(this),
            getAppSignatures(this)
        )
    }

    /**
     * 설명: 패스 인증 웹뷰 초기화
     */
    override fun initWebView() {
        // The URL that is loaded depends on viewModel.isLogin.
        val niceUrl = URLInfo.getNiceUrl(viewModel.isLogin)
        with(webView) {
            webViewClient = BaseWebViewClient()
            // Reuses the client built by setWebChromeClient, so popups carry the same result
            // callback.
            webChromeClient = this@PassAuthWebActivity.webChromeClient
            // Page script calls wristdoctor.authResult(trId, alreadyJoined, encryptedData); the
            // name must match the script on the NICE page.
            addJavascriptInterface(
                PassAuthWebBridge { trId, alreadyJoined, encItemResultData ->
                    viewModel.onAuthResult(trId, alreadyJoined, encItemResultData)
                },
                "wristdoctor"
            )
        }
        // Loaded only after the clients and bridge are attached, so the page can reach the bridge
        // from its first script.
        postUrl(niceUrl)
    }

    override fun setBinding(layoutInflater: LayoutInflater): ActivityPassAuthWebBinding =
        ActivityPassAuthWebBinding.inflate(layoutInflater)

    override fun setWebView(): CommonWebView = binding.wvPassAuth

    private fun collectEffect() {
        // Runs for the activity's lifecycle scope; any effect type not listed is ignored by the
        // else branch.
        viewModel.effect
            .onEach { effect ->
                when (effect) {
                    is PassAuthEffect.MoveToNickNameInput -> {
                        moveToNicknameInputActivity()
                    }

                    is PassAuthEffect.ShowCiMismatch -> {
                        showCiMismatchDialog()
                    }

                    is PassAuthEffect.ShowNetworkError -> {
                        showErrorDialog(effect.errorCode)
                    }

                    is PassAuthEffect.MoveToMain -> {
                        moveToMainActivity()
                    }

                    is PassAuthEffect.SuccessExit -> {
                        successResultAndFinish()
                    }

                    else -> Unit
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun moveToNicknameInputActivity() {
        val intent = NicknameInputActivity.getIntent(
            this,
            viewModel.getUserIdentity(),
            viewModel.isLogin
        )
        // The outcome comes back through loginResultLauncher.
        loginResultLauncher.launch(intent)
    }

    private fun moveToMainActivity() {
        val intent = Intent(this, MainActivity::class.java).apply {
            // NEW_TASK together with CLEAR_TASK drops the whole back stack, including this screen,
            // so Back cannot return to authentication.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
        startActivity(intent)
    }

    private fun successResultAndFinish() {
        // The activity that started this one through newIntent receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    private fun showCiMismatchDialog() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.profile_ci_mismatch_title)
            setMessageId(R.string.profile_ci_mismatch_descrption)
            // The only button finishes without setting a result. showAllowingStateLoss lets the
            // dialog appear even after state has been saved.
            setOkListener(R.string.ok) { finish() }
        }.showAllowingStateLoss(supportFragmentManager)
    }

    companion object {
        /**
         * 설명: 패스 인증 Activity Intent 생성
         * @param context 컨텍스트
         * @param isLogin 로그인 여부
         * @return Activity Intent
         */
        fun newIntent(context: Context, isLogin: Boolean): Intent =
            Intent(context, PassAuthWebActivity::class.java).apply {
                // The extra key is the constant defined on PassAuthViewModel.
                putExtra(PassAuthViewModel.IS_LOGIN, isLogin)
            }
    }
}

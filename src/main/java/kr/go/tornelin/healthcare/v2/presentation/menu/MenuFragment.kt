/*
 * Shows a web page in a CommonWebView and turns the page's app links into native screens.
 * initWebView installs a MoreWebViewClient whose callbacks start activities, open the inquiry
 * bottom sheet or start login, and then calls postUrl with URLInfo.moreUrl. A successful profile
 * edit calls postUrl with that URL directly. A successful login goes the long way round: it is
 * sent as a LoginSuccess effect through the activity-scoped MainViewModel, and initObserve calls
 * postUrl when it sees that effect. Both result launchers are property initializers, so they are
 * registered at construction, before the fragment is created, as registerForActivityResult
 * requires.
 */
package kr.go.tornelin.healthcare.v2.presentation.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.cash.CashListActivity
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.databinding.FragmentMenuBinding
import kr.go.tornelin.healthcare.profile.ProfileSettingActivity
import kr.go.tornelin.healthcare.setting.AppSettingActivity
import kr.go.tornelin.healthcare.v2.base.fragment.BindWebFragment
import kr.go.tornelin.healthcare.v2.core.webview.BaseWebChromeClient
import kr.go.tornelin.healthcare.v2.core.webview.CommonWebView
import kr.go.tornelin.healthcare.v2.presentation.counselings.main.HealthCounselingMainActivity
import kr.go.tornelin.healthcare.v2.presentation.main.FragmentEffect
import kr.go.tornelin.healthcare.v2.presentation.main.MainViewModel
import kr.go.tornelin.healthcare.v2.util.login.LoginUtil

/**
 * 메뉴 Fragment
 */
class MenuFragment : BindWebFragment<FragmentMenuBinding>() {

    companion object {
        fun newInstance(): MenuFragment {
            return MenuFragment()
        }
    }

    /**
     * Scoped to the host activity, so the effect sent after login and the stream collected in
     * initObserve belong to the same instance the activity holds.
     */
    private val activityViewModel: MainViewModel by activityViewModels()

    private val profileEditLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // A cancelled or failed profile edit leaves the current page as it is.
            if (it.resultCode == Activity.RESULT_OK) {
                postUrl(URLInfo.moreUrl)
            }
        }

    private val loginSuccessLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // Login is not handled here directly. LoginSuccess is sent through the shared view model,
        // and initObserve reacts to it.
        if (it.resultCode == Activity.RESULT_OK) {
            activityViewModel.sendFragmentEffect(FragmentEffect.LoginSuccess)
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentMenuBinding {
        return FragmentMenuBinding.inflate(layoutInflater)
    }

    override fun setWebView(): CommonWebView {
        return binding.cwvMore
    }

    override fun setWebChromeClient(): BaseWebChromeClient? {
        // Returns null when the fragment is not attached to a context.
        return context?.let { BaseWebChromeClient(it) }
    }

    override fun initWebView() {
        // Each action checks context?.let first, so a link that arrives after the fragment is
        // detached does nothing.
        webView.webViewClient = MoreWebViewClient(
            moveSettingAction = {
                context?.let { startActivity(Intent(it, AppSettingActivity::class.java)) }
            },
            moveProfileEditAction = {
                context?.let { profileEditLauncher.launch(Intent(it, ProfileSettingActivity::class.java)) }
            },
            movePointLogAction = {
                context?.let { startActivity(Intent(it, CashListActivity::class.java)) }
            },
            moveInquiryAction = {
                val qnaBottomSheetDialog = QnaBottomSheetDialog.newInstance()
                qnaBottomSheetDialog
                    .setOnCallListener {
                        // runCatching discards any failure from startActivity, for example an
                        // ActivityNotFoundException when no app handles ACTION_DIAL.
                        runCatching {
                            startActivity(
                                Intent(
                                    Intent.ACTION_DIAL,
                                    getString(R.string.qna_call_number).toUri()
                                )
                            )
                        }
                    }
                    .setOnChatListener {
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                URLInfo.chatUrl.toUri()
                            )
                        )
                    }
                    .show(childFragmentManager, MenuFragment::class.java.name)
            },
            moveCertificationAction = {
                context?.let { LoginUtil.login(it, loginSuccessLauncher) }
            },
            moveHealthCounselingAction = {
                context?.let { startActivity(Intent(it, HealthCounselingMainActivity::class.java)) }
            }
        )
        // Runs after the client is assigned, so the client is already in place for links on this
        // page.
        postUrl(URLInfo.moreUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initObserve()
    }

    private fun initObserve() {
        // Collection is tied to the view's lifecycleScope and stops when the fragment's view is
        // destroyed.
        activityViewModel.fragmentEffect
            .onEach {
                // Effects other than these two are ignored here.
                when (it) {
                    is FragmentEffect.LoginSuccess -> {
                        postUrl(URLInfo.moreUrl)
                    }
                    is FragmentEffect.UpdateCacheWebView -> {
                        invokeJavaScript(script = "getChangedUserCash(true)")
                    }
                    else -> {}
                }
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }
}

/*
 * Hosts a multi-step Seoul citizen certification flow as a thin renderer of
 * SeoulCitizenCertificationViewModel. User input reaches the view model in three ways: system
 * back, the app bar back icon and the bottom main button. The view model answers through two
 * flows. The screenType flow swaps the step fragment in the container and restyles the button and
 * app bar. The effect flow finishes the activity, toggles a tagged progress dialog or shows one of
 * several one-button dialogs. The activity keeps no step state of its own, so the view model is
 * the single source of the current step.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.v2.extension.setOnSingleClickListener
import kr.go.tornelin.healthcare.common.setStatusBarWhiteColor
import kr.go.tornelin.healthcare.databinding.ActivitySeoulCitizenCertificationBinding
import kr.go.tornelin.healthcare.databinding.LayoutCommonSeoulhealthAppbarBinding
import kr.go.tornelin.healthcare.v2.base.activity.BindActivity
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarLayout
import kr.go.tornelin.healthcare.v2.base.component.appbar.AppBarMenu
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.extension.showErrorDialog
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail.SeoulCertificationLivingFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail.SeoulCertificationResidenceFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail.SeoulCitizenCertificationConfirmFragment
import kr.go.tornelin.healthcare.v2.presentation.identifier.seoulsitizen.detail.SeoulCitizenSelectFragment
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.ProgressDialogV2

/**
 * 서울 시민 인증 화면
 */
class SeoulCitizenCertificationActivity : BindActivity<ActivitySeoulCitizenCertificationBinding>(), AppBarLayout {
    /**
     * Scoped to this activity through the viewModels delegate, so it outlives configuration
     * changes and the current step persists across recreation.
     */
    private val viewModel by viewModels<SeoulCitizenCertificationViewModel>()

    override val appBarBinding: LayoutCommonSeoulhealthAppbarBinding get() = binding.appbar

    override fun initAppBarLayout() {
        setAppBarTitleText(R.string.seoul_citizen_cert_residence_appbar_title)
        // The icon goes through the dispatcher instead of calling finish, so it reaches
        // backPressedCallback and behaves exactly like the system back gesture.
        addMenuToLeft(
            AppBarMenu.IconStyle(iconRes = R.drawable.ic_back_black, onClick = {
                onBackPressedDispatcher.onBackPressed()
            })
        )
    }

    override fun setBinding(layoutInflater: LayoutInflater) =
        ActivitySeoulCitizenCertificationBinding.inflate(layoutInflater)

    /**
     * Enabled from construction, so it consumes every back press and the default finishing
     * behaviour never runs. The view model alone decides whether to step back or emit Finish.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarWhiteColor()
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initAppBarLayout()
        // Only on first creation: after recreation the FragmentManager restores the shown step,
        // and replacing it here would swap it for a fresh selection fragment.
        if (savedInstanceState == null) initFragment()
        initViews()

        // Both collectors run only while the activity is at least STARTED and restart on each
        // return to that state, so a step may be delivered again. replaceFragment tolerates this.
        collectState()
        collectEffect()
    }

    /**
     * Every touch anywhere, including taps into input fields, first hides the soft keyboard and
     * then dispatches normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        hideKeyboard()
        return super.dispatchTouchEvent(ev)
    }

    private fun collectEffect() {
        viewModel.effect.flowWithLifecycle(lifecycle).onEach {
            when (it) {
                SeoulCitizenCertificationEffect.Finish -> {
                    finish()
                }
                SeoulCitizenCertificationEffect.ShowLoading -> {
                    showLoading()
                }
                SeoulCitizenCertificationEffect.HideLoading -> {
                    hideLoading()
                }

                is SeoulCitizenCertificationEffect.NetworkError -> showErrorDialog(it.errorCode)
                // Error shows a generic message, unlike NetworkError, which passes its errorCode
                // to showErrorDialog.
                SeoulCitizenCertificationEffect.Error -> showCommonErrorDialog()
                is SeoulCitizenCertificationEffect.ShowSuccessCertificationDialog -> showSuccessCertificationDialog()
                is SeoulCitizenCertificationEffect.ShowInputNotFoundDialog -> showInputNotFoundDialog()
                is SeoulCitizenCertificationEffect.ShowDataMismatchDialog -> showDataMisMatchDialog()
                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }


    private fun showLoading() {
        // Guards against stacking a second progress dialog when ShowLoading arrives before
        // HideLoading.
        if (supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) != null) return
        ProgressDialogV2().showAllowingStateLoss(supportFragmentManager, PROGRESS_DIALOG_TAG)
    }

    /**
     * The safe cast makes this a no-op when no progress dialog is present.
     */
    private fun hideLoading() {
        (supportFragmentManager.findFragmentByTag(PROGRESS_DIALOG_TAG) as? ProgressDialogV2)?.dismissAllowingStateLoss()
    }


    private fun collectState() {
        viewModel.screenType
            .flowWithLifecycle(lifecycle)
            .onEach {
                replaceFragment(it)
                handleScreenTypeUI(it)
            }
            .launchIn(lifecycleScope)
    }

    private fun initViews() {
        binding.tvCertificationButton.setOnSingleClickListener {
            viewModel.onClickMainButton()
        }
    }

    private fun initFragment() {
        val transaction = supportFragmentManager.beginTransaction()

        transaction.replace(binding.fcvSeoulCitizenCertification.id, SeoulCitizenSelectFragment())

        transaction.commit()
    }

    /**
     * Compares only the class of the fragment now in the container with the class for the
     * requested step. With SeoulCitizenSelectFragment shown, a SELECT step leaves it untouched and
     * discards the new instance. A RESIDENCE step fades in a new
     * SeoulCertificationResidenceFragment. The transaction is committed even when empty.
     */
    private fun replaceFragment(screenType: SeoulCitizenCertificationScreenType) {
        val transaction = supportFragmentManager.beginTransaction()

        val prevScreenType = supportFragmentManager.findFragmentById(binding.fcvSeoulCitizenCertification.id)

        val newScreenType = when (screenType) {
            SeoulCitizenCertificationScreenType.RESIDENCE -> SeoulCertificationResidenceFragment()
            SeoulCitizenCertificationScreenType.LIVING -> SeoulCertificationLivingFragment()
            SeoulCitizenCertificationScreenType.SELECT -> SeoulCitizenSelectFragment()
            SeoulCitizenCertificationScreenType.CONFIRM -> SeoulCitizenCertificationConfirmFragment()
        }

        if (prevScreenType?.javaClass != newScreenType.javaClass) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)

            transaction.replace(binding.fcvSeoulCitizenCertification.id, newScreenType)
        }

        transaction.commit()
    }

    /**
     * Sets the main button, app bar and title for each step. The RESIDENCE branch leaves the app
     * bar visibility as the previous step left it.
     */
    private fun handleScreenTypeUI(screenType: SeoulCitizenCertificationScreenType) {
        when (screenType) {
            SeoulCitizenCertificationScreenType.RESIDENCE -> {
                binding.tvCertificationButton.visibility = View.VISIBLE
                binding.tvCertificationButton.text = getString(R.string.seoul_citizen_certification)

                setAppBarTitleText(R.string.seoul_citizen_cert_residence_appbar_title)
            }
            SeoulCitizenCertificationScreenType.LIVING -> {
                binding.tvCertificationButton.visibility = View.VISIBLE
                binding.tvCertificationButton.text = getString(R.string.seoul_citizen_certification)

                binding.appbar.clAppBar.visibility = View.VISIBLE
                setAppBarTitleText(R.string.seoul_citizen_cert_living_appbar_title)
            }
            SeoulCitizenCertificationScreenType.SELECT -> {
                // The selection step has no bottom button.
                binding.tvCertificationButton.visibility = View.GONE

                binding.appbar.clAppBar.visibility = View.VISIBLE
                setAppBarTitleText(R.string.seoul_citizen_cert_confirm_appbar_title)
            }
            SeoulCitizenCertificationScreenType.CONFIRM -> {
                // Set as soon as the confirm step is shown, so the caller receives RESULT_OK
                // however the activity later finishes, back included. Before this step the result
                // stays at the platform default, RESULT_CANCELED.
                setResult(RESULT_OK)

                binding.tvCertificationButton.visibility = View.VISIBLE
                binding.tvCertificationButton.text = getString(R.string.ok)

                // With the app bar gone, its back icon is unavailable and only system back reaches
                // the view model.
                binding.appbar.clAppBar.visibility = View.GONE
            }
        }
    }

    /**
     * Message-only dialog whose button just dismisses it, leaving the current step as it is.
     */
    private fun showCommonErrorDialog() {
        CommonOneButtonDialog().apply {
            setMessageId(R.string.common_error)
            setOkListener(R.string.ok)
        }.showAllowingStateLoss(supportFragmentManager)
    }

    /**
     * Not cancelable, so the user must press OK, which finishes the activity with whatever result
     * was set earlier.
     */
    private fun showSuccessCertificationDialog() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.seoul_citizen_popup_success_certification_title)
            setMessageId(R.string.seoul_citizen_popup_success_certification_description)
            setOkListener(R.string.ok, listener = { finish() })
            isCancelable = false
        }.showAllowingStateLoss(supportFragmentManager)
    }

    /**
     * Dismiss-only dialog with the Negative button style, so the user stays on the current step to
     * correct the input.
     */
    private fun showInputNotFoundDialog() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.seoul_citizen_popup_input_not_found_title)
            setMessageId(R.string.seoul_citizen_popup_input_not_found_description)
            setOkListener(R.string.ok, buttonType = CommonOneButtonDialog.ButtonType.Negative)
        }.showAllowingStateLoss(supportFragmentManager)
    }

    /**
     * Same behaviour as the not-found dialog, with data-mismatch wording.
     */
    private fun showDataMisMatchDialog() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.seoul_citizen_popup_data_mismatch_title)
            setMessageId(R.string.seoul_citizen_popup_data_mismatch_description)
            setOkListener(R.string.ok, buttonType = CommonOneButtonDialog.ButtonType.Negative)
        }.showAllowingStateLoss(supportFragmentManager)
    }

    companion object {
        /**
         * Shared by showLoading and hideLoading to find the single progress dialog instance.
         */
        private const val PROGRESS_DIALOG_TAG = "PROGRESS_DIALOG_TAG"
    }
}

/*
 * Runs the verification-code entry step on top of an IdentityViewModel shared with the host
 * activity. Typed text goes into the view model, and the fragment renders three flows from it:
 * countdown text, code state, and one-off effects that open dialogs or navigate. A successful
 * sign-in either restarts into MainActivity on a fresh task, when the host intent carries
 * IS_FROM_ON_BOARDING, or returns RESULT_OK and finishes the host activity. The new-user path
 * launches NicknameInputActivity for a result, and RESULT_OK from it ends the same way.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentPhoneCertificationBinding
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showKeyboard
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.IdentityEffect
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.IdentityViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.certification.message.MessageNotReceivedBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.identifier.nickname.NicknameInputActivity
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

/**
 * 인증번호 입력 프래그먼트
 */
class CertificationCodeFragment :
    BaseFragment<FragmentPhoneCertificationBinding>() {

    companion object {

        /**
         * Takes no arguments, since the fragment reads everything from the shared view model and
         * the host activity's intent.
         */
        fun newInstance() = CertificationCodeFragment()

        /**
         * Only the time-over dialog is shown with a tag; every other dialog here is shown without
         * one.
         */
        private const val CERT_NUM_TIME_OVER_DIALOG_TAG = "CERT_NUM_TIME_OVER_DIALOG"
    }

    /**
     * Scoped to the activity, so the state changed by updateFragmentType and the other calls here
     * is shared with other users of the same activity-scoped model.
     */
    private val viewModel: IdentityViewModel by activityViewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentPhoneCertificationBinding {
        return FragmentPhoneCertificationBinding.inflate(layoutInflater)
    }

    /**
     * Registered in a property initializer so it exists before the fragment starts. Only RESULT_OK
     * is handled; a cancelled or failed result leaves the user on this screen.
     */
    private val loginResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                successResultAndFinish()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        collectState()
        collectEffect()
    }

    /**
     * 뷰 초기화
     */
    private fun initViews() {
        initCountDownTimerText()
        binding.etVerifyCodeInput.run {
            // Resolves to the fragment's lifecycleScope, not the view's, because an EditText is
            // not a lifecycle owner.
            lifecycleScope.launch {
                requestFocus()
                // Every edit is forwarded, including the empty string produced by the reset
                // button, so the view model always holds the current field text.
                addTextChangedListener(
                    afterTextChanged = {
                        viewModel.updateCertificationNumber(certificationNumber = it.toString())
                    }
                )
                // The keyboard is requested 300 ms after focus; if the scope is cancelled in that
                // window, showKeyboard is skipped.
                delay(300)
                showKeyboard()
            }
        }

        binding.btPhoneNext.setOnClickListener {
            // Reads the code already held in the view model; its outcome returns only through the
            // effect flow collected below.
            viewModel.verifyCode()
        }

        binding.tvMessageNotReceived.setOnClickListener {
            // Clears the error look before the sheet opens; the next certificationNumber emission
            // can reapply it.
            handleVerifyCodeState(isError = false)
            MessageNotReceivedBottomSheet.newInstance().run {
                setOnRetrySendMessageListener {
                    // Re-requests the code with the data already in the view model, without
                    // leaving this screen.
                    viewModel.requestIdentityVerification()
                }
                setOnRetryInputUserDataListener {
                    viewModel.updateFragmentType(IdentityViewModel.IdentityFragmentType.IdentityVerification)
                }
                show(childFragmentManager, "MessageNotReceivedBottomSheet")
            }
        }

        binding.ivPhoneInputReset.setOnClickListener {
            // Triggers afterTextChanged with "", so the view model receives the empty value and
            // collectState then hides this icon.
            binding.etVerifyCodeInput.setText("")
        }
    }

    private fun initCountDownTimerText() {
        viewModel.run {
            countdownTimeText
                .flowWithLifecycle(viewLifeCycle)
                .onEach {
                    // The fragment only renders this text; the countdown itself is kept in the
                    // view model.
                    binding.tvCountDown.text = it
                }
                .launchIn(viewLifeCycleScope)
        }
    }

    /**
     * 인증번호 입력 이펙트 수집
     */
    private fun collectEffect() {
        // Collection runs only while the view lifecycle is at least STARTED and restarts when it
        // returns there.
        viewModel.effect
            .flowWithLifecycle(viewLifeCycle)
            .onEach { effect ->
                when (effect) {
                    is IdentityEffect.ShowTimeOverDialog -> {
                        showTimeOverDialog()
                    }
                    is IdentityEffect.InvalidVerifyCode -> {
                        handleVerifyCodeState(isError = true)
                    }
                    is IdentityEffect.OverVerifyCodeInputTime -> {
                        // Handled the same way as ShowTimeOverDialog, so both effects lead to the
                        // retry-or-edit choice.
                        showTimeOverDialog()
                    }
                    is IdentityEffect.OverRequestVerifyCodeCount -> {
                        showErrorDialog(
                            messageText = getString(R.string.cert_num__over_request_verify_code_count)
                        )
                    }
                    is IdentityEffect.AlreadyJoinUser -> {
                        showAlreadyJoinUserDialog()
                    }
                    is IdentityEffect.NewJoinUser -> {
                        showNewJoinUserDialog()
                    }
                    is IdentityEffect.TooFrequentRequests -> {
                        showErrorDialog(
                            getString(R.string.cert_num_too_frequent_requests_title),
                            getString(R.string.cert_num_too_frequent_requests_content)
                        )
                    }
                    is IdentityEffect.SignInSuccess -> {
                        // Inside run, this is the Context, so the fragment's startActivity has to
                        // be qualified explicitly.
                        context?.run {
                            val isFromOnBoarding =
                                activity?.intent?.getBooleanExtra("IS_FROM_ON_BOARDING", false)
                                    ?: false

                            if (isFromOnBoarding) {
                                Intent(this, MainActivity::class.java).run {
                                    // CLEAR_TASK with NEW_TASK removes the existing task, so back
                                    // navigation cannot return to this flow.
                                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                                    this@CertificationCodeFragment.startActivity(this)
                                }
                            } else {
                                successResultAndFinish()
                            }
                        }
                    }
                    is IdentityEffect.InvalidUserInfo -> {
                        showInvalidUserInfoErrorPopup()
                    }
                    is IdentityEffect.NetworkError -> {
                        showNetworkErrorDialog()
                    }
                    else -> Unit
                }
            }
            .launchIn(viewLifeCycleScope)
    }

    private fun collectState() {
        viewModel.certificationNumber
            .flowWithLifecycle(viewLifeCycle)
            .onEach { state ->
                binding.ivPhoneInputReset.visibility =
                    if (state.text.isNotEmpty()) View.VISIBLE else View.GONE
                // Error styling follows the state's flag on every emission, so a new state clears
                // an error shown earlier by the effect.
                handleVerifyCodeState(state.isError)
            }
            .launchIn(viewLifeCycleScope)
    }

    /**
     * 유효하지않은 사용자정보 인 경우 처리
     */
    private fun showInvalidUserInfoErrorPopup() {
        CommonOneButtonDialog().run {
            setTitleId(R.string.identity_information_not_correct_title)
            setMessageId(R.string.identity_information_not_correct_message)
            setOkListener(
                textId = R.string.identity_information_not_correct_button_text,
                buttonType = CommonOneButtonDialog.ButtonType.Positive
            ) {
                // Sends the user back to the identity input step to correct their data.
                viewModel.updateFragmentType(IdentityViewModel.IdentityFragmentType.IdentityVerification)
            }
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager)
        }
    }

    /**
     * 인증번호 입력 시간 초과 시
     */
    private fun showTimeOverDialog() {
        CommonTwoButtonDialog().run {
            setTitleId(R.string.cert_code_input_time_over_title)
            setMessageId(R.string.cert_code_input_time_over_message)
            // OK requests a new code; cancel goes back to the identity input step.
            setOkListener(R.string.cert_num_passes_re_text) {
                viewModel.requestIdentityVerification()
            }
            setCancelListener(R.string.cert_num_passes_confirm_my_info_text) {
                viewModel.updateFragmentType(IdentityViewModel.IdentityFragmentType.IdentityVerification)
            }
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager, CERT_NUM_TIME_OVER_DIALOG_TAG)
        }
    }

    /**
     * Called from the state collector, the InvalidVerifyCode effect and the bottom-sheet link, so
     * whichever runs last decides the look. The warning text is always the same string; only its
     * visibility changes.
     */
    private fun handleVerifyCodeState(isError: Boolean) {
        binding.etVerifyCodeInput.run {
            setBackgroundResource(
                if (isError) R.drawable.shape_rect_8_stroke1_ff000000
                else R.drawable.shape_rect_8_stroke1_d8d8d8
            )
        }

        binding.tvVerifyCodeInputWarning.run {
            text = getString(R.string.cert_verify_code_invalid)
            visibility = if (isError) View.VISIBLE else View.GONE
        }
    }

    private fun showNetworkErrorDialog() {
        CommonOneButtonDialog().run {
            setMessageId(R.string.msg_error_network)
            setOkListener(
                textId = R.string.dialog_close
            )
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager)
        }
    }

    private fun showAlreadyJoinUserDialog() {
        CommonOneButtonDialog().run {
            setTitleId(R.string.cert_num_login_success)
            setMessageId(R.string.cert_num_already_join_text)
            setOkListener(
                textId = R.string.ok,
                buttonType = CommonOneButtonDialog.ButtonType.Positive
            ) {
                // Only starts sign-in; any later screen change comes through the effects collected
                // above.
                viewModel.signInAlreadyJoinUser()
            }
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager)
        }
    }

    private fun showNewJoinUserDialog() {
        // Read once when the dialog is built and captured by the OK callback.
        val isFromOnBoarding =
            activity?.intent?.getBooleanExtra("IS_FROM_ON_BOARDING", false) ?: false

        CommonTwoButtonDialog().run {
            setTitleId(R.string.cert_num_new_join_title)
            setMessageId(R.string.cert_num_new_join_content)
            setOkListener(R.string.do_resume) {
                context?.run {
                    // userIdentity is read when OK is tapped, not when the dialog is created.
                    NicknameInputActivity.getIntent(
                        this,
                        userIdentity = viewModel.userIdentity,
                        isFromOnBoarding = isFromOnBoarding
                    ).also {
                        // The result returns to loginResultLauncher, which finishes the host
                        // activity only on RESULT_OK.
                        loginResultLauncher.launch(it)
                    }
                }
            }
            // No callback is passed, so cancelling leaves the user on this screen.
            setCancelListener(R.string.cancle)
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager)
        }
    }

    private fun showErrorDialog(
        titleText: String? = null,
        messageText: String
    ) {
        CommonOneButtonDialog().run {
            // The title is optional; when it is null the dialog is shown with a message only.
            titleText?.let { setTitleText(it) }
            setMessageText(messageText)
            setOkListener(
                textId = R.string.dialog_close,
                buttonType = CommonOneButtonDialog.ButtonType.Negative
            )
            showAllowingStateLoss(this@CertificationCodeFragment.childFragmentManager)
        }
    }

    private fun successResultAndFinish() {
        // Does nothing when the fragment is detached. setResult comes before finish so the caller
        // receives RESULT_OK.
        activity?.run {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }
}

/*
 * Runs a step-by-step identity verification form with the identity number in two parts, name,
 * phone number and carrier, backed by a ViewModel scoped to the host activity. Text edits and
 * focus gains go into the ViewModel. Its per-field state flows come back as visibility, enabled
 * state, error border and error text, and the last focused entry of a visibility list picks the
 * bolded title. One-shot effects move focus to the next field, show error dialogs or open the
 * terms bottom sheet, whose confirm button sends the verification request. onViewCreated sets up
 * the views and listeners first, then starts collecting.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.verification

import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentIdentityVerificationBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.focusAndShowKeyboard
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.getViewLifeCycleScope
import kr.go.tornelin.healthcare.v2.extension.hideKeyboard
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.IdentityEffect
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.IdentityState
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.IdentityViewModel
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.carrier.CarrierSelectBottomSheet
import kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term.IdentityTermAgreeBottomSheet
import kr.go.tornelin.healthcare.v2.util.dialog.CommonOneButtonDialog

/**
 * Renders IdentityViewModel state and forwards user input to it; it keeps no form data of its own.
 */
class IdentityVerificationFragment : BaseFragment<FragmentIdentityVerificationBinding>() {
    companion object {
        /**
         * Bold ranges are built with `until`, so each END is exclusive: 0 until 4 bolds characters
         * 0 to 3 of the matching title string.
         */
        private const val IDENTITY_NUMBER_BOLD_START = 0
        private const val IDENTITY_NUMBER_BOLD_END = 4
        private const val NAME_BOLD_START = 0
        private const val NAME_BOLD_END = 2
        private const val PHONE_BOLD_START = 0
        private const val PHONE_BOLD_END = 6

        /**
         * The fragment takes no arguments, because all of its data comes from the shared
         * ViewModel.
         */
        fun newInstance() = IdentityVerificationFragment()
    }

    /**
     * The ViewModel is scoped to the activity, so field values outlive this fragment's view and
     * are shared with other fragments of the same activity.
     */
    private val viewModel: IdentityViewModel by activityViewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentIdentityVerificationBinding {
        return FragmentIdentityVerificationBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews seeds each EditText from the current state values before the collectors start
        // rendering state onto the same views.
        initViews()
        collectEffect()
        collectState()
    }

    private fun collectState() {
        // Each collector runs only while the view lifecycle is at least STARTED and is cancelled
        // with the view's lifecycle scope, so it never touches a destroyed binding.
        viewModel.identificationFirstNumber
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { state ->
                val errorBackground = R.drawable.shape_rect_8_stroke1_ff000000
                // An error state swaps the normal stroke drawable for the error stroke drawable.
                val background = R.drawable.shape_rect_8_stroke1_d8d8d8

                binding.etIdentityFirstNumber.apply {
                    visibility = if (state.isVisible) View.VISIBLE else View.GONE
                    this.background = ContextCompat.getDrawable(
                        this.context,
                        if (state.isError) errorBackground else background
                    )
                    // A disabled field stays visible but cannot be edited; the ViewModel decides
                    // which steps are still editable.
                    this.isEnabled = state.isEnabled
                }

                binding.tvIdentityError.apply {
                    // The error text is resolved with the view's context and set even while
                    // hidden, so it is current whenever isError turns true.
                    this.text = state.errorMessage.asString(this.context)
                    visibility = if (state.isError.not()) View.GONE else View.VISIBLE
                }
            }
            .launchIn(this.getViewLifeCycleScope())

        // The second identity-number part has no error label of its own; only its border reflects
        // an error, and the shared tvIdentityError is driven by the first part's state.
        viewModel.identificationLastNumber
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { state ->
                val errorBackground = R.drawable.shape_rect_8_stroke1_ff000000
                val background = R.drawable.shape_rect_8_stroke1_d8d8d8

                binding.etIdentityLastNumber.apply {
                    visibility = if (state.isVisible) View.VISIBLE else View.GONE
                    this.background = ContextCompat.getDrawable(
                        this.context,
                        if (state.isError) errorBackground else background
                    )
                    this.isEnabled = state.isEnabled
                }
            }
            .launchIn(this.getViewLifeCycleScope())

        viewModel.name
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { state ->
                val errorBackground = R.drawable.shape_rect_8_stroke1_ff000000
                val background = R.drawable.shape_rect_8_stroke1_d8d8d8

                binding.etName.apply {
                    visibility = if (state.isVisible) View.VISIBLE else View.GONE
                    this.background = ContextCompat.getDrawable(
                        this.context,
                        if (state.isError) errorBackground else background
                    )
                    this.isEnabled = state.isEnabled
                }

                binding.tvNameError.apply {
                    text = state.errorMessage.asString(this.context)
                    visibility = if (state.isError.not()) View.GONE else View.VISIBLE
                }
            }
            .launchIn(this.getViewLifeCycleScope())

        viewModel.phoneNumber
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { state ->
                val errorBackground = R.drawable.shape_rect_8_stroke1_ff000000
                val background = R.drawable.shape_rect_8_stroke1_d8d8d8

                binding.etPhoneNumber.apply {
                    visibility = if (state.isVisible) View.VISIBLE else View.GONE
                    this.background = ContextCompat.getDrawable(
                        this.context,
                        if (state.isError) errorBackground else background
                    )
                    this.isEnabled = state.isEnabled
                }

                binding.tvPhoneNumberError.apply {
                    text = state.errorMessage.asString(this.context)
                    visibility = if (state.isError.not()) View.GONE else View.VISIBLE
                }
            }
            .launchIn(this.getViewLifeCycleScope())

        viewModel.carrier
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { state ->
                binding.tvCarrier.apply {
                    visibility = if (state.isVisible) View.VISIBLE else View.GONE
                    // An empty carrier name falls back to the "select carrier" prompt string, so
                    // the view never shows blank.
                    text = state.text.ifEmpty { getString(R.string.identity_carrier_select_title) }
                    // Only clickability follows isEnabled, and this assignment runs after
                    // initViews has already set the click listener.
                    isClickable = state.isEnabled
                }

                binding.tvCarrierError.apply {
                    text = state.errorMessage.asString(this.context)
                    visibility = if (state.isError.not()) View.GONE else View.VISIBLE
                }
            }
            .launchIn(this.getViewLifeCycleScope())

        viewModel.visibilityStates
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { states ->
                val focusedStateIndex = states.indexOfLast { state -> state.isFocused }

                // When nothing is focused, the previous title is left untouched.
                if (focusedStateIndex == -1) return@onEach

                // The list index maps straight to a verification type, so the order of
                // visibilityStates must match getTypeFromIndex.
                val type = IdentityVerificationType.getTypeFromIndex(focusedStateIndex)
                // Both identity-number parts share one title, and any unlisted type such as End
                // falls back to the phone title.
                val title = when (type) {
                    IdentityVerificationType.IdentityNumberFirst,
                    IdentityVerificationType.IdentityNumberLast -> R.string.cert_identity_number_title
                    IdentityVerificationType.Name -> R.string.cert_name_title
                    IdentityVerificationType.PhoneNumber -> R.string.cert_phone_title
                    else -> R.string.cert_phone_title
                }
                val text = getString(title)

                // The chosen resource also picks the bold range: for the name title, 0 until 2
                // bolds its first two characters.
                binding.tvTitle.text = when (title) {
                    R.string.cert_identity_number_title -> createBoldSpannable(
                        text,
                        IDENTITY_NUMBER_BOLD_START until IDENTITY_NUMBER_BOLD_END
                    )
                    R.string.cert_name_title -> createBoldSpannable(
                        text,
                        NAME_BOLD_START until NAME_BOLD_END
                    )
                    R.string.cert_phone_title -> createBoldSpannable(
                        text,
                        PHONE_BOLD_START until PHONE_BOLD_END
                    )
                    else -> SpannableString(text)
                }
            }
            .launchIn(this.getViewLifeCycleScope())
    }

    /**
     * Effects are one-shot events, unlike the state flows, and each one leads to at most one
     * navigation or dialog.
     */
    private fun collectEffect() {
        viewModel.effect
            .flowWithLifecycle(this.getViewLifeCycle())
            .onEach { effect ->
                when (effect) {
                    is IdentityEffect.DeletedAccountPhoneNumber -> showErrorPopup(
                        getString(R.string.cert_num_deleted_account_phone_number_title),
                        getString(R.string.cert_num_deleted_account_phone_number_content),
                    )
                    // A valid identity and the End step both lead to the same terms bottom sheet.
                    IdentityEffect.IdentityValid -> showIdentityTermBottomSheet()
                    IdentityEffect.InvalidUserInfo -> showInvalidUserInfoErrorPopup()
                    IdentityEffect.NetworkError -> showErrorPopup(
                        messageText = getString(R.string.msg_error_network),
                    )
                    IdentityEffect.OverRequestVerifyCodeCount -> showErrorPopup(
                        messageText = getString(R.string.cert_num__over_request_verify_code_count),
                    )
                    IdentityEffect.TooFrequentRequests -> showErrorPopup(
                        getString(R.string.cert_num_too_frequent_requests_title),
                        getString(R.string.cert_num_too_frequent_requests_content),
                    )
                    is IdentityEffect.MoveNextStep -> {
                        // Focusing the next field fires its focus listener, which reports
                        // onFocusChanged and, through visibilityStates, updates the title.
                        when (effect.type) {
                            IdentityVerificationType.IdentityNumberLast -> focusAndShowKeyboard(binding.etIdentityLastNumber)
                            IdentityVerificationType.Name -> focusAndShowKeyboard(binding.etName)
                            IdentityVerificationType.PhoneNumber -> focusAndShowKeyboard(binding.etPhoneNumber)
                            // The keyboard is hidden before the bottom sheet opens so it does not
                            // cover the sheet.
                            IdentityVerificationType.End -> {
                                hideKeyboard()
                                showIdentityTermBottomSheet()
                            }
                            else -> Unit
                        }
                    }
                    else -> Unit
                }
            }
            .launchIn(this.getViewLifeCycleScope())
    }

    private fun initViews() {
        // A local copy avoids calling the binding getter repeatedly while the listeners are set
        // up.
        val binding = binding

        binding.initIdentityEditText()
        binding.initNameEditText()
        binding.initPhoneNumberEditText()

        // Sending the code is left entirely to the ViewModel, and the outcome comes back later as
        // an effect.
        binding.btReceiveCertNum.setOnClickListener {
            viewModel.sendCertificationCode()
        }
        binding.tvCarrier.setOnClickListener {
            CarrierSelectBottomSheet.newInstance().apply {
                // The sheet reports both index and display name, and the carrier flow then renders
                // the name on tvCarrier.
                setCarrierSelectListener { index, name -> viewModel.updateCarrier(index, name) }
            }.show(childFragmentManager, CarrierSelectBottomSheet::class.java.simpleName)
        }
    }

    private fun FragmentIdentityVerificationBinding.initIdentityEditText() {
        etIdentityFirstNumber.apply {
            // The text is restored before the watcher is attached, so seeding does not send the
            // same value back to the ViewModel.
            setText(viewModel.identificationFirstNumber.value.text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The full current text is sent on every change rather than a diff, so the
                    // ViewModel always holds the whole value.
                    viewModel.updateIdentityFirstNumberText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })


            // Only focus gain is reported; losing focus triggers nothing.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.onFocusChanged(IdentityVerificationType.IdentityNumberFirst)
            }
        }

        etIdentityLastNumber.apply {
            // The same seed-then-watch order as the first part keeps the restored value from
            // echoing back.
            setText(viewModel.identificationLastNumber.value.text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateIdentityLastNumberText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Reporting this type lets visibilityStates mark the second part as focused for the
            // title.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.onFocusChanged(IdentityVerificationType.IdentityNumberLast)
            }
        }
    }

    private fun FragmentIdentityVerificationBinding.initNameEditText() {
        etName.apply {
            // The name is restored before the watcher is attached for the same reason as the
            // identity fields.
            setText(viewModel.name.value.text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updateNameText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Gaining focus here makes the name title the one shown.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.onFocusChanged(IdentityVerificationType.Name)
            }
        }
    }

    private fun FragmentIdentityVerificationBinding.initPhoneNumberEditText() {
        etPhoneNumber.apply {
            // The phone number is restored before the watcher is attached, so restoring does not
            // trigger updatePhoneNumberText.
            setText(viewModel.phoneNumber.value.text)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    viewModel.updatePhoneNumberText(s.toString())
                }

                override fun afterTextChanged(s: Editable?) = Unit
            })

            // Gaining focus here selects the phone title, which is also the fallback title.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) viewModel.onFocusChanged(IdentityVerificationType.PhoneNumber)
            }
        }
    }

    /**
     * The inclusive IntRange becomes setSpan's exclusive end through last + 1: for 0 until 6,
     * first is 0 and last is 5, so the span covers [0, 6). If setSpan throws, for example when a
     * translated title is shorter than the range, runCatching returns the plain unstyled string
     * instead.
     */
    private fun createBoldSpannable(text: String, boldRange: IntRange): SpannableString {
        return runCatching {
            SpannableString(text).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldRange.first,
                    boldRange.last + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }.getOrDefault(SpannableString(text))
    }

    /**
     * Both texts default to empty, so callers can pass only a message, as the network and
     * request-count errors do.
     */
    private fun showErrorPopup(titleText: String = "", messageText: String = "") {
        CommonOneButtonDialog().apply {
            setTitleText(titleText)
            setMessageText(messageText)
            // The only button closes the dialog with the Negative style and triggers no further
            // action.
            setOkListener(
                R.string.dialog_close,
                CommonOneButtonDialog.ButtonType.Negative
            )
        }.showAllowingStateLoss(this.childFragmentManager)
    }

    /**
     * Unlike showErrorPopup, this dialog uses fixed string resources and a Positive-styled button.
     */
    private fun showInvalidUserInfoErrorPopup() {
        CommonOneButtonDialog().apply {
            setTitleId(R.string.identity_information_not_correct_title)
            setMessageId(R.string.identity_information_not_correct_message)
            setOkListener(
                R.string.identity_information_not_correct_button_text,
                CommonOneButtonDialog.ButtonType.Positive
            )
        }.showAllowingStateLoss(this.childFragmentManager)
    }

    /**
     * Confirming the terms is the only path in this fragment that calls
     * requestIdentityVerification.
     */
    private fun showIdentityTermBottomSheet() {
        IdentityTermAgreeBottomSheet.newInstance().apply {
            setOnConfirmClickListener { viewModel.requestIdentityVerification() }
        }.show(childFragmentManager, IdentityTermAgreeBottomSheet::class.java.simpleName)
    }
}

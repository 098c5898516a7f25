/*
 * Shows a bottom sheet of terms the user must agree to, with a checkbox per term, an agree-all
 * checkbox and a confirm button. User check changes go to the view model. The view model's
 * identityTerms list flows back to redraw the rows, the agree-all box and the button, so the view
 * keeps no term state of its own. Confirm proceeds only when the view model reports all terms
 * agreed. The host learns of confirmation and dismissal through callbacks registered with the two
 * setters.
 */
package kr.go.tornelin.healthcare.v2.presentation.identifier.identity.term

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.URLInfo
import kr.go.tornelin.healthcare.databinding.FragmentIdentityTermAgreeBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.policy.PolicyWebActivity

class IdentityTermAgreeBottomSheet :
    BindBottomSheetDialogFragment<FragmentIdentityTermAgreeBottomsheetBinding>() {

    /**
     * viewModels() scopes the view model to this fragment, so term state belongs to the sheet
     * rather than to its host.
     */
    private val viewModel by viewModels<IdentityTermsViewModel>()

    /**
     * Both callbacks are set by the host through the setters below; while null, the matching event
     * calls nothing.
     */
    private var onDismissListener: (() -> Unit)? = null
    private var onConfirmClickListener: (() -> Unit)? = null

    /**
     * True only while collectState writes the derived agree-all value into the checkbox.
     */
    private var isSyncingAgreeAll = false

    override fun setBinding(
        layoutInflater: LayoutInflater,
    ): FragmentIdentityTermAgreeBottomsheetBinding {
        return FragmentIdentityTermAgreeBottomsheetBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()

        collectState()
    }

    override fun onDestroyView() {
        // Only the dismiss callback is cleared here, so an onDismiss arriving after the view is
        // gone calls nothing; the confirm callback is kept.
        onDismissListener = null
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissListener?.invoke()
    }

    private fun initViews() {
        with(binding) {
            cbTermAgreeAll.setOnCheckedChangeListener { _, isChecked ->
                if (!isSyncingAgreeAll) viewModel.updateAllTermsChecked(isChecked)
            }

            // Tapping the label flips the checkbox, which runs the listener above just as a tap on
            // the box does.
            tvTermAgreeAll.setOnClickListener {
                cbTermAgreeAll.isChecked = !cbTermAgreeAll.isChecked
            }

            with(rvTerms) {
                adapter = IdentityTermAdapter(
                    onTermsCheckedChangeListener = { index, isChecked ->
                        viewModel.updateIdentityTermsChecked(
                            position = index,
                            isChecked = isChecked,
                        )
                    },
                    onItemClickListener = {
                        when (it.policyType) {
                            // The row's PolicyType, not its IdentityTermType, picks the page to
                            // open; any other policy type makes the row click do nothing.
                            PolicyType.PRIVACY -> context.startActivity(
                                PolicyWebActivity.getIntent(
                                    context = context,
                                    url = URLInfo.privacyPolicyUrl,
                                )
                            )

                            PolicyType.TERMS -> context.startActivity(
                                PolicyWebActivity.getIntent(
                                    context = context,
                                    url = URLInfo.termsUrl,
                                )
                            )

                            else -> Unit
                        }
                    },
                )
                layoutManager = LinearLayoutManager(context)
            }

            // The button is already disabled unless all terms are checked, yet the view model is
            // asked again before confirming. The confirm callback runs before the sheet closes,
            // and dismissAllowingStateLoss avoids the exception that dismiss throws after state is
            // saved.
            btTermConfirm.setOnClickListener {
                if (viewModel.checkAllTermsAgreed()) {
                    onConfirmClickListener?.invoke()
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    private fun collectState() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED, its
        // default state, and restarts collection on return.
        viewModel.identityTerms
            .flowWithLifecycle(viewLifeCycle)
            .onEach { state ->
                // An empty term list never counts as fully agreed
                val isAllTermsChecked = state.isNotEmpty() && state.all { it.isChecked }
                // For example, [checked, unchecked] gives false, so the button is disabled and
                // grey; an empty list also gives false.
                handleConfirmButtonState(isAllTermsChecked)
                // Setting isChecked fires the listener from initViews when the value changes; the
                // flag keeps this derived value from being sent back to the view model.
                isSyncingAgreeAll = true
                binding.cbTermAgreeAll.isChecked = isAllTermsChecked
                isSyncingAgreeAll = false

                (binding.rvTerms.adapter as? IdentityTermAdapter)
                    ?.submitList(state)
            }.launchIn(viewLifeCycleScope)
    }

    /**
     * Sets both the enabled state and the background, since the drawable alone does not block
     * taps.
     */
    private fun handleConfirmButtonState(isEnable: Boolean) {
        val backgroundDrawable: Int = if (isEnable) {
            R.drawable.shape_rect8_007ca3
        } else {
            R.drawable.shape_rect8_dddddd
        }

        with(binding.btTermConfirm) {
            this.isEnabled = isEnable
            setBackgroundResource(backgroundDrawable)
        }
    }

    fun setOnDismissListener(listener: () -> Unit) {
        onDismissListener = listener
    }

    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirmClickListener = listener
    }

    companion object {
        const val TAG = "IdentityTermAgreeBottomSheet"

        fun newInstance(): IdentityTermAgreeBottomSheet = IdentityTermAgreeBottomSheet()
    }
}

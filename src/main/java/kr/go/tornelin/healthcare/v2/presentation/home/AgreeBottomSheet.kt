/*
 * Asks the user to accept a home terms item by name and id, taken from fragment arguments set in
 * `newInstance`. The confirm button stays usable only while the check row is selected. On confirm,
 * the agreement is posted through the shared `HomeViewModel` repository. A success marks the item
 * agreed in that view model, and a failure shows a retry toast. Either way, the sheet then opens
 * the given url in `CommonWebActivity` and dismisses itself. It is expanded fully as soon as its
 * view is created.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope

import com.google.android.material.bottomsheet.BottomSheetBehavior

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.databinding.FragmentAgreeBottomsheetBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BindBottomSheetDialogFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.util.setSafeOnClickListener
import kr.go.tornelin.healthcare.viewer.CommonWebActivity

import timber.log.Timber

class AgreeBottomSheet : BindBottomSheetDialogFragment<FragmentAgreeBottomsheetBinding>() {
    /**
     * Each argument is read once on first access and then cached by `lazy`. A missing bundle or
     * key gives an empty string, which is kept for the life of this instance.
     */
    private val _id: String by lazy {
        arguments?.getString(EXTRA_ID) ?: ""
    }
    private val _title: String by lazy {
        arguments?.getString(EXTRA_TITLE) ?: ""
    }
    private val _contents: String by lazy {
        arguments?.getString(EXTRA_CONTENTS) ?: ""
    }
    private val _url: String by lazy {
        arguments?.getString(EXTRA_URL) ?: ""
    }

    private val viewModel by activityViewModels<HomeViewModel>()
    override fun setBinding(layoutInflater: LayoutInflater): FragmentAgreeBottomsheetBinding {
        return FragmentAgreeBottomsheetBinding.inflate(layoutInflater)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initSheetBehavior()
        initViews()

    }

    private fun initViews() {
        binding.tvTitle.text = _title
        binding.tvContents.text = _contents

        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // OK follows the check mark. The first tap selects and enables it, and a second tap clears
        // and disables it again.
        binding.clCheck.setOnClickListener {
            binding.ivCheck.isSelected = !binding.ivCheck.isSelected
            binding.tvOk.isEnabled = binding.ivCheck.isSelected
        }
        binding.tvOk.setSafeOnClickListener(debounceTime = 1000L) {
            // Launched in the view lifecycle scope, so the post is cancelled if the view is
            // destroyed while it is pending.
            viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                val result = viewModel.homeRepository.postHomeAgree(_id, true)
                if (result.isSuccess) {
                    viewModel.setHomeIconAgree(_id)
                }
                if (result.isFailure) {
                    "잠시 후 다시 시도해 주세요".showToast(requireContext())
                }
                // Runs after the post whatever its outcome, so the page opens and the sheet closes
                // even after the failure toast.
                startActivity(CommonWebActivity.getMainIntent(requireContext(), _url))
                dismissAllowingStateLoss()
            }

        }
    }

    private fun initSheetBehavior() {
        // `dialog` can be null when the fragment has no dialog, and the Material container lookup
        // can also miss. Both cases leave the sheet in its default state.
        dialog?.let {
            val bottomSheit =
                it.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheit?.let {
                // Forces the sheet fully open so tall contents are not shown half-collapsed.
                BottomSheetBehavior.from(bottomSheit).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    companion object {
        const val TAG = "AgreeBottomSheet"
        const val EXTRA_ID = "EXTRA_ID"
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_CONTENTS = "EXTRA_CONTENTS"
        const val EXTRA_URL = "EXTRA_URL"
        /**
         * Values go into the arguments bundle so that the lazy fields can read them back after the
         * fragment is recreated.
         */
        fun newInstance(id: String, title: String, contents: String, url: String) =
            AgreeBottomSheet().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_ID, id)
                    putString(EXTRA_TITLE, title)
                    putString(EXTRA_CONTENTS, contents)
                    putString(EXTRA_URL, url)
                }
            }
    }
}

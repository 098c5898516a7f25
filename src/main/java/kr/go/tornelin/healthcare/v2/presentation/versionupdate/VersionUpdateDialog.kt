/*
 * Dialog asking the user to update the app, either forced or optional, chosen by a boolean
 * argument set in newInstance. onViewCreated fills the texts and buttons, then blocks cancelling
 * when forced. In forced mode the close and skip controls are hidden, leaving only the update
 * button. Skip has the view model record the current time before dismissing.
 */
package kr.go.tornelin.healthcare.v2.presentation.versionupdate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.viewModels
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.KotlinUtils
import kr.go.tornelin.healthcare.databinding.DialogVersionUpdateBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment
import timber.log.Timber

class VersionUpdateDialog : BaseViewBindingDialogFragment<DialogVersionUpdateBinding>() {

    private val viewModel by viewModels<VersionUpdateViewModel>()

    /**
     * Read once on first access. Missing arguments, as when the dialog is created without
     * newInstance, fall back to optional mode.
     */
    private val isForceUpdate: Boolean by lazy { arguments?.getBoolean(ARG_IS_FORCE_UPDATE) ?: false }


    override fun setBinding(layoutInflater: LayoutInflater): DialogVersionUpdateBinding {
        Timber.v("setBinding")
        return DialogVersionUpdateBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.v("onViewCreated : $isForceUpdate")
        super.onViewCreated(view, savedInstanceState)

        initViews()

        // In forced mode, both back presses and outside taps are ignored, so the dialog cannot be
        // closed that way.
        dialog?.setCanceledOnTouchOutside(!isForceUpdate)
        dialog?.setCancelable(!isForceUpdate)
    }

    private fun initViews() {
        initTexts(binding)
        initButtons(binding)
    }

    private fun initTexts(binding: DialogVersionUpdateBinding) {

        binding.tvMessage.text =
            getString(
                if (isForceUpdate) R.string.version_update_popup_force_message
                else R.string.version_update_popup_message
            )

        // The second format argument is read from preferences under LATEST_VERSION.
        binding.tvVersionInfo.text =
            getString(
                R.string.version_update_popup_infomation,
                "2.1.25", AppPreference.getString("LATEST_VERSION")
            )
    }

    private fun initButtons(binding: DialogVersionUpdateBinding) {
        binding.tvUpdate.setOnClickListener {
            binding.tvUpdate.context?.also {
                KotlinUtils.openAppStoreProduct(it)
                // Leaves the click handler right after opening the store. The dialog itself stays
                // shown.
                return@setOnClickListener
            }

        }

        binding.tvClose.apply {
            visibility = if (!isForceUpdate) View.VISIBLE else View.GONE
            setOnClickListener {
                dismissAllowingStateLoss()
            }
        }

        binding.flSkip.apply {
            visibility = if (isForceUpdate) View.GONE else View.VISIBLE
            setOnClickListener {
                viewModel.skipTodayVersionUpdate()
                dismissAllowingStateLoss()
            }
        }
    }


    companion object {
        const val TAG = "DialogStoreReviewBinding"

        private const val ARG_IS_FORCE_UPDATE = "ARG_IS_FORCE_UPDATE"

        /**
         * Keeps the mode in the fragment arguments, which Android restores when it re-creates the
         * fragment.
         */
        fun newInstance(isForceUpdate: Boolean): VersionUpdateDialog {
            val fragment = VersionUpdateDialog()
            val args = Bundle()
            args.putBoolean(ARG_IS_FORCE_UPDATE, isForceUpdate)
            fragment.arguments = args

            return fragment
        }
    }
}

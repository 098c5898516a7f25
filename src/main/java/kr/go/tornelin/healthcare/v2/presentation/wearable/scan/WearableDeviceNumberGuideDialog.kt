/*
 * Shows a paged guide inside a dialog. A ViewPager2 is filled by the guide pager adapter, and a
 * TabLayout is kept in step with it by TabLayoutMediator. A close text dismisses the dialog. Views
 * are set up once the view exists, and the dialog width is re-applied through DialogUtil on every
 * resume.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.tabs.TabLayoutMediator

import kr.go.tornelin.healthcare.common.util.DialogUtil
import kr.go.tornelin.healthcare.databinding.FragmentWearableDeviceNumberGuideBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseViewBindingDialogFragment

class WearableDeviceNumberGuideDialog : BaseViewBindingDialogFragment<FragmentWearableDeviceNumberGuideBinding>() {
    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableDeviceNumberGuideBinding {
        return FragmentWearableDeviceNumberGuideBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onResume() {
        super.onResume()
        context?.let { DialogUtil.dialogWidthPercent(it, dialog) }
    }

    private fun initViews() {

        // A detached fragment has no context, so setup stops and the pager stays empty.
        val context = context ?: return

        binding.vpGuide.adapter = WearableDeviceNumberGuidePagerAdapter(context = context, fragment = this)

        binding.tvClose.setOnClickListener {
            // dismissAllowingStateLoss does not throw when the fragment's state has already been
            // saved, as plain dismiss would.
            dismissAllowingStateLoss()
        }

        // The empty configurer leaves every tab untitled. attach must come after the adapter is
        // set, because TabLayoutMediator throws if the pager has no adapter.
        TabLayoutMediator(binding.tlMenuIndicator, binding.vpGuide) { _, _ ->  }.attach()
    }
}

/*
 * Shows the wearable selection list and a floating button that opens the watch log. onViewCreated
 * attaches a WearableSelectAdapter whose watch-row taps go to activityViewModel.onClickWatchItem.
 * It then collects activityViewModel.wearableSelectItems and submits each emitted list to that
 * adapter. Hilt generates Hilt_WearableSelectFragment, which extends WatchFragment, as this
 * class's base.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.select

import android.os.Bundle
import kr.go.tornelin.healthcare.v2.presentation.wearable.WatchFragment
import android.view.LayoutInflater
import android.view.View
import androidx.lifecycle.flowWithLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentWearableSelectBinding
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycle
import kr.go.tornelin.healthcare.v2.extension.viewLifeCycleScope
import kr.go.tornelin.healthcare.v2.presentation.watch.WatchLogActivity
import kr.go.tornelin.healthcare.v2.util.CommonUtil

@AndroidEntryPoint(WatchFragment::class)
class WearableSelectFragment :
    Hilt_WearableSelectFragment<FragmentWearableSelectBinding>() {
    companion object {
        fun newInstance(): WearableSelectFragment {
            return WearableSelectFragment()
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentWearableSelectBinding {
        return FragmentWearableSelectBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run first: collectState finds the adapter with a safe cast and would drop
        // every list if no WearableSelectAdapter were attached yet.
        initView()
        collectState()
    }

    private fun collectState() {
        // flowWithLifecycle stops collecting while viewLifeCycle is below STARTED and resumes when
        // it returns to STARTED.
        activityViewModel.wearableSelectItems.flowWithLifecycle(viewLifeCycle).onEach { newItems ->
            (binding.rvWearableSelect.adapter as? WearableSelectAdapter)?.submitList(newItems)
        }.launchIn(viewLifeCycleScope)
    }

    private fun initView() {
        with(binding.rvWearableSelect) {
            adapter = WearableSelectAdapter(onClickWatchItem = activityViewModel::onClickWatchItem)
            layoutManager = LinearLayoutManager(context)
        }
        binding.fab.setOnClickListener {
            // The haptic tick fires before the watch log activity is started.
            CommonUtil.performHapticFeedbackTick()
            startActivity(WatchLogActivity.newIntent(requireActivity()))
        }
    }
}

/*
 * Hosts a VOD history container that shows a list child fragment or an edit child fragment in one
 * container view, switched by events from the activity-scoped VodViewModel. On view creation it
 * adds the list child, then collects that view model's sub-fragment event flow. Move-list and
 * move-edit events swap the child with a fade, and every other event is ignored.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.databinding.FragmentVodHistoryBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import timber.log.Timber

class VodHistoryFragment : BaseFragment<FragmentVodHistoryBinding>() {

    companion object {
        fun newInstance(): VodHistoryFragment = VodHistoryFragment()
    }

    private val activityViewModel by activityViewModels<VodViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentVodHistoryBinding {
        return FragmentVodHistoryBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()
        collectEvent()
    }

    private fun initViews() {
        // After recreation the child manager restores the earlier child on its own, so adding
        // again would stack a second fragment in the container.
        if (childFragmentManager.findFragmentById(R.id.fcvVodHistory) != null) return
        childFragmentManager.beginTransaction()
            .add(R.id.fcvVodHistory, VodHistoryListFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun collectEvent() {
        // flowWithLifecycle uses the default STARTED state, so events are collected only while
        // this fragment is at least started.
        activityViewModel.updateVodSubFragmentEvent.flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("event : $it")

                // Return@onEach skips only this event, so unrelated events leave the current child
                // in place.
                val targetFragment = when (it) {
                    is VodSubFragmentEvent.MoveVodHistoryListFragment -> VodHistoryListFragment.newInstance()
                    is VodSubFragmentEvent.MoveVodHistoryEditFragment -> VodHistoryEditFragment.newInstance()
                    else -> return@onEach
                }

                // Replace is not added to the back stack, so Back does not return to the previous
                // child.
                childFragmentManager.beginTransaction()
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .replace(R.id.fcvVodHistory, targetFragment)
                    .commitAllowingStateLoss()
            }.launchIn(lifecycleScope)
    }
}

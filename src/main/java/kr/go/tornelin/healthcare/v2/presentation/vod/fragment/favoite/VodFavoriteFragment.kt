package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.favoite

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
import kr.go.tornelin.healthcare.databinding.FragmentVodFavoriteBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import timber.log.Timber

/**
 * Hosts the favorites screens in its fcvVodFavorite child container and swaps between the list and
 * edit screens when the activity-scoped VodViewModel emits sub-fragment events.
 */
class VodFavoriteFragment : BaseFragment<FragmentVodFavoriteBinding>() {

    companion object {
        fun newInstance() = VodFavoriteFragment()
    }

    // 액티비티에서 관리되는 뷰 모델
    private val activityViewModel by activityViewModels<VodViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentVodFavoriteBinding {
        return FragmentVodFavoriteBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // The initial list screen is added before event collection starts, so later events always
        // replace an existing child.
        collectEvent()
    }

    private fun initViews() {
        // Fills the container with the list screen on view creation when it is still empty.
        if (childFragmentManager.findFragmentById(R.id.fcvVodFavorite) != null) return
        // commitAllowingStateLoss lets the commit run even after the host state has been saved, at
        // the cost of possibly losing this transaction on restore.
        childFragmentManager.beginTransaction()
            .add(R.id.fcvVodFavorite, VodFavoriteListFragment.newInstance())
            .commitAllowingStateLoss()
    }

    private fun collectEvent() {
        with(activityViewModel) {
            // flowWithLifecycle (default minimum state STARTED) collects only while the view is
            // started and restarts collection on each start; lifecycleScope ends it when the view
            // is destroyed.
            updateVodSubFragmentEvent
                .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                .onEach { event ->
                    Timber.v("event : $event")
                    // Event types other than the two favorite moves return from the lambda without
                    // any transaction.
                    val fragment = when (event) {
                        is VodSubFragmentEvent.MoveVodFavoriteListFragment -> VodFavoriteListFragment.newInstance()
                        is VodSubFragmentEvent.MoveVodFavoriteEditFragment -> VodFavoriteEditFragment.newInstance()
                        else -> return@onEach
                    }
                    // replace removes whichever child is in the container, and each event builds a
                    // fresh instance, so the previous screen's state is not kept.
                    childFragmentManager.beginTransaction()
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                        .replace(R.id.fcvVodFavorite, fragment)
                        .commitAllowingStateLoss()
                }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}

/*
 * Shows the user's healing-sound history as a list and lets them replay it. After the base class
 * inflates the binding, onViewCreated sets up the list adapter, the floating button and the edit
 * link, then starts collecting category data from the activity-scoped SoundViewModel. Each
 * non-empty emission is filtered to HISTORY contents, and the screen then shows either the list or
 * the no-data view. Tapping an item plays only that item. The floating button plays the whole
 * current list, starting with its first entry.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.databinding.FragmentSoundTabHistoryListBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.ContentsType
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundDeleteAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil

import timber.log.Timber

class SoundTabHistoryListFragment : BaseFragment<FragmentSoundTabHistoryListBinding>() {

    companion object {
        fun newInstance( 
        ) = SoundTabHistoryListFragment().apply {

        }
    }
    
    /**
     * Scoped to the hosting activity, so playback and navigation events reach the activity and any
     * other fragment that shares this instance.
     */
    private val activityViewModel: SoundViewModel by activityViewModels()
    
    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabHistoryListBinding {
        return FragmentSoundTabHistoryListBinding.inflate(layoutInflater);
    }
    
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // initViews must run before collectEvent, because updateUiCategory submits to the adapter
        // through a safe cast and does nothing if no adapter is set yet.
        initViews()
        setClickListener()
        collectEvent()
    }

    private fun initViews() {
        // The false flag goes to SoundDeleteAdapter unchanged; the click lambda sends the tapped
        // item and plays a one-element id list.
        binding.rvContents.adapter = SoundDeleteAdapter(false) { content, _ ->
            CommonUtil.performHapticFeedbackTick()
            Timber.v("onClick : $content")
            activityViewModel.sendEventContent(content)
            activityViewModel.playHealingSound(listOf(content.id))
        }

        //이어듣기(=0번째 위치)
        binding.fab.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            (binding.rvContents.adapter as? SoundDeleteAdapter)?.currentList?.toList()?.let { currentList ->
                currentList.first().let { first ->
                    val ids = currentList.map { vodInfo ->
                        vodInfo.id
                    }

                    // The first item is sent as the current content, and ids keeps the list order,
                    // so playback runs through the whole history from position zero.
                    activityViewModel.sendEventContent(first)
                    activityViewModel.playHealingSound(ids)
                }
            }
        }
    }

    private fun setClickListener() {
        //편집 클릭
        binding.llEdit.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            // Navigation to the edit screen is requested as an event on the shared view model
            // rather than being done here.
            activityViewModel.sendEventNaviTabFragmentEvent(NaviTabFragmentEvent.MoveSoundHistoryEditFragment())
        }
    }

    private fun collectEvent() {
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and
        // debounce(300) keeps just the last of several emissions that arrive within 300 ms.
        activityViewModel.updateVodCategoryData.flowWithLifecycle(lifecycle)
            .debounce(300)
            .onEach { totalContents ->
            Timber.d("카테고리 데이터 수신(보관목록 리스트) --> ${totalContents.size}")
            if (totalContents.isEmpty()) return@onEach

            updateUiCategory(totalContents)
        }.launchIn(lifecycleScope)
    }

    private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>) {
        // extractContent returns a triple; this method reads only its first and third parts.
        val extractedContent = activityViewModel.extractContent(ContentsType.HISTORY, totalContents)

        val contents = extractedContent.first
        val favoriteCount = extractedContent.third

        // With no history items, the scroll view and floating button are hidden and the no-data
        // layout is shown.
        if (contents.isEmpty()) {
            binding.nsvContents.visibility = View.GONE
            binding.llNoData.visibility = View.VISIBLE
            binding.fab.visibility = View.GONE
        } else {
            binding.nsvContents.visibility = View.VISIBLE
            binding.llNoData.visibility = View.GONE
            binding.fab.visibility = View.VISIBLE
            // The total time comes from the view model's getTotalPlayTime, not from the extracted
            // contents.
            binding.tvTotalTime.text = VodUtil.getTotalRunTime(activityViewModel.getTotalPlayTime())
            // Shows the number of history items followed by a Korean counter suffix.
            binding.tvFavoriteCount.text = "${contents.size}개"

            (binding.rvContents.adapter as? SoundDeleteAdapter)?.submitList(contents)
        }
    }
}

/*
 * Shows the favorited sound items in a grid, using category data published by the activity-scoped
 * SoundViewModel. Each category update is filtered to favorites through extractContent. If there
 * are no favorites, a placeholder is shown; otherwise the grid is shown with the total run time
 * and the item count. Tapping a tile plays only that item, while the floating button plays every
 * listed item. Both actions and the edit button report back through the same shared view model.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabFavoriteListBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.ContentsType
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundGridAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

/**
 * 좋아요 리스트 Fragment
 */
class SoundTabFavoriteListFragment :
        BaseFragment<FragmentSoundTabFavoriteListBinding>() {

    /**
     * Scoped to the host activity, so this fragment reads and sends events through the same
     * SoundViewModel instance as any other fragment of that activity.
     */
    private val activityViewModel by activityViewModels<SoundViewModel>()

    /**
     *
     * View Binding
     * @param layoutInflater
     */
    override fun setBinding(layoutInflater: LayoutInflater) = FragmentSoundTabFavoriteListBinding.inflate(layoutInflater)

    /**
     * onViewCreated
     *
     * @param view
     * @param savedInstanceState
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initViews runs first so the SoundGridAdapter is attached before collectEvent can deliver
        // data; without it the as? cast in updateUiCategory yields null and the list is dropped.
        initViews()
        setClickListener()
        collectEvent()
    }

    /**
     * setClickListener()
     */
    private fun setClickListener() {
        binding.llEdit.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            activityViewModel.sendEventNaviTabFragmentEvent(NaviTabFragmentEvent.MoveSoundFavoriteEditFragment())
        }
    }

    /**
     * 카테고리 Update 이벤트 수집
     */
    private fun collectEvent() {
        // Collection pauses while the lifecycle is below STARTED. debounce(300) keeps only the
        // last list of a burst, so two lists sent 100 ms apart produce a single update.
        activityViewModel.updateVodCategoryData
            .flowWithLifecycle(getLifecycle())
            .debounce(300)
            .onEach {
                Timber.d("카테고리 데이터 수신(좋아요 리스트) --> ${it.size}")
                if(it.isEmpty()) {

                }
                else{
                    updateUiCategory(it)
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     *
     * 좋아요 리스트 데이터 Update
     * @param totalContents
     */
    private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>){
        // extractContent returns a Triple; only first (the favorite items) and third (the count
        // displayed) are used here.
        val triple = activityViewModel.extractContent(ContentsType.FAVORITE, totalContents)
        val contents = triple.first
        var totalContentCount = triple.third
        Timber.v("favorite Item : ${contents.size}")
        if(contents.isEmpty()){
            binding.nsvContents.visibility = View.GONE
            binding.llNoData.visibility = View.VISIBLE
            binding.fab.visibility = View.GONE
        }
        else{
            binding.nsvContents.visibility = View.VISIBLE
            binding.llNoData.visibility = View.GONE
            binding.fab.visibility = View.VISIBLE
            // Total time is read from the view model's getTotalPlayTime, not summed from contents.
            binding.tvTotalTime.text =  VodUtil.getTotalRunTime(activityViewModel.getTotalPlayTime())
            // A count of 5 is shown as "5개".
            binding.tvFavoriteCount.text = totalContentCount.toString() + "개"
            (binding.rvContents.adapter as? SoundGridAdapter)?.submitList(contents)
        }
    }

    /**
     *
     * RecyclerView Init
     */
    private fun initViews() {
        binding.rvContents.adapter = SoundGridAdapter { _, item ->
            CommonUtil.performHapticFeedbackTick()
            Timber.v("onClick : $item")
            activityViewModel.sendEventContent(item)
            // Plays a one-element id list, so only the tapped item is queued.
            activityViewModel.playHealingSound(listOf(item.id), false, false)
        }

        binding.fab.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            (binding.rvContents.adapter as? SoundGridAdapter)?.let {
                // Copies the adapter's current list so the ids and the first item come from one
                // snapshot.
                val items = it.currentList.toList()
                items.forEach{
                    Timber.v( " • $it")
                }
                // The first item is sent as the current content, while all ids, in grid order, are
                // passed for playback.
                val first  = items.first()
                val ids = items.map { it.id }
                activityViewModel.sendEventContent(first)
                activityViewModel.playHealingSound(ids, false, false)
            }
        }
    }

    /**
     * newInstance takes no arguments, so the fragment carries no argument bundle.
     */
    companion object {
        /**
         *
         * 좋아요 리스트 Fragment 생성
         */
        fun newInstance() =
            SoundTabFavoriteListFragment()
    }
}

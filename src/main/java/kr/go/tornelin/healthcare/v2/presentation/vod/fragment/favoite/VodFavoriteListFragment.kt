/*
 * Shows the user's favorited VOD contents as a two-column grid grouped under category headers,
 * using data held by the activity-scoped VodViewModel. On view creation it sets up the adapter and
 * edit button, starts collecting category updates, then asks the view model for the favorite like
 * list. Each non-empty emission is debounced, reduced to favorite categories plus a total run time
 * and count, and flattened into header and body items. Tapping a body opens VodViewerActivity, and
 * an OK result from it makes the view model fetch VOD info again.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.favoite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentVodFavoriteListBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewerActivity
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentGroupAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentItem
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentItem.VodContentBody
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodContentItem.VodContentHeader
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodCategory
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class VodFavoriteListFragment :
    BaseFragment<FragmentVodFavoriteListBinding>() {

    companion object {

        fun newInstance(): VodFavoriteListFragment {
            return VodFavoriteListFragment()
        }
    }

    /**
     * Scoped to the host activity, so this fragment and the edit fragment it moves to through
     * sendEventMoveVodSubFragment share one view model instance.
     */
    private val activityViewModel by activityViewModels<VodViewModel>()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentVodFavoriteListBinding {
        return FragmentVodFavoriteListBinding.inflate(layoutInflater)
    }

    /**
     * Registered while the fragment is being constructed, as the Activity Result API requires
     * registration before the fragment reaches STARTED.
     */
    private val viewerActivityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultCallback { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                activityViewModel.getVodInfo() //vod 세부 정보 가져오기
            }
        }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        initViews()

        // Collection starts before the like list request, so an update produced by that request
        // already has a collector.
        collectData()

        // 좋아요 목록을 한번 받아온다.
        activityViewModel.getVodLikeView(VodViewLikeRequest.FAVORITE)
    }

    private fun initViews() {

        val adapter = VodContentGroupAdapter(true) { content ->
            startViewerActivity(content)
        }
        binding.rvContents.adapter = adapter
        val manager = GridLayoutManager(requireContext(), 2)
        binding.rvContents.layoutManager = manager
        // The grid has 2 spans. A header fills both and a body fills one, so [Header, Body, Body,
        // Body] lays out as a full-width header, a row of two, then one body alone. The when has
        // no else branch, so it must cover every VodContentItem subtype.
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (adapter.currentList[position]) {
                    is VodContentHeader -> {
                        2
                    }

                    is VodContentBody -> {
                        1
                    }
                }
            }
        }

        binding.llEdit.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            activityViewModel.sendEventMoveVodSubFragment(VodSubFragmentEvent.MoveVodFavoriteEditFragment())
        }
    }

    private fun collectData() {
        // flowWithLifecycle pauses collection below STARTED. debounce(300) keeps only the last of
        // several emissions that arrive within 300 ms, so a burst rebuilds the list once. An empty
        // list is ignored and the current UI stays as it is.
        activityViewModel.updateVodCategoryData
            .flowWithLifecycle(lifecycle)
            .debounce(300)
            .onEach { categoryList ->
                Timber.d("카테고리 데이터 수신(좋아요 리스트) --> ${categoryList.size}")
                if (categoryList.isEmpty()) return@onEach

                //update (UI)
                updateUiCategory(categoryList)

            }.launchIn(lifecycleScope)
    }

    private fun updateUiCategory(categories: List<VodCategory>) {
        Timber.v("updateUiCategory")
        // Used here as first = favorite categories, second = total run time, third = total content
        // count.
        val result: Triple<List<VodCategory>, Int, Int> = activityViewModel.extractListFavoriteContent(categories)
        val favoriteCategoryList = result.first
        val totalRunTime = result.second
        val totalCount = result.third
        Timber.v("favorite categories : ${favoriteCategoryList.size}")
        Timber.v("total time : $totalRunTime")
        Timber.v("total count : $totalCount")
        binding.tvTotalTime.text = VodUtil.getTotalRunTime(totalRunTime)

        // The empty state is chosen by totalCount, not by the size of the category list.
        if (totalCount == 0) {
            //show empty data
            binding.nsvContents.visibility = View.GONE
            binding.llNoData.visibility = View.VISIBLE
        } else {
            binding.nsvContents.visibility = View.VISIBLE
            binding.llNoData.visibility = View.GONE
        }

        // Returning here skips submitList, so the adapter keeps whatever list it showed before.
        if (favoriteCategoryList.isEmpty()) return

        val items: MutableList<VodContentItem> = mutableListOf()
        //[ 카테고리 ]
        favoriteCategoryList.forEach { item ->
            //만일 content list 가 비어 있다면 표시 하지 않는다.
            item.contentsList?.also {
                // Skips only this category. A category whose contentsList is null adds nothing
                // either.
                if (it.isEmpty()) return@forEach
                //[ 비디오 콘텐츠 ]
                val title: String = it.firstOrNull()?.categoryTitle ?: ""
                items.add(VodContentHeader(title))
                item.contentsList?.onEach { c ->
                    items.add(VodContentBody(c))
                }
            }
        }

        Timber.v(" • show items : ${items.size}")
        (binding.rvContents.adapter as? VodContentGroupAdapter)?.submitList(items)
    }


    private fun startViewerActivity(item: VodContent) {
        try {
            Timber.v("startViewerActivity : $item")
            // The contents of the tapped item's category go to the viewer along with the view
            // model's title and type. Any exception here is logged and the viewer is not opened.
            val contents = activityViewModel.getContents(item.categoryCd)

            Timber.v("startViewerActivity : $contents")
            val intent: Intent = VodViewerActivity.newIntent(requireContext(), activityViewModel.title, activityViewModel.type, item, contents)
            viewerActivityResultLauncher.launch(intent)

        } catch (e: Exception) {
            Timber.e(e)
        }
    }
}

/*
 * Shows the user's VOD watch history in a two-column grid, grouped by category. Category data
 * comes from the view model shared with the host activity and is debounced. It is then flattened
 * into one list of header and card items, which goes to a Groupie adapter. The span lookup reads
 * that same list, so headers take a full row. Tapping a card opens the viewer, and a RESULT_OK
 * return asks the view model to reload, which flows back through the same collector.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.databinding.FragmentVodHistoryListBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewerActivity
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodLikeViewHeaderItem
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodViewCardViewItem
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

class VodHistoryListFragment : BaseFragment<FragmentVodHistoryListBinding>() {
	companion object {
		const val GRID_HEADER_COUNT = 2
		const val GRID_ITEM_COUNT = 1
		fun newInstance(): VodHistoryListFragment {
			return VodHistoryListFragment()
		}
	}

	/**
	 * Scoped to the activity, so the data and sub-fragment navigation events are shared with the
	 * other VOD fragments.
	 */
	private val _activityViewModel by activityViewModels<VodViewModel>()
	private val _groupieAdapter: GroupieAdapter = GroupieAdapter()

	/**
	 * Holds the items last given to the adapter, in the same order. The span lookup indexes it by
	 * adapter position, so it must be rebuilt before every adapter update.
	 */
	private val _currentGroupieItems: ArrayList<Item<*>> = ArrayList()

	//groupie gridlayout 분간하기
	private val gridManagerSpanListener = object : GridLayoutManager.SpanSizeLookup() {
		// Headers return 2 and fill the whole row of the two-column grid, while cards return 1 so
		// two fit side by side. An out-of-range position is logged and treated as a card.
		override fun getSpanSize(position: Int): Int {
			try {
				val isHeaderLookUp: Boolean = _currentGroupieItems[position] is VodLikeViewHeaderItem
				return if (isHeaderLookUp) 2 else 1
			} catch (e: Exception) {
				Timber.e("groupie span size error : ${e.toString()}")
				return 1
			}
		}
	}
	/**
	 * Registered at field initialisation because result launchers must be registered before the
	 * fragment reaches STARTED.
	 */
	private val viewerActivityResultLauncher: ActivityResultLauncher<Intent> =
		registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { res ->
			if (res.resultCode == Activity.RESULT_OK) {
				//시청기록 update
				_activityViewModel.getVodLikeView(VodViewLikeRequest.HISTORY)
				// Reloading history and info makes updateVodCategoryData emit again, so
				// collectData redraws the list with the new viewing record.
				_activityViewModel.getVodInfo()

			}
		}

	override fun setBinding(layoutInflater: LayoutInflater): FragmentVodHistoryListBinding {
		return FragmentVodHistoryListBinding.inflate(layoutInflater)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.v("onViewCreated")
		initViews()
		setClickListener()
		collectData()
	}

	private fun initViews() {
		//레이아웃 매니저 설정
		GridLayoutManager(requireContext(), 2).run {
			// Two spans, matching the 2 and 1 returned by gridManagerSpanListener.
			binding.rvContentsList.layoutManager = this
			binding.rvContentsList.adapter = _groupieAdapter
			this.spanSizeLookup = gridManagerSpanListener
		}
	}

	private fun setClickListener() {
		binding.llEdit.setOnClickListener {
			CommonUtil.performHapticFeedbackTick()
			_activityViewModel.sendEventMoveVodSubFragment(VodSubFragmentEvent.MoveVodHistoryEditFragment())
		}
	}

	private fun collectData() = with(lifecycle) {
		// Collection runs only while the lifecycle is at least STARTED. Emissions arriving within
		// 300 ms of each other collapse into the last one.
		_activityViewModel.updateVodCategoryData
			.flowWithLifecycle(this)
			.debounce(300)
			.onEach { vodCategoryList ->
				Timber.d("카테고리 데이터 수신(시청기록 리스트) --> ${vodCategoryList.size}")
				// An empty list leaves the current screen untouched and does not switch to the
				// no-data view.
				if (vodCategoryList.isEmpty()) {
					// nothing...
				} else {
					//컨텐츠 업데이트
					updateUiCategory(vodCategoryList)
				}

			}
			.launchIn(lifecycleScope)
	}

	private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>) {
		// 전체 categoryCd 추출
		val contentsGroupedHistory = _activityViewModel.extractGroupedHistoryContent(totalContents)
		// The Triple holds a category key to contents map, the total watch time and the content
		// count.
		val categoryHashMap = contentsGroupedHistory.first
		val totalTime = contentsGroupedHistory.second
		val totalCount = contentsGroupedHistory.third
		// A zero count switches to the no-data layout and leaves the adapter holding its previous
		// items.
		if (totalCount != 0) {
			binding.nsvContents.visibility = View.VISIBLE
			binding.llNoData.visibility = View.GONE
			binding.tvTotalTime.text = VodUtil.getTotalRunTime(totalTime)
			//기존 컨텐츠 리스트 clear
			_currentGroupieItems.clear()
			//새롭게 받은 카테고리의 컨텐츠 리스트 등록
			for (contents in categoryHashMap.entries) {
				//카테고리 설정
				if (contents.key.isEmpty()) {
					//카테고리가 없는 컨텐츠
					_currentGroupieItems.add(VodLikeViewHeaderItem("not defined"))
				} else {
					// For example, category A with two contents and B with one gives [HeaderA,
					// CardA1, CardA2, HeaderB, CardB1]. The spans are 2,1,1,2,1, so the grid shows
					// a header, a row of two cards, another header, then one card.
					_currentGroupieItems.add(VodLikeViewHeaderItem(contents.key))
				}

				contents.value.forEach { vodContent ->
					_currentGroupieItems.add(VodViewCardViewItem(vodContent) { _, mediaContent ->
						//카드뷰 클릭 시 viewer로 이동
						startViewerActivity(mediaContent)
					})
				}
			}
			//그룹 데이터로 설정
			_groupieAdapter.update(_currentGroupieItems)
			// The logged size includes the header items, so it is larger than totalCount.
			Timber.v("items (헤더 포함 카운트) : ${_currentGroupieItems.size}")
		} else {
			binding.nsvContents.visibility = View.GONE
			binding.llNoData.visibility = View.VISIBLE
		}


	}

	/**
	 * vod 뷰어 액티비티 이동 (grid 카드 클릭 시)
	 *
	 */
	private fun startViewerActivity(item: VodInfoResponse.VodContent) {
		try {
			Timber.v("startViewerActivity : $item")
			//컨텐츠정보 선별
			val contents = _activityViewModel.getContents(item.categoryCd)
			Timber.v("startViewerActivity : $contents")
			//viewer 액티비티 오픈
			viewerActivityResultLauncher.launch(
				VodViewerActivity.newIntent(
					requireContext(),
					_activityViewModel.title,
					_activityViewModel.type,
					item,
					contents
				)
			)
		} catch (e: Exception) {
			// Any failure, such as requireContext on a detached fragment, is only logged, and the
			// viewer does not open.
			Timber.e(e)
		}
	}
}

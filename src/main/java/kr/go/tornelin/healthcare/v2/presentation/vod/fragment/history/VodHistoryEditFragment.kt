/*
 * Shows the user's VOD watch history as a two-column grid and lets them delete it one card at a
 * time or all at once. Category data comes from the shared VodViewModel flow and is rebuilt into a
 * list of category headers followed by content cards. Deletions go to the view model through
 * postVodView. For requests that wait for the server, a blocking progress dialog stays up until
 * the delete-event flow reports a result. Back, cancel and a successful delete-all all take the
 * same exit path, which reloads the data and asks the activity to show the history list.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.history

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Item

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toSnackBar
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentVodHistoryEditBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.vod.VodLikeViewDeleteEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodLikeViewHeaderItem
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodViewCardViewItem
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

import timber.log.Timber

class VodHistoryEditFragment : BaseFragment<FragmentVodHistoryEditBinding>() { // VOD 시청기록 삭제

	companion object {
		fun newInstance(): VodHistoryEditFragment {
			return VodHistoryEditFragment()
		}

		// 1컬럼 헤더(카테고리명) : groupie 그리드 span 사이즈 설정값
		const val GRID_HEADER_COUNT = 2
		const val GRID_ITEM_COUNT = 1
	}

	override fun setBinding(layoutInflater: LayoutInflater): FragmentVodHistoryEditBinding = FragmentVodHistoryEditBinding.inflate(layoutInflater)
	private lateinit var _groupieAdapter: GroupieAdapter
	/**
	 * Number of headers added in the last rebuild. Card removal never removes headers, so when the
	 * adapter's item count equals this value, every card is gone.
	 */
	private var _groupieHeaderCount = 0

	private val activityViewModel: VodViewModel by activityViewModels()
	/**
	 * Holds the headers and cards built by updateUiCategory and handed to the adapter in one
	 * update call.
	 */
	private val _currentGroupieItems = mutableListOf<Item<*>>()
	/**
	 * Holds the id and playing time of every card shown, and is sent as a whole by the delete-all
	 * dialog.
	 */
	private var _savedViewInfo = mutableListOf<VodViewRequest.VodViewInfo>()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		Timber.v("onViewCreated")
		// The callback is tied to this fragment's lifecycle and is also removed in onDestroyView.
		requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

		initViews()
		collectData()
	}

	/**
	 * This callback is enabled from creation, so while it is registered, back never pops normally
	 * and always runs the reload-and-return path.
	 */
	private val backPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			Timber.v("handleOnBackPressed")
			moveListFragmentAndRequestVodList()
		}
	}

	private fun moveListFragmentAndRequestVodList() { // 서브 목록 화면 하위 화면으로 이동 + VOD 전체 데이터 재요청
		// Both refresh requests are sent before the navigation event, whichever of the three exits
		// triggered it.
		activityViewModel.getVodInfo()
		activityViewModel.getVodLikeView(VodViewLikeRequest.HISTORY) // VOD 최근 시청 정보 요청
		activityViewModel.sendEventMoveVodSubFragment(VodSubFragmentEvent.MoveVodHistoryListFragment())
	}

	override fun onDestroyView() {
		super.onDestroyView()
		Timber.v("onDestroyView")
		backPressedCallback.remove()
	}

	private fun initViews() {
		// The lookup below fills this grid. With a header and three cards, the header fills one
		// row and the cards fill two columns, then one.
		val layoutManager = GridLayoutManager(requireContext(), 2)
		binding.rvContentsList.layoutManager = layoutManager
		_groupieAdapter = GroupieAdapter()
		binding.rvContentsList.adapter = _groupieAdapter
		layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
			override fun getSpanSize(position: Int): Int {
				val isHeader = try {
					// The adapter's current items are read, so removals are reflected; a position
					// outside them falls back to a single-column item instead of throwing.
					_groupieAdapter.getItem(position) is VodLikeViewHeaderItem
				} catch (e: Exception) {
					Timber.e("groupie span size error : $e")
					false
				}
				// 카테고리명이 있는 헤더는 그리드 2개를 합친 사이즈로, 그외 카테고리 컨텐츠는 그리드 1개의 사이즈
				return if (isHeader) GRID_HEADER_COUNT else GRID_ITEM_COUNT
			}
		}

		binding.tvAllCancel.setOnClickListener { // 시청기록 전체 삭제
			CommonUtil.performHapticFeedbackTick()
			showDialog()
		}

		binding.tvEditCancel.setOnClickListener {
			CommonUtil.performHapticFeedbackTick()
			moveListFragmentAndRequestVodList()
		}
	}

	private fun showDialog() { // 시청기록 전체 삭제 확인 다이얼로그
		// A dialog already registered under this tag means one is showing, so repeated taps do not
		// stack dialogs.
		if (childFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) {
			return
		}

		val message = getString(R.string.delete_all_history)
		val dialog = CommonTwoButtonDialog()
		dialog.setTitleId(R.string.delete_history_all)
		dialog.setMessageText(message)
		dialog.setOkListener(R.string.delete_all, CommonTwoButtonDialog.ButtonType.NegativePositive) {
			// Because this request waits for the server, the progress dialog stays until the
			// updateVodLikeEvent collector dismisses it.
			activityViewModel.postVodView("N", _savedViewInfo, waitServerResponse = true) // VOD 시청 정보 서버에 송신(시청기록 삭제 api)
			_progressDialog.show()
		}
		dialog.setCancelListener(R.string.no, CommonTwoButtonDialog.ButtonType.NegativePositive)
		dialog.showAllowingStateLoss(childFragmentManager, CommonTwoButtonDialog::class.java.name)
	}

	private fun collectData() {
		// flowWithLifecycle collects only while the fragment is at least STARTED, and collection
		// restarts when the fragment returns to that state.
		activityViewModel.updateVodCategoryData
			.flowWithLifecycle(lifecycle)
			.onEach { categories ->
				Timber.d("카테고리 데이터 수신(시청기록 편집) --> " + categories.size)
				// An empty emission is ignored, which leaves the current grid untouched.
				if (categories.isEmpty()) return@onEach

				updateUiCategory(categories)
			}
			.launchIn(lifecycleScope)

		activityViewModel.updateVodLikeEvent
			.flowWithLifecycle(lifecycle)
			.onEach { viewEvent ->
				Timber.d("updateVodLikeEvent : $viewEvent")

				// The dialog is dismissed for every event, whether it reports success or error.
				_progressDialog.dismiss()

				if (viewEvent is VodLikeViewDeleteEvent.DeleteVodLikeViewSuccess) {
					val message = getString(R.string.snack_bar_delete_all_history)
					message.toSnackBar(binding.rootView)
					moveListFragmentAndRequestVodList() // VOD 전체 데이터 재요청(시청 기록)
				} else if (viewEvent is VodLikeViewDeleteEvent.DeleteVodLikeViewError) {
					getString(R.string.please_wait_retry).showToast(requireActivity())
				}
			}.launchIn(lifecycleScope)
	}

	private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>) { // 카테고리 별 컨텐츠목록 구분 함수
		// Only the first component, the contents grouped by category name, is used here.
		val viewedHistoryData = activityViewModel.extractGroupedHistoryContent(totalContents)
		val groupedHistoryContents = viewedHistoryData.first

		// All three are reset before the rebuild, so repeated emissions do not add duplicate items
		// or duplicate delete entries.
		_groupieHeaderCount = 0
		_currentGroupieItems.clear()
		_savedViewInfo.clear()
		groupedHistoryContents.forEach { categoryPair ->
			val categoryName = categoryPair.key
			val contents = categoryPair.value
			_groupieHeaderCount = _groupieHeaderCount + 1 //그룹 카운트

			// A category with an empty name still gets a header, so its cards stay grouped.
			if (categoryName.isEmpty()) {
				_currentGroupieItems.add(VodLikeViewHeaderItem("not defined"))
			} else {
				_currentGroupieItems.add(VodLikeViewHeaderItem(categoryName))
			}

			contents.forEach { groupedHistoryItem ->
				_savedViewInfo.add(VodViewRequest.VodViewInfo(groupedHistoryItem.id, groupedHistoryItem.playingTime ?: ""))
				// The callback receives the card's current adapter position and its content, and
				// deletes that one entry.
				_currentGroupieItems.add(VodViewCardViewItem(groupedHistoryItem) { contentsPosition, content ->
					try {
						Timber.v("groupie items before remove : ${_groupieAdapter.itemCount}, $contentsPosition")
						_groupieAdapter.removeGroupAtAdapterPosition(contentsPosition)
						Timber.v("groupie remove : ${_groupieAdapter.itemCount}, $contentsPosition")
						_groupieAdapter.notifyItemRemoved(contentsPosition)
						Timber.v("$_groupieAdapter.")

						// Example: two headers and three cards make 5 items. Removing the last
						// card leaves 2, which equals the header count. That final deletion shows
						// progress and waits for the server; earlier deletions only show a
						// snackbar. Headers of emptied categories remain in the grid.
						if (_groupieAdapter.itemCount == _groupieHeaderCount) {
							_progressDialog.show()
							activityViewModel.postVodView("N", listOf(VodViewRequest.VodViewInfo(content.id, "")), waitServerResponse = true) // VOD 시청 정보 서버에 송신(시청기록 삭제 api)
						} else {
							getString(R.string.delete_history).toSnackBar(binding.rootView)
							activityViewModel.postVodView("N", listOf(VodViewRequest.VodViewInfo(content.id, ""))) // VOD 시청 정보 서버에 송신(시청기록 삭제 api)
						}

						// After the targeted removal notice, the whole list is redrawn as well.
						_groupieAdapter.notifyDataSetChanged()
						Timber.v("groupie notify : ${_groupieAdapter.itemCount}, $contentsPosition")
						Timber.v("groupie items after remove : ${_groupieAdapter.itemCount}, $contentsPosition")
					} catch (e: Exception) {
						// An exception is logged and swallowed. Depending on where it was thrown,
						// the server request may not have been sent.
						Timber.e(e)
					}
				})
			}
		}
		Timber.v("items (헤더 포함 카운트) : ${_currentGroupieItems.size}")
		_groupieAdapter.update(_currentGroupieItems)
	}

	/**
	 * The dialog is created on first use. Touches outside it and back do not close it, so it is
	 * dismissed only by code.
	 */
	private val _progressDialog: ProgressBasicDialog by lazy { // 로딩 다이얼로그
		val dialog = ProgressBasicDialog(requireActivity())
		dialog.setCanceledOnTouchOutside(false)
		dialog.setCancelable(false)
		dialog
	}



}

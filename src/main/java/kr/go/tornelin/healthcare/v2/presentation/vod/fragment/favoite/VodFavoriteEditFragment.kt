/*
 * Shows the user's favourite videos in a two-column grid, grouped under category headers, and lets
 * each card toggle its like state or cancel every favourite at once. All data comes from the
 * activity-scoped VodViewModel. Each category emission rebuilds currentGroupieItems and savedId in
 * updateUiCategory and pushes the list to the adapter. Like-result events close the progress
 * dialog and, on success, leave the screen. Back press, the edit-cancel button and a successful
 * delete all go through moveListFragmentAndRequestVodList.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.fragment.favoite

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
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toSnackBar
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentVodFavoriteEditBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.vod.VodLikeViewDeleteEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodSubFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.vod.VodViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodLikeCardViewItem
import kr.go.tornelin.healthcare.v2.presentation.vod.adapter.VodLikeViewHeaderItem
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import timber.log.Timber

class VodFavoriteEditFragment :
    BaseFragment<FragmentVodFavoriteEditBinding>() {

    private lateinit var groupieAdapter: GroupieAdapter
    private val activityViewModel by activityViewModels<VodViewModel>()
    /**
     * Mirrors what the adapter holds, so the span lookup can read the item at an adapter position;
     * it must be rebuilt and passed to groupieAdapter.update together.
     */
    private val currentGroupieItems = mutableListOf<Item<*>>()
    /**
     * Ids of every card in the latest category data, cleared and refilled on each rebuild; the
     * cancel-all action sends this whole list.
     */
    var savedId = mutableListOf<Int>()
    /**
     * Created lazily and made non-cancelable, so the user cannot dismiss it while a request runs;
     * the like-event collector closes it.
     */
    private val progressDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false); setCancelable(false)
        }
    }

    companion object {
        fun newInstance(): VodFavoriteEditFragment {
            return VodFavoriteEditFragment()
        }

        /**
         * The grid has GRID_HEADER_COUNT (2) spans, so a header fills a full row and each card
         * takes one span, giving two cards per row.
         */
        const val GRID_ITEM_COUNT = 1
        const val GRID_HEADER_COUNT = 2
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentVodFavoriteEditBinding {
        return FragmentVodFavoriteEditBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        // Registered with this fragment as owner and removed again in onDestroyView, so back
        // presses on this screen return to the favourite list.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, backPressedCallback
        )

        initViews()
        collectData()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Timber.v("onDestroyView")
        backPressedCallback.remove()
    }

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            moveListFragmentAndRequestVodList()
        }
    }

    // 초기 세팅 메서드
    private fun initViews() {
        val manager = GridLayoutManager(requireContext(), GRID_HEADER_COUNT)
        binding.rvContentsList.layoutManager = manager
        groupieAdapter = GroupieAdapter()
        binding.rvContentsList.adapter = groupieAdapter
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Example: items [header, card, card, card] give spans 2, 1, 1, 1, which is a
                // header row, a row of two cards, then one card. A position the list does not hold
                // is logged and falls back to one span.
                return try {
                    when (currentGroupieItems[position]) {
                        is VodLikeViewHeaderItem -> GRID_HEADER_COUNT
                        else -> GRID_ITEM_COUNT
                    }
                } catch (e: Exception) {
                    Timber.e("groupie span size error : $e")
                    GRID_ITEM_COUNT
                }
            }
        }

        binding.tvAllLikeCancel.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            // A dialog already shown under this tag means a repeated tap, so no second dialog
            // opens.
            if (childFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) return@setOnClickListener
            val dialog = CommonTwoButtonDialog()
            dialog.setTitleId(R.string.popup_cancel_all_favorite)
            dialog.setMessageText(SHCPApplication.getInstance().getString(R.string.favorite_delete_all_desc))
            dialog.setOkListener(
                R.string.cancel_all, CommonTwoButtonDialog.ButtonType.NegativePositive
            ) {
                // 즐겨찾기 전체 해제
                progressDialog.show()
                // Sends "N" for every id in savedId in a single request; the progress dialog shown
                // above is dismissed by the updateVodLikeEvent collector.
                activityViewModel.postVodLike(saveYn = "N", list = savedId, sendEvent = true)
            }
            dialog.setCancelListener(
                R.string.no, CommonTwoButtonDialog.ButtonType.NegativePositive
            )
            dialog.showAllowingStateLoss(childFragmentManager, CommonTwoButtonDialog::class.java.name)
        }
        binding.tvEditCancel.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            moveListFragmentAndRequestVodList()
        }
    }

    // 뷰모델 flow 데이터를 onEach 로 수집
    private fun collectData() {
        // flowWithLifecycle collects only while the view lifecycle is at least STARTED. An empty
        // emission is skipped, so the grid already shown is kept.
        activityViewModel.updateVodCategoryData.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { totalContents ->
            Timber.d("카테고리 데이터 수신(좋아요 편집) --> ${totalContents.size}")
            if (totalContents.isEmpty()){
                return@onEach
            }
            updateUiCategory(totalContents)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        activityViewModel.updateVodLikeEvent.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach { viewDeleteEvent ->
            Timber.v("updateVodLikeEvent : $viewDeleteEvent")
            // Dismissed for every event, including ones that fall into the empty else branch.
            progressDialog.dismiss()
            when (viewDeleteEvent) {
                is VodLikeViewDeleteEvent.DeleteVodLikeViewSuccess -> {
                    // On success the user gets a snackbar and then leaves for the list screen with
                    // freshly requested data.
                    getString(R.string.snack_bar_delete_favorite_success).toSnackBar(binding.rootView)
                    moveListFragmentAndRequestVodList()
                }

                is VodLikeViewDeleteEvent.DeleteVodLikeViewError -> {
                    getString(R.string.please_wait_retry).showToast(requireActivity())
                }

                else -> {}
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>) {
        val groupedCategoryContents = activityViewModel.extractGroupedFavoriteContent(totalContents)
        // Both lists are emptied first, so repeated emissions replace the grid instead of
        // appending duplicate headers and ids.
        savedId.clear()
        currentGroupieItems.clear()
        groupedCategoryContents.forEach { (category, contents) ->
            currentGroupieItems.add(VodLikeViewHeaderItem(category))
            contents.forEach { content ->
                savedId.add(content.id)
                currentGroupieItems.add(
                    VodLikeCardViewItem(
                        content, onClick = { position, item ->
                        // 좋아요 처리 ('Y': 좋아요 선택, 'N': 좋아요 선택 해제)
                        if (item.likeYn == "Y") {
                            // The flag is changed on the item itself, so notifyItemChanged redraws
                            // the card from the same object. "Y" becomes "N", and any other value
                            // becomes "Y".
                            item.likeYn = "N"
                            // 즐겨찾기 해제 메세지 전달
                            getString(R.string.snack_bar_favorite_cancel).toSnackBar(binding.rootView)
                        } else {
                            item.likeYn = "Y"
                            // 즐겨찾기 선택 메세지 전달
                            getString(R.string.snack_bar_favorite_select).toSnackBar(binding.rootView)
                        }
                        // 좋아요 처리 요청
                        activityViewModel.postVodLike(item.likeYn, listOf(item.id))
                        groupieAdapter.notifyItemChanged(position) // 좋아요 변경 시마다 리스트에 반영
                    })
                )
            }
        }
        Timber.v("items (헤더 포함 카운트) : ${currentGroupieItems.size}")
        // Hands the rebuilt list to the adapter, which keeps adapter positions in line with
        // currentGroupieItems for the span lookup.
        groupieAdapter.update(currentGroupieItems)
    }

    private fun moveListFragmentAndRequestVodList() {
        // Asks for fresh video info before switching sub-fragments, so the list screen receives
        // data that reflects the changes made here.
        activityViewModel.getVodInfo()
        activityViewModel.sendEventMoveVodSubFragment(
            VodSubFragmentEvent.MoveVodFavoriteListFragment()
        )
    }
}

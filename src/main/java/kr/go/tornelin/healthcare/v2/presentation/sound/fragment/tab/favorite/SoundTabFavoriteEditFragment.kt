/*
 * Lets the user edit the favorite sound list in a grid, where tapping an item flips its like state
 * and posts that change through the activity-scoped SoundViewModel. Category data collected from
 * the ViewModel refills the grid and the savedId list, and the cancel-all dialog posts "N" for
 * every id in savedId. Like-delete events close the progress dialog and, on success, leave the
 * edit screen. Back press, the edit-cancel button and a successful delete all go through
 * moveListFragmentAndRequestMusicList.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabFavoriteEditBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.sound.ContentsType
import kr.go.tornelin.healthcare.v2.presentation.sound.MusicLikeViewDeleteEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundGridAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog

import timber.log.Timber

class SoundTabFavoriteEditFragment: BaseFragment<FragmentSoundTabFavoriteEditBinding>() {

    companion object{
        fun newInstance(): SoundTabFavoriteEditFragment = SoundTabFavoriteEditFragment()
    }

    /**
     * Scoped to the activity, so this fragment shares its data flows and navigation events with
     * the other sound tab fragments.
     */
    private val activityViewModel: SoundViewModel by activityViewModels()

    /**
     * Holds the ids of the favorites currently listed. Each non-empty category update replaces the
     * whole list, and it stays empty until data arrives.
     */
    private val savedId = mutableListOf<Int>()

    /**
     * Lazy, so requireActivity is only reached on first use. Neither back nor an outside touch
     * closes it, so it stays until an updateMusicLikeEvent dismisses it.
     */
    private val progressDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabFavoriteEditBinding {
        return FragmentSoundTabFavoriteEditBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // This fragment is passed as the lifecycle owner, and the callback is also removed
        // explicitly in onDestroyView.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            backPressedCallback
        )
        initViews()
        collectData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
        backPressedCallback.remove()
    }

    private fun initViews(){
        // The click flips likeYn in place, and any value other than "Y" becomes "Y". Because the
        // list is not resubmitted, notifyItemChanged(index) is what redraws the row.
        binding.rvContents.adapter = SoundGridAdapter(
            onClick = { index, item ->
                if(item.likeYn == "Y"){
                    item.likeYn = "N"
                    KotlinExtensions.toSnackBar(getString(R.string.snack_bar_favorite_cancel), binding.rootView)
                }else{
                    item.likeYn = "Y"
                    KotlinExtensions.toSnackBar(getString(R.string.snack_bar_favorite_select), binding.rootView)
                }

                activityViewModel.postMusicLike(item.likeYn, listOf(item.id))

                (binding.rvContents.adapter as? SoundGridAdapter)?.notifyItemChanged(index)
            }
        )

        binding.tvAllLikeCancel.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()

            // The tag lookup stops a quick second tap from stacking another confirm dialog.
            if (childFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) return@setOnClickListener

            val cancelDialog = CommonTwoButtonDialog()
            cancelDialog.setTitleId(R.string.popup_cancel_all_favorite)
            cancelDialog.setMessageText(SHCPApplication.instance.getString(R.string.favorite_delete_all_desc))
            cancelDialog.setOkListener(R.string.cancel_all, CommonTwoButtonDialog.ButtonType.NegativePositive) {
                // The progress dialog is shown before the post and closed when the next
                // updateMusicLikeEvent is collected.
                progressDialog.show()
                // '저장 전체 해제'는 savedId 를 List 로 보냅니다.
                activityViewModel.postMusicLike("N", savedId, true)
            }
            cancelDialog.setCancelListener(R.string.no, CommonTwoButtonDialog.ButtonType.NegativePositive)
            cancelDialog.showAllowingStateLoss(
                childFragmentManager,
                CommonTwoButtonDialog::class.java.name
            )
        }

        binding.tvEditCancel.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            moveListFragmentAndRequestMusicList()
        }
    }

    private fun collectData(){
        // flowWithLifecycle collects only while the lifecycle is at least STARTED, and it restarts
        // collection when the lifecycle returns to that state.
        activityViewModel.updateVodCategoryData
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.d("카테고리 데이터 수신(좋아요 편집) --> ${it.size}")
                // An empty list is ignored, so the grid and savedId keep their previous contents.
                if(it.isEmpty()) return@onEach

                updateUiCategory(it)
            }.launchIn(lifecycleScope)

        activityViewModel.updateMusicLikeEvent
            .flowWithLifecycle(lifecycle)
            .onEach {
                Timber.v("updateMusicLikeEvent : $it")
                // Dismissed for every event, including ones matched by the else branch, so the
                // dialog never outlives a response.
                progressDialog.dismiss()
                when (it) {
                    is MusicLikeViewDeleteEvent.DeleteMusicLikeViewSuccess -> {
                        KotlinExtensions.toSnackBar(
                            getString(R.string.snack_bar_delete_favorite_success),
                            binding.rootView
                        )
                        // After a successful delete-all, the screen goes back to the favorite list
                        // and music info is fetched again.
                        moveListFragmentAndRequestMusicList()
                    }

                    is MusicLikeViewDeleteEvent.DeleteMusicLikeViewError -> {
                        getString(R.string.please_wait_retry).showToast(requireActivity())
                    }

                    else -> {}
                }
            }.launchIn(lifecycleScope)
    }

    private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>){
        // Only the first part of the pair returned by extractContent is used.
        val (contentList, _) = activityViewModel.extractContent(
            ContentsType.FAVORITE,
            totalContents
        )

        // 전체 저장 해제를 위한 저장된 id 정보
        savedId.clear()
        // For example, favorites with ids 3 and 7 leave savedId as [3, 7].
        savedId.addAll(contentList.map { it.id })

        (binding.rvContents.adapter as? SoundGridAdapter)?.submitList(contentList)
    }

    /**
     * Enabled from construction, so while registered it takes every back press instead of the
     * default back navigation.
     */
    private val backPressedCallback = object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            moveListFragmentAndRequestMusicList()
        }
    }

    private fun moveListFragmentAndRequestMusicList(){
        // Music info is requested before the navigation event is sent.
        activityViewModel.getMusicInfo()
        activityViewModel.sendEventNaviTabFragmentEvent(NaviTabFragmentEvent.MoveSoundFavoriteListFragment())
    }

}

/*
 * Lets the user delete entries from the sound play history, one row at a time or all at once, and
 * then returns to the history list screen. Category data comes from the activity-scoped
 * SoundViewModel, and the HISTORY contents are extracted from it. Those contents are shown in a
 * SoundDeleteAdapter and mirrored as VodViewInfo entries for the delete-all request. Every
 * deletion goes out through postMusicView with saveYn "N". When waitServerResponse is set, a
 * non-cancelable progress dialog stays up until updateMusicLikeEvent reports a result. Back press,
 * the cancel button and a successful delete-all all call moveListFragmentAndRequestMusicList,
 * which reloads music info and sends a tab navigation event.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment.tab.history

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
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toSnackBar
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentSoundTabHistoryEditBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.sound.ContentsType
import kr.go.tornelin.healthcare.v2.presentation.sound.MusicLikeViewDeleteEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.NaviTabFragmentEvent
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundDeleteAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import kr.go.tornelin.healthcare.v2.util.dialog.CommonTwoButtonDialog
import timber.log.Timber

class SoundTabHistoryEditFragment : BaseFragment<FragmentSoundTabHistoryEditBinding>() {

    private val activityViewModel: SoundViewModel by activityViewModels()

    /**
     * Rebuilt on every non-empty category update, so the delete-all request matches the rows last
     * submitted to the adapter; rows removed one at a time stay here until the next update.
     */
    private val _savedViewInfo = mutableListOf<VodViewRequest.VodViewInfo>()
    /**
     * Created on first use, so requireActivity is only called once the fragment is attached; it
     * cannot be dismissed by touch or back, and only the dismiss in collectEvent closes it.
     */
    private val _progressDialog: ProgressBasicDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundTabHistoryEditBinding {
        return FragmentSoundTabHistoryEditBinding.inflate(layoutInflater)
    }

    /**
     * Enabled from creation and registered in onViewCreated with this fragment as lifecycle owner,
     * then removed in onDestroyView.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            // 뒤로가기 시 음악 목록 프래그먼트로 이동하고 음악 정보 재요청
            moveListFragmentAndRequestMusicList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")
        //  BackPress 처리
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        initViews()
        collectEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
        backPressedCallback.remove()
    }

    /** Views */
    private fun initViews() {
        // The callback gets the removed item and the adapter's list; the list is mutated and
        // resubmitted before the server call, so the row disappears without waiting for a reply.
        binding.rvContents.adapter = SoundDeleteAdapter(true) { deleted, data ->
            (binding.rvContents.adapter as? SoundDeleteAdapter)?.apply {
                try {
                    Timber.v("itemCount : $itemCount, remove item : $deleted")
                    data.remove(deleted)
                    submitList(data)
                    // Removing the last row is handled like "delete all": waitServerResponse is set
                    // and the progress dialog waits for the result event, whose success returns to
                    // the list fragment.
                    if (data.isEmpty()) {
                        _progressDialog.show()
                        activityViewModel.postMusicView(
                            saveYn = "N",
                            info = listOf(VodViewRequest.VodViewInfo(deleted.id, "")),
                            waitServerResponse = true,
                        )
                    } else {
                        // Other single-row deletions pass no waitServerResponse flag; the snackbar
                        // confirms right away and no progress dialog is shown.
                        getString(R.string.delete_history).toSnackBar(binding.rootView)
                        activityViewModel.postMusicView(
                            saveYn = "N",
                            info = listOf(VodViewRequest.VodViewInfo(deleted.id, "")),
                        )
                    }
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        binding.tvRemoveAll.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            showDialog()
        }
        binding.tvEditCancel.setOnClickListener {
            CommonUtil.performHapticFeedbackTick()
            moveListFragmentAndRequestMusicList()
        }
    }

    /** Dialog */
    // 재생 기록 전체삭제를 묻는 Dialog
    private fun showDialog() {
        // 중복으로 쌓이지 않도록 리턴
        if (childFragmentManager.findFragmentByTag(CommonTwoButtonDialog::class.java.name) != null) {
            return
        }
        val title = R.string.delete_history_all
        val contents = getString(R.string.delete_all_history)
        val dialogFragment = CommonTwoButtonDialog().apply {
            setTitleId(title)
            setMessageText(contents)
            // Sends every id in _savedViewInfo with its captured playing time in one request, then
            // blocks the screen until the result event arrives.
            setOkListener(R.string.delete_all, CommonTwoButtonDialog.ButtonType.NegativePositive) {
                activityViewModel.postMusicView(
                    saveYn = "N",
                    info = _savedViewInfo,
                    waitServerResponse = true,
                )
                _progressDialog.show()
            }
            setCancelListener(R.string.no, CommonTwoButtonDialog.ButtonType.NegativePositive)
        }
        // The tag here is the one checked at the top of this method; showAllowingStateLoss also
        // lets the dialog be shown after state has been saved.
        dialogFragment.showAllowingStateLoss(childFragmentManager, CommonTwoButtonDialog::class.java.name)
    }

    private fun collectEvent() {
        // flowWithLifecycle pauses collection while the fragment is below STARTED. Empty lists are
        // skipped so the rows already shown are not cleared.
        activityViewModel.updateVodCategoryData.flowWithLifecycle(lifecycle).onEach {
            Timber.d("카테고리 데이터 수신(시청기록 편집) --> ${it.size}")
            if (it.isEmpty()) return@onEach
            updateUiCategory(it)
        }.launchIn(lifecycleScope)
        // Each event dismisses the progress dialog first, including events that fall into the else
        // branch.
        activityViewModel.updateMusicLikeEvent.flowWithLifecycle(lifecycle).onEach {
            Timber.d("updateMusicLikeEvent : $it")
            _progressDialog.dismiss()
            when (it) {
                is MusicLikeViewDeleteEvent.DeleteMusicLikeViewSuccess -> {
                    getString(R.string.snack_bar_delete_all_history).toSnackBar(binding.rootView)
                    moveListFragmentAndRequestMusicList()
                }
                is MusicLikeViewDeleteEvent.DeleteMusicLikeViewError -> {
                    getString(R.string.please_wait_retry).showToast(requireActivity())
                }
                else -> Unit
            }
        }.launchIn(lifecycleScope)
    }

    private fun updateUiCategory(totalContents: List<VodInfoResponse.VodCategory>) {
        // Only the first element of the extracted pair is used; a null playingTime becomes an
        // empty string in the saved request info.
        val historyList = activityViewModel.extractContent(ContentsType.HISTORY, totalContents).first
        _savedViewInfo.let {
            it.clear()
            it.addAll(historyList.map { vodContent -> VodViewRequest.VodViewInfo(vodContent.id, vodContent.playingTime ?: "") })
        }
        (binding.rvContents.adapter as? SoundDeleteAdapter)?.submitList(historyList)
    }

    private fun moveListFragmentAndRequestMusicList() {
        // Music info is re-requested before the navigation event is sent.
        activityViewModel.getMusicInfo()
        activityViewModel.sendEventNaviTabFragmentEvent(NaviTabFragmentEvent.MoveSoundHistoryListFragment())
    }

    companion object {
        /**
         * Takes no arguments; everything the fragment shows comes from the activity's view model.
         */
        fun newInstance() = SoundTabHistoryEditFragment()
    }
}

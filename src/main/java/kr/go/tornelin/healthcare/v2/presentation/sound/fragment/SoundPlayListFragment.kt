/*
 * Shows the sound play list inside SoundActivity, rebuilt from state in the activity-scoped
 * SoundViewModel. Category data and next-sound events are collected from view model flows, and
 * each one runs updateUiCategory. That method matches the queued play ids against every album's
 * contents, marks the playing entry and submits the result to the adapter. Taps play an entry and
 * swipe-style removals go back to the view model. Back presses, an emptied list and removing the
 * last entry all go through dismiss, which fixes the activity app bar by checking the back stack
 * before popping it.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import kr.go.tornelin.healthcare.common.util.KotlinExtensions
import kr.go.tornelin.healthcare.databinding.FragmentSoundPlayListBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundActivity
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundPlayListAdapter
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodCategory
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent

import timber.log.Timber

class SoundPlayListFragment :
    BaseFragment<FragmentSoundPlayListBinding>() {

    /**
     * Shared with the activity and its other fragments, so the play id, play list and
     * lastSoundData read here are the same state the player and album screens use.
     */
    private val activityViewModel: SoundViewModel by activityViewModels()

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundPlayListBinding {
        return FragmentSoundPlayListBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()

        Timber.v("onResume")

        (requireActivity() as? SoundActivity)?.appBarBinding?.tvTitle?.text = "재생목록"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Timber.v("onViewCreated")

        // When the album screen sits directly below, the app bar leaves album styling while this
        // list shows; dismiss switches it back.
        if (isBackStackIsAlbumFragment()) {
            (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(false)
        }

        // Bound to this fragment's lifecycle, so the callback only gets back presses while the
        // fragment is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)

        // A paused player sends pause = true; otherwise the first argument is passed as true.
        if (activityViewModel.isPause())
            activityViewModel.sendMiniPlayerController(pause = true)
        else
            activityViewModel.sendMiniPlayerController(true)

        initViews()
        collectEvent()
    }

    /**
     * Checks the entry second from the top of the back stack, the one below this list's entry when
     * this list is on top. For names [Main, SoundAlbumFragment, PlayList] the count is 3, so index
     * 1 is read and the result is true. With fewer than two entries it returns false, and the loop
     * only logs.
     */
    private fun isBackStackIsAlbumFragment() : Boolean {
        val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : $backStackEntryCount")
        for (index in backStackEntryCount-1 downTo 0) {
            val backStackEntry: FragmentManager.BackStackEntry =
                requireActivity().supportFragmentManager.getBackStackEntryAt(index)
            Timber.v("[$index] : ${backStackEntry.name}")
        }

        if (backStackEntryCount >= 2) {
            val backStackEntry: FragmentManager.BackStackEntry =
                requireActivity().supportFragmentManager.getBackStackEntryAt(backStackEntryCount - 2)
            if (backStackEntry.name == "SoundAlbumFragment") {
                return true
            }
        }

        return false
    }

    /**
     * The counter i starts at the top entry, so i == 1 reads index count - 2, the same entry
     * isBackStackIsAlbumFragment reads, here matched against "SoundPlayerFragment". A count of 1
     * never reaches i == 1 and returns false.
     */
    private fun isBackStackIsPlayerFragment() : Boolean {
        val backStackEntryCount = requireActivity().supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : $backStackEntryCount")
        var i = 0
        for (index in backStackEntryCount-1 downTo 0) {
            val backStackEntry: FragmentManager.BackStackEntry =
                requireActivity().supportFragmentManager.getBackStackEntryAt(index)
            Timber.v("[$index] : ${backStackEntry.name}")
            if (i == 1) {
                if (backStackEntry.name == "SoundPlayerFragment") {
                    return true
                }
            }
            i++
        }

        return false
    }

    /**
     * Enabled from creation, so while registered every back press runs dismiss instead of the
     * default handling.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            dismiss()
        }
    }

    /**
     * PlayListFragment 종료.
     */
    private fun dismiss() {
        // The back stack checks run before popBackStack, while this list is still the top entry. A
        // count of exactly 1 means only this list's entry is left, so the title falls back to the
        // last sound's title, or empty if there is none. An exception, such as requireActivity on
        // a detached fragment, is logged and not rethrown.
        try {
            Timber.e("dismiss")
            if (isBackStackIsPlayerFragment()) {
                activityViewModel.sendMiniPlayerController(next = true)
                (requireActivity() as? SoundActivity)?.appBarBinding?.tvTitle?.text = "음악재생"
            }

            if (isBackStackIsAlbumFragment()) {
                (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(true)
                (requireActivity() as? SoundActivity)?.appBarBinding?.tvTitle?.text =
                    activityViewModel.lastSoundData?.contentsTitle ?: ""
            }

            if (requireActivity().supportFragmentManager.backStackEntryCount == 1) {
                val title = activityViewModel.lastSoundData?.contentsTitle ?: ""
                (requireActivity() as? SoundActivity)?.appBarBinding?.tvTitle?.text = title
            }

            requireActivity().supportFragmentManager.popBackStack()

            // After the pop is queued, the current content is sent again with 0L as the second
            // argument.
            activityViewModel.getContent(activityViewModel.getPlayId())?.let { content ->
                activityViewModel.sendEventContent(content, 0L)
            }

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        Timber.v("onDestroyView")

        // Removed with the view, because onViewCreated registers the same callback object again
        // when a new view is made.
        backPressedCallback.remove()
    }

    private fun initViews() {

        // Tap handler: starts the tapped content alone, then updates playingFlag on the shared
        // list objects. Clearing comes before setting, so a tapped entry that was already playing
        // ends up true. Example: playing at 2 and tap 4, so index 2 is cleared and index 4 is set,
        // and each is redrawn.
        binding.rvContents.adapter = SoundPlayListAdapter({ position, content, playList ->
            Timber.v("onClick : $position")
            activityViewModel.sendEventContent(content)

            activityViewModel.playHealingSound(listOf(content.id), false)

            // for update 'playingFlag'
            playList.forEachIndexed { index, vodContent ->
                if (vodContent.playingFlag) {
                    vodContent.playingFlag = false
                    (binding.rvContents.adapter as? SoundPlayListAdapter)?.notifyItemChanged(index)
                }
                if (index == position) {
                    vodContent.playingFlag = true
                    (binding.rvContents.adapter as? SoundPlayListAdapter)?.notifyItemChanged(index)
                }
            }

        }, { content, playList ->

            if (content.id == activityViewModel.getPlayId()) {
                // The playing entry can't be removed; the snackbar shows and the list is left as
                // it was.
                KotlinExtensions.toSnackBar("재생중인 음악은 삭제할 수 없어요", binding.rootView)
                return@SoundPlayListAdapter
            }

            // Removed from both the view model's list and the adapter's backing list, then
            // submitted as a copy so the adapter gets a new list instance.
            activityViewModel.removePlayList(content.id)
            playList.remove(content)

            (binding.rvContents.adapter as? SoundPlayListAdapter)?.submitList(playList.toList());

            // Removing the last entry closes the screen.
            if (playList.isEmpty()) {
                KotlinExtensions.toSnackBar("재생목록이 없어요", binding.rootView)
                dismiss()
            }
        })
    }

    private fun collectEvent() {

        // flowWithLifecycle collects only while the view lifecycle is at least started and starts
        // again on return. Empty category lists are skipped.
        activityViewModel.updateVodCategoryData
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach {
                Timber.d("카테고리 데이터 수신(재생목록 화면) --> ${it.size}")
                if (it.isEmpty()) {
                    return@onEach
                }

                updateUiCategory(it)

            }.launchIn(viewLifecycleOwner.lifecycleScope)

        // A next-sound event rebuilds the list from lastSoundData's categories, and does nothing
        // when it or its category list is null.
        activityViewModel.updateNextSound
            .flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .onEach {
                Timber.v("updateNextSound")
                val lastSoundData = activityViewModel.lastSoundData
                if (lastSoundData != null) {
                    lastSoundData.categoryList?.apply {
                        updateUiCategory(this)
                    }
                }

            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Flattens every album's contents, then keeps the play id order: each id takes the first
     * content with that id, and ids with no match are dropped. position holds the index in the id
     * list of the playing id, and stays 0 if none matches.
     */
    private fun updateUiCategory(listCategory: List<VodCategory>) {
        val listVod: ArrayList<VodContent> = ArrayList()
        listCategory.forEach { vodCategory ->
            vodCategory.albumList?.forEach { vodAlbum ->
                listVod.addAll(vodAlbum.contents)
            }
        }

        Timber.v("updateUiCategory : ${listVod.size}")

        val list = activityViewModel.getPlayList()
        Timber.v(" • play list : $list")

        val playId = activityViewModel.getPlayId()

        val playContents:ArrayList<VodContent> = ArrayList()
        var position = 0
        list.forEachIndexed { index, id ->
            val content = listVod.find { vod ->
                vod.id == id
            }

            if (content != null) {
                if (playId == content.id) {
                    content.playingFlag = true
                    position = index
                } else {
                    content.playingFlag = false
                }

                playContents.add(content)

                Timber.v(" • $content")
            }
        }

        playContents.forEach {
            Timber.v("••• ${it.albumTitle}, ${it.playingFlag}")
        }

        // No matching contents means there is nothing to show, so the screen closes.
        if (playContents.isEmpty()) {
            KotlinExtensions.toSnackBar("재생목록이 없어요", binding.rootView)
            dismiss()
            return
        }

        // The current content is sent again before the list is submitted.
        activityViewModel.getContent(activityViewModel.getPlayId())?.let { content ->
            activityViewModel.sendEventContent(content)
        }

        (binding.rvContents.adapter as? SoundPlayListAdapter)?.submitList(playContents.toList());
        (binding.rvContents.adapter as? SoundPlayListAdapter)?.notifyDataSetChanged()

        // Waits 200 ms after submitting, then scrolls to the playing entry. The job runs in the
        // view's lifecycle scope and is cancelled along with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(200)
            (binding.rvContents.layoutManager as LinearLayoutManager)
                .smoothScrollToPosition(binding.rvContents, null, position)
        }
    }

    companion object {
        /**
         * Takes no arguments, because all state comes from the shared view model.
         */
        fun newInstance() =
            SoundPlayListFragment()
    }
}

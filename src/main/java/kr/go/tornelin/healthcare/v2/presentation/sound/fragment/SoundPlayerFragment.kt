/*
 * Shows one VodContent from the fragment arguments as a full-screen sound player and forwards
 * play, pause, seek, next, previous, shuffle, repeat and like actions to the SoundViewModel it
 * shares with the hosting activity. onViewCreated reads the argument, hides the mini player,
 * registers the back callback and fills the views. It then subscribes to three view-model flows,
 * which push seek position, content changes and play/pause state back into the views. Closing
 * always goes through dismiss, which sets the app bar title from the fragment that sits beneath
 * this one on the back stack, pops this fragment, and restores the mini player after a delay.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment

import android.os.Build
import android.os.Bundle
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.base.SHCPApplication
import kr.go.tornelin.healthcare.common.util.KotlinExtensions.toSnackBar
import kr.go.tornelin.healthcare.databinding.FragmentSoundPlayerBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.getParcelableExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.sound.MiniPlayerController
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundActivity
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import kr.go.tornelin.healthcare.v2.util.CommonUtil
import timber.log.Timber

/**
 * 사운드 플레이어 화면
 *
 */
class SoundPlayerFragment : BaseFragment<FragmentSoundPlayerBinding>() {
    /** [SoundActivity] 와 공유 */
    private val activityViewModel by activityViewModels<SoundViewModel>()

    /**
     * Content currently shown. It is set from the arguments, replaced on each updateEventContent
     * emission, and its likeYn is changed in place by the like handler.
     */
    private var _content: VodInfoResponse.VodContent? = null
    /**
     * Seek target chosen by the user during a drag, in the same units as seekbar.max
     * (content.videoTime); it is read only in onStopTrackingTouch.
     */
    private var _progress = 0

    override fun setBinding(layoutInflater: LayoutInflater): FragmentSoundPlayerBinding {
        return FragmentSoundPlayerBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
        (requireActivity() as? SoundActivity)?.apply {
            appBarBinding?.apply {
                tvTitle.text = "음악재생"
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // Shared-element enter animation uses the platform move transition.
        sharedElementEnterTransition =
            TransitionInflater.from(requireActivity()).inflateTransition(android.R.transition.move)

        // When the album fragment sits directly beneath, the activity's album app bar state is
        // switched with false here, and dismiss switches it back with true.
        if (isBackStackIsAlbumFragment()) {
            (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(false)
        }

        // 미니플레이어 숨김
        activityViewModel.sendMiniPlayerController(next = true)

        // 백키 이동
        requireActivity().onBackPressedDispatcher.addCallback(
            this, backPressedCallback
        )

        // valid check
        _content = arguments?.getParcelableExtraOrNull(EXTRA_CONTENT, VodInfoResponse.VodContent::class.java)
        // A missing argument, as with the no-arg newInstance(), shows a toast and closes through
        // dismiss; the return keeps initViews from running on null.
        if (_content == null) {
            getString(R.string.please_wait_retry).showToast(SHCPApplication.instance)
            dismiss()
            return
        }

        // The non-null assertion holds because the null check above returned early.
        initViews(_content!!)

        // [SoundActivity] 현재 음원 콘텐츠 전달
        activityViewModel.sendEventContent(_content!!)

        // Only the playing case is set here; otherwise the layout's initial visibility stays until
        // updateEventPlayerController emits.
        if (activityViewModel.isPlaying()) {
            binding.ivPlay.visibility = View.INVISIBLE
            binding.ivPause.visibility = View.VISIBLE
        }

        // Listeners and collectors are attached only after valid content exists, which is why
        // later handlers can use _content!!.
        setOnClickListener()
        collectEvent()
    }

    private fun setOnClickListener() {
        binding.llLike.setOnClickListener {
            _content?.apply {
                CommonUtil.performHapticFeedback()

                //UI공유
                if (likeYn == "Y") {
                    likeYn = "N"
                    updateUiFavorite(likeYn, likeCount)
                } else {
                    likeYn = "Y"
                    updateUiFavorite(likeYn, likeCount + 1)
                }

                //API
                activityViewModel.postMusicLike(likeYn, listOf(id))
            }
        }
        binding.ivPlay.setOnClickListener {
            if (_content == null) return@setOnClickListener

            CommonUtil.performHapticFeedback()

            // Playback starts from the seekbar's current position, so a position dragged while
            // paused is kept.
            activityViewModel.startMediaPlayer(current = binding.seekbar.progress, firstStart = true)
        }
        binding.ivPause.setOnClickListener {
            if(_content == null) return@setOnClickListener

            CommonUtil.performHapticFeedback()

            activityViewModel.pauseMediaPlayer()
        }
        binding.ivPrevious.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // The callback gets false when there is no previous sound, which shows the snackbar.
            activityViewModel.previousMediaPlayer {
                if (!it) {
                    "이전 사운드가 없습니다.".toSnackBar(binding.root)
                }
            }
        }
        binding.ivNext.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // Unlike the previous handler, this callback takes no flag, so every invocation shows
            // the last-sound snackbar.
            activityViewModel.nextMediaPlayer {
                // 끝까지 도달시 NextBtn Callback
                getString(R.string.snack_bar_last_sound).toSnackBar(binding.root)
            }
        }
        binding.ivShuffle.setOnClickListener {
            CommonUtil.performHapticFeedback()
            // setShuffle returns the new shuffle state, and the icon follows it.
            if (activityViewModel.setShuffle()) {
                binding.ivShuffle.setImageResource(R.drawable.ic_shuffle_enable)
            } else {
                binding.ivShuffle.setImageResource(R.drawable.ic_shuffle_disable)
            }
            // [SoundActivity] 현재 음원 콘텐츠 전달
            activityViewModel.sendEventContent(_content!!)
        }
        binding.ivRepeat.setOnClickListener {
            CommonUtil.performHapticFeedback()
            if (activityViewModel.setRepeatMediaPlayer()) {
                binding.ivRepeat.setImageResource(R.drawable.ic_repeat_enable)
            } else {
                binding.ivRepeat.setImageResource(R.drawable.ic_repeat_disable)
            }
            // [SoundActivity] 현재 음원 콘텐츠 전달
            activityViewModel.sendEventContent(_content!!)
        }

        binding.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // Records the start position, so a touch that doesn't move seeks back to the same
            // spot.
            override fun onStartTrackingTouch(seekBar: SeekBar) {
                _progress = seekBar.progress
            }

            override fun onProgressChanged(
                seekBar: SeekBar, progress: Int, fromUser: Boolean
            ) {
                // Only user drags update the target. Programmatic setProgress calls from
                // updateEventSeekbar during a drag don't overwrite it.
                if (fromUser) {
                    _progress = progress
                }
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Seeks to the last user-set value. If the thumb was touched without moving, this
                // is the position it had when the touch began.
                activityViewModel.seekMediaPlayer(_progress)
                // The seekbar and run time are updated at once, without waiting for the next
                // playback emission.
                updateUiProgress(_progress)
            }
        })
    }

    /**
     * 현재 백스택에 [SoundAlbumFragment] 가 있으면 True 리턴
     */
    private fun isBackStackIsAlbumFragment(): Boolean {
        // Read at call time; dismiss relies on this running before popBackStack.
        val count = requireActivity().supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : ${count}")

        // Logging only, listing entries from top to bottom.
        for (i in count - 1 downTo 0) {
            Timber.v("[${i}] : ${requireActivity().supportFragmentManager.getBackStackEntryAt(i).name}")
        }

        // Entry count-2 is the one just below the top, which is taken to be this fragment. With
        // [SoundAlbumFragment, SoundPlayerFragment], count 2 checks index 0 and returns true; with
        // count 1 nothing is below, so it returns false.
        if (count >= 2) {
            requireActivity().supportFragmentManager.getBackStackEntryAt(count - 2).run {
                // 현재 Fragment 가 pop(X), 다음 index fragment 가 백스택된 후
                return if (name == "SoundAlbumFragment") {
                    true
                } else {
                    false
                }
            }
        }

        return false
    }

    /**
     * 현재 백스택에 [SoundPlayListFragment] 가 있으면 True 리턴
     */
    private fun isBackStackIsPlayListFragment(): Boolean {
        // Same check as isBackStackIsAlbumFragment, but for the playlist entry name.
        val count = requireActivity().supportFragmentManager.backStackEntryCount
        Timber.v("supported backStackEntryCount : ${count}")

        for (i in count - 1 downTo 0) {
            Timber.v("[${i}] : ${requireActivity().supportFragmentManager.getBackStackEntryAt(i).name}")
        }

        if (count >= 2) {
            requireActivity().supportFragmentManager.getBackStackEntryAt(count - 2).run {
                // 현재 Fragment 가 pop(X), 다음 index fragment 가 백스택된 후
                return if (name == "SoundPlayListFragment") {
                    true
                } else {
                    false
                }
            }
        }

        return false
    }

    /**
     * 플레이어 화면을 닫고 앱바 타이틀과 미니플레이어를 복원합니다.
     */
    private fun dismiss() {

        // The title checks run before popBackStack, while this fragment is still on top. When
        // several checks match, the later one wins.
        try {
            //IMPORTANT: 백스택에 추가된 순서에 따라서 아래코드 순서가 중요함
            if (isBackStackIsPlayListFragment()) {
                (requireActivity() as? SoundActivity)?.apply {
                    appBarBinding?.apply {
                        tvTitle.text = "재생목록"
                    }
                }
            }

            // Passing true restores the album app bar state that onViewCreated switched with
            // false.
            if (isBackStackIsAlbumFragment()) {
                Timber.i("백스택에는 앨범")
                (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(true)
                (requireActivity() as? SoundActivity)?.apply {
                    appBarBinding?.apply {
                        tvTitle.text = activityViewModel.lastSoundData?.contentsTitle ?: ""
                    }
                }
            }

            // A count of 1 means only this fragment's entry exists, so nothing stays on the stack
            // after the pop and the title falls back to the last sound's title.
            if (requireActivity().supportFragmentManager.backStackEntryCount == 1) {
                (requireActivity() as? SoundActivity)?.apply {
                    appBarBinding?.apply {
                        tvTitle.text = activityViewModel.lastSoundData?.contentsTitle ?: ""
                    }
                }
            }

            // FragmentManager pops asynchronously, so the mini player messages below are sent
            // before the stack actually changes; that is one reason for their delays.
            requireActivity().supportFragmentManager.popBackStack()

            // The mini player is shown in the same paused or playing state as the player after 500
            // ms. The content is re-sent at 600 ms, after that message.
            if (activityViewModel.isPause()) {
                activityViewModel.sendMiniPlayerController(pause = true, withDelay = 500L)
            } else {
                activityViewModel.sendMiniPlayerController(play = true, withDelay = 500L)
            }

            // [SoundActivity] 현재 음원 콘텐츠 전달
            _content?.let {
                activityViewModel.sendEventContent(it, 600L)
            }
        } catch (e: Exception) {
            // Any exception, for example from requireActivity when detached, is logged and
            // dropped.
            Timber.e(e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
        // The callback is registered with the fragment as owner, which outlives the view. Removing
        // it here stops a back press from reaching a destroyed view, and onViewCreated registers
        // it again.
        backPressedCallback.remove()
    }

    /**
     * Enabled from construction; a back press closes the player and then asks the view model for
     * music info.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            dismiss()
            activityViewModel.getMusicInfo()
        }
    }

    /**
     * Runs on first display and on every content update, so the thumbnail, counts and seekbar
     * range are redrawn each time.
     */
    private fun initViews(content: VodInfoResponse.VodContent) {
        Timber.v("initViews")
        binding.apply {
            tvTitle.text = content.title
            //image
            Glide.with(requireActivity())
                .load(content.thumbnail)
                .apply(RequestOptions.bitmapTransform(RoundedCorners(20)))
                .into(binding.ivThumbnail)

            tvViewCount.text = "조회 • ${VodUtil.getCount(content.viewCount)}"

            // videoTime becomes the seekbar max; when it is null, only the current position is
            // set.
            updateUiProgress(
                current = activityViewModel.getSeekMediaPlayer(),
                max = content.videoTime?.toInt()
            )

            updateUiFavorite(likeYn = content.likeYn, likeCount = content.likeCount)
        }

    }

    private fun updateUiFavorite(likeYn: String?, likeCount: Int) {
        // The like count text and the heart icon both follow likeYn.
        binding.tvLike.text = "좋아요 ${VodUtil.getCount(likeCount.toLong())}"
        if (likeYn == "Y") {
            binding.ivLike.setImageResource(R.drawable.ic_music_heart)
        } else {
            binding.ivLike.setImageResource(R.drawable.ic_music_heart_gray)
        }
    }

    /**
     * 재생시간 Text 업데이트
     * 현재 종료시간에 따른 시크바 업데이트
     */
    private fun updateUiProgress(current: Int, max: Int? = null) {
        // Exceptions are logged and dropped, so a failed progress update does not end the caller.
        try {
            binding.apply {
                tvRunTime.text = VodUtil.getMinuteAndSecond(current)

                // max is set only when given; position-only updates from the flow keep the total
                // time and range.
                max?.let {
                    tvTotalTime.text = VodUtil.getMinuteAndSecond(max)
                    seekbar.max = max
                }


                // 시크바 업데이트
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    seekbar.setProgress(current, true)
                } else {
                    seekbar.progress = current
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * EventBus
     *
     * 시크바 업데이트
     * 컨텐츠 업데이트
     * UI 재생 상태 업데이트
     */
    private fun collectEvent() {
        // SeekBar Update
        activityViewModel.updateEventSeekbar.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            // flowWithLifecycle defaults to STARTED, so emissions are collected only while the
            // view is at least started. Each value is a position passed without a max.
            updateUiProgress(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Content Update
        activityViewModel.updateEventContent.flowWithLifecycle(viewLifecycleOwner.lifecycle).onEach {
            Timber.v("updateEventContent : ${it}")
            // Later like, shuffle and repeat handlers act on this new content.
            _content = it
            initViews(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // MediaPlayer Controller UI Update
        activityViewModel.updateEventPlayerController.flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .onEach {
                Timber.v("updateEventPlayerController : ${it}")
                updateUiPlayerController(it)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    /**
     * Custom MediaController Button Image Update
     */
    private fun updateUiPlayerController(controller: MiniPlayerController) {
        // play takes precedence if both flags are set; if neither is set, the buttons stay as they
        // are.
        if (controller.play) {
            binding.ivPlay.visibility = View.INVISIBLE
            binding.ivPause.visibility = View.VISIBLE
        } else if (controller.pause) {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPause.visibility = View.INVISIBLE
        }
    }

    companion object {
        /** Required Extra [VodInfoResponse.VodContent] : VOD 콘텐츠 */
        const val EXTRA_CONTENT = "EXTRA_CONTENT"

        /**
         * Creates the fragment without arguments, so onViewCreated shows the retry toast and
         * dismisses.
         */
        fun newInstance(): SoundPlayerFragment {
            return SoundPlayerFragment()
        }

        /**
         * @param content 필수 콘텐츠
         *
         */
        fun newInstance(content: VodInfoResponse.VodContent): SoundPlayerFragment {
            // The content is stored under EXTRA_CONTENT, which is the key onViewCreated reads it
            // back with.
            return SoundPlayerFragment().apply {
                arguments = bundleOf(EXTRA_CONTENT to content)
            }
        }
    }
}

/*
 * Shows one Album passed in through the arguments bundle: it lists the album's contents and fills
 * title, description, total duration, item count and like labels. Taps send content ids to the
 * activity-scoped SoundViewModel for playback. A missing or empty album produces a toast and pops
 * the fragment off the back stack at once. While shown, a back callback restores the activity's
 * app bar and pops the fragment, and the header label follows the view model's updateDataTitle
 * flow.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound.fragment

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
import kr.go.tornelin.healthcare.common.widget.ProgressBasicDialog
import kr.go.tornelin.healthcare.databinding.FragmentSoundAlbumBinding
import kr.go.tornelin.healthcare.v2.base.fragment.BaseFragment
import kr.go.tornelin.healthcare.v2.extension.getParcelableExtraOrNull
import kr.go.tornelin.healthcare.v2.extension.showToast
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundActivity
import kr.go.tornelin.healthcare.v2.presentation.sound.SoundViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.adapter.SoundAlbumAdapter
import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import timber.log.Timber

class SoundAlbumFragment :
    BaseFragment<FragmentSoundAlbumBinding>() {

    override fun setBinding(layoutInflater: LayoutInflater) =
        FragmentSoundAlbumBinding.inflate(layoutInflater)

    companion object {
        const val EXTRA_ALBUM = "EXTRA_ALBUM"
        const val TAG = "SoundAlbumFragment"

        // This is the way to supply the album, because a fragment created without it dismisses
        // itself in onViewCreated.
        fun newInstance(album: Album) = SoundAlbumFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXTRA_ALBUM, album)
            }
        }
    }

    /**
     * The argument is read once, on first access, and later changes to the arguments are not seen.
     */
    private val album by lazy {
        arguments?.getParcelableExtraOrNull(
            EXTRA_ALBUM,
            Album::class.java
        )
    }

    private val activityViewModel by activityViewModels<SoundViewModel>()

    private val progressDialog by lazy {
        ProgressBasicDialog(requireActivity()).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.v("onViewCreated")

        // A null album and one with zero contents are both treated as failure.
        if (album == null || ((album?.contents.isNullOrEmpty()))) {
            SHCPApplication.getInstance()
                .showToast(getString(R.string.please_wait_retry))
            dismiss()

        } else {
            album?.let {
                it.contents.forEach { c ->
                    Timber.v(" • $c")
                }
            }
            Timber.v("album ")

            // The callback is bound to this fragment's lifecycle and is also removed in
            // onDestroyView.
            requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
            (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(true)

            initViews()
            collectEvent()

        }


    }


    override fun onResume() {
        super.onResume()
        Timber.v("onResume")
    }


    private fun initViews() {
        binding.tvPlay.setOnClickListener {
            // Play all sends every content id in list order, for example [a, b, c], while a row
            // tap sends only that row's id.
            album?.contents?.map { it.id }?.let { ids ->
                activityViewModel.playHealingSound(ids)
            }
        }

        binding.rvContents.adapter = SoundAlbumAdapter(
            onClick = {
                activityViewModel.playHealingSound(listOf(it.id))
            }
        )


        album?.contents?.let {
            (binding.rvContents.adapter as? SoundAlbumAdapter)?.submitList(it)
        }


        // Title and description come from the first content item, not from Album.albumTitle or
        // albumDescription.
        binding.tvAlarmTitle.text = album?.contents?.firstOrNull()?.albumTitle ?: ""
        binding.tvAlarmDesc.text = album?.contents?.firstOrNull()?.albumDescription ?: ""

        // An absent album formats as 0.
        binding.tvDuration.text = VodUtil.getMinuteAndSecond(album?.duration ?: 0)

        // For an empty list the label keeps its layout text; for three items it reads "3개 사운드".
        album?.contents?.let { contents ->
            if (contents.isNotEmpty()) {
                binding.tvCount.text = "${contents.size}개 사운드"
            }
        }

        binding.tvFavorite.text = "좋아요 ${VodUtil.getCount(album?.totalFavoriteCount ?: 0L)}"
    }

    private fun dismiss() {
        // requireActivity throws when the fragment is detached; that exception is caught and
        // logged, not propagated.
        try {
            (requireActivity() as? SoundActivity)?.changeAppBarStatusBarForAlbumFragment(false)
            requireActivity().supportFragmentManager.popBackStack()
        } catch (e: Exception) {
            Timber.e(e)
        }


    }

    /**
     * The callback is enabled from creation, so the back press always reaches dismiss while it is
     * registered.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            Timber.v("handleOnBackPressed")
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.v("onDestroyView")
        // Removing the callback here means that a recreated view, whose onViewCreated adds it
        // again, leaves only one registration.
        backPressedCallback.remove()
    }


    private fun updateUiTitle(title: String) {
        // The incoming title is followed by the fixed "목록" suffix.
        binding.tvLabel.text = "$title 목록"
    }

    private fun collectEvent() {
        // flowWithLifecycle collects only while the fragment is at least STARTED and restarts
        // collection when the fragment returns to that state.
        activityViewModel.updateDataTitle
            .flowWithLifecycle(lifecycle)
            .onEach {
                updateUiTitle(it)
            }
            .launchIn(lifecycleScope)
    }

}

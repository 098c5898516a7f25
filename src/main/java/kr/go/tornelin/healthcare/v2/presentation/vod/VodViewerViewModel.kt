/*
 * Drives video-on-demand playback for one screen through a single ExoPlayer that is built lazily,
 * and reports viewing time and likes to the repository. The expected order of calls is:
 * openExoPlayer builds or reuses the player, playExoPlayer(url, playTime) loads media and starts
 * it, then pause and resume as needed, stopExoPlayer reports the position, and closeExoPlayer
 * releases the player. The player listener forwards each change in playing state to
 * updateVodPlayEvent. Both public flows have no replay, so only collectors already subscribed
 * receive an emission.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import android.content.Context
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepository
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepositoryImpl
import timber.log.Timber

class VodViewerViewModel: BaseViewModel() {
    private val vodRepository: VodRepository = VodRepositoryImpl()

    /**
     * Has no replay or buffer, so a VodViewerData emitted before the screen starts collecting is
     * lost.
     */
    private val _updateVodViewData: MutableSharedFlow<VodViewerData> = MutableSharedFlow()
    val updateVodViewData: SharedFlow<VodViewerData> = _updateVodViewData.asSharedFlow()

    /**
     * Emits on the main thread after a 100 ms delay. Any collector must be subscribed by then.
     */
    fun sendEvent(item: VodInfoResponse.VodContent, list: List<VodInfoResponse.VodContent>) {
        Timber.v("sendEvent : $item")
        Timber.v(" • $list")

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            delay(100)
            _updateVodViewData.emit(VodViewerData(item, list))
        }
    }

    fun postVodView(saveYn: String, info: VodViewRequest.VodViewInfo) {
        // A failed request is only logged. The caller gets no result. Not in viewModelScope: the
        // report is also sent while the activity finishes, when the view model is cleared.
        CoroutineScope(Dispatchers.IO + exceptionHandler).launch {
            // The single info is wrapped in a one-element list.
            val result = vodRepository.postVodView(VodViewRequest.create(saveYn, listOf(info)))
            if (result.isSuccess) {
                result.getOrNull()?.let { resultData ->
                    Timber.d("postVodView : ${resultData}")
                }
            }

            // Checked separately from isSuccess. On success this is null, so only one of the two
            // branches logs.
            result.exceptionOrNull()?.let {
                Timber.e("postVodView : ${it.message}")
            }
        }
    }

    private var player: ExoPlayer? = null

    /**
     * Reuses an existing player, so the listener is attached only once, when the player is built.
     * Returns null only when building throws.
     */
    fun openExoPlayer(context: Context): ExoPlayer? {
        try {
            if (player == null) {
                player = ExoPlayer.Builder(context).build()

                player?.addListener(playbackStateListener)
            }

            return player
        } catch (e: Exception) {
            Timber.e(e)
        }

        return null
    }

    /**
     * playTime is in seconds and becomes a start position in milliseconds: "90" gives 90000 ms. A
     * non-numeric playTime throws in toLong, is caught, and gives false. With no player, nothing
     * is set but the result is still true.
     */
    fun prepareExoPlayer(url: String?, playTime: String?): Boolean {
        if (url == null) return false

        try {
            val mediaItem = MediaItem.fromUri(Uri.parse(url))
            playTime?.let {
                // setMediaItem returns Unit, so the elvis branch runs when playTime is null, and
                // also when player is null, where it does nothing.
                player?.setMediaItem(mediaItem, it.toLong() * 1000)
            } ?: player?.setMediaItem(mediaItem)

            return true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    fun playExoPlayer(url: String?, playTime: String?) {
        try {
            if (prepareExoPlayer(url, playTime)) {
                player?.prepare()
                player?.addListener(playbackStateListener)
                player?.play()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Resumes whatever media is already set. After stop the player is idle, so prepare must come
     * before play.
     */
    fun playExoPlayer() {
        try {
            player?.prepare()
            player?.play()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Pauses only while playing. Otherwise this does nothing.
     */
    fun pauseExoPlayer() {
        try {
            if (player?.isPlaying == true) {
                player?.pause()
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun stopExoPlayer(id: Int) {
        try {
            player?.let {
                // Integer division drops the fraction: 95500 ms reports 95 seconds.
                val current = (it.currentPosition / 1000)
                Timber.v("current play time : $current, $id")

                // Reported before stop, while the position still reflects the playback just
                // watched.
                postVodView("Y", VodViewRequest.VodViewInfo.create(id, current))
            }

            player?.stop()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * After release the field is cleared, so the next openExoPlayer builds a new player, and the
     * other player methods do nothing through their safe calls until then.
     */
    fun closeExoPlayer() {
        try {
            player?.removeListener(playbackStateListener)
            player?.release()
            player = null
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    // 재생/정지 이벤트를 방출할 SharedFlow
    private val _updateVodPlayEvent = MutableSharedFlow<Boolean>()
    val updateVodPlayEvent: SharedFlow<Boolean> = _updateVodPlayEvent.asSharedFlow()

    /**
     * Only onIsPlayingChanged changes state. The other callbacks only log.
     */
    private val playbackStateListener = object : Player.Listener {
        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            Timber.v("Play When Ready 변경: playWhenReady = $playWhenReady, reason = $reason")
        }
        override fun onPlaybackStateChanged(playbackState: Int) {
            when(playbackState) {
                ExoPlayer.STATE_IDLE -> {
                    Timber.v("플레이어 상태: IDLE (재생 준비 안 됨)")
                }
                ExoPlayer.STATE_BUFFERING -> {
                    Timber.v("플레이어 상태: BUFFERING (버퍼링 중)")
                }
                ExoPlayer.STATE_READY -> {
                    Timber.v("플레이어 상태: READY (재생 준비 완료)")
                }
                ExoPlayer.STATE_ENDED -> {
                    Timber.v("플레이어 상태: ENDED (재생 완료)")
                }
            }

        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            Timber.v("재생 상태 변경: isPlaying = $isPlaying")
            sendPlayEvent(isPlaying)
        }
    }

    /**
     * Runs in viewModelScope, so events are dropped once the view model is cleared.
     */
    fun sendPlayEvent(play: Boolean) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateVodPlayEvent.emit(play)
        }
    }

    /**
     * Unlike postVodView, this runs in viewModelScope and is cancelled when the view model is
     * cleared. The result is only logged.
     */
    fun postVodLike(saveYn: String, id: Int) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val result = vodRepository.postVodLike(VodLikeRequest.create(saveYn, listOf(VodLikeRequest.VodLikeInfo(id))))
            if (result.isSuccess) {
                result.getOrNull()?.let { resultData ->
                    Timber.d("postVodLike : ${resultData}")
                }
            }

            result.exceptionOrNull()?.let {
                Timber.e("postVodLike : ${it.message}")
            }
        }
    }
}

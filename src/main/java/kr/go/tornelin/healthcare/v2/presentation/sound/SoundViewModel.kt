/*
 * Runs a healing-sound audio player around one reused MediaPlayer, and exposes what happens to the
 * UI through SharedFlows for content, mini-player state, seekbar seconds, titles and navigation
 * events. The play order is stored in AppPreference as a comma-joined id string; while shuffle is
 * on, an in-memory shuffled copy of that order is used instead. Playback runs openMediaPlayer,
 * then prepareAsync, then the prepared listener calls startMediaPlayer, which seeks; the
 * seek-complete listener then starts the player and the once-a-second progress loop. The
 * completion listener moves on through nextMediaPlayer. getContent and getAlbum search
 * lastSoundData, so those lookups return null while no music-info response is stored.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import android.media.MediaPlayer
import android.os.Build
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.main.MainActivity
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.presentation.sound.data.Album
import kr.go.tornelin.healthcare.v2.presentation.vod.ServerRequestError
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepository
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepositoryImpl
import kr.go.tornelin.healthcare.v2.presentation.vod.util.VodUtil
import timber.log.Timber

class SoundViewModel: BaseViewModel() {

    val vodRepository: VodRepository = VodRepositoryImpl()

    /**
     * Flows created with replay = 1 hand their latest value to a collector that subscribes later,
     * such as a fragment that is recreated. The flows without replay deliver one-shot events, and
     * anything emitted while no collector is active is dropped.
     */
    val _updateVodLastData = MutableSharedFlow<VodInfoResponse.VodContent?>(replay = 1)
    val updateVodLastData = _updateVodLastData.asSharedFlow()

    val _updateVodHotData = MutableSharedFlow<VodInfoResponse.VodContent?>(replay = 1)
    val updateVodHotData = _updateVodHotData.asSharedFlow()

    val _updateVodCategoryData = MutableSharedFlow<List<VodInfoResponse.VodCategory>>(replay = 1)
    val updateVodCategoryData = _updateVodCategoryData.asSharedFlow()

    val _updateEventNaviAlbumFragment = MutableSharedFlow<NaviAlbumFragmentEvent>()
    val updateEventNaviAlbumFragment = _updateEventNaviAlbumFragment.asSharedFlow()

    val _updateEventContent = MutableSharedFlow<VodInfoResponse.VodContent>(replay = 1)
    val updateEventContent = _updateEventContent.asSharedFlow()
    val _updateEventPlayerController = MutableSharedFlow<MiniPlayerController>(replay = 1)
    val updateEventPlayerController = _updateEventPlayerController.asSharedFlow()

    val _updateNextSound = MutableSharedFlow<Boolean>()
    val updateNextSound = _updateNextSound.asSharedFlow()

    val _updateServerRequestError = MutableSharedFlow<ServerRequestError>()
    val updateServerRequestError = _updateServerRequestError.asSharedFlow()

    val _updateDataTitle = MutableSharedFlow<String>(replay = 1)
    val updateDataTitle = _updateDataTitle.asSharedFlow()

    val _updateEventNaviTab = MutableSharedFlow<NaviTabFragmentEvent>()
    val updateEventNaviTab = _updateEventNaviTab.asSharedFlow()
    val _updateMusicLikeViewDeleteEvent = MutableSharedFlow<MusicLikeViewDeleteEvent>()
    val updateMusicLikeEvent = _updateMusicLikeViewDeleteEvent.asSharedFlow()

    /**
     * Holds the last music-info response after convertAlbumList has rebuilt it in place.
     * getContent, getAlbum and the last/hot click handlers all read this value.
     */
    var lastSoundData: VodInfoResponse? = null

    /**
     * Holds ids only while _shuffle is on. getPlayList returns this list object itself in that
     * state, and addPlayList and removePlayList keep it in step with the stored list.
     */
    var shuffledPlayList = mutableListOf<Int>()

    /**
     * The same instance is reused for every track: stopMediaPlayer calls stop and reset before
     * each new data source is set, and onCleared releases it.
     */
    var _mediaPlayer = MediaPlayer()
    private var _mediaPlayerCallbackScope: CoroutineScope? = null
    /**
     * Starts as true and is set back to true by stopMediaPlayer. Only startMediaPlayer sets it to
     * false. It decides whether the progress loop emits and whether a finished seek starts
     * playback.
     */
    private var _mediaPlayerPause = true

    /**
     * A value of 0 means no track. saveLastPlayId never stores 0, so a stored 0 means nothing was
     * saved.
     */
    var _playId = 0
    private var _shuffle = false
    private var _repeat = false
    /**
     * Set to true when the last list entry finishes. The next startMediaPlayer call then restarts
     * from the first id in the list instead of seeking. openMediaPlayer clears it.
     */
    private var _finishPlaying = false

    var _lastSelectedTabLayout: List<Boolean>? = null

    // 음원 재생에 따른 Seekbar, current time textview 변경을 위한 이벤트

    private val _updateEventSeekbar = MutableSharedFlow<Int>()
    val updateEventSeekbar = _updateEventSeekbar.asSharedFlow()

    init {

        // restores the previous session's track id. It stays 0 if no id was ever saved.
        val lastPlayId = getLastPlayId()
        if (lastPlayId != 0) _playId = lastPlayId
    }

    /**
     * viewModelScope is cancelled together with the view model, so the final listen report goes
     * through postMusicViewOutsideScope.
     */
    override fun onCleared() {
        super.onCleared()

        Timber.v("onCleared : ${_mediaPlayer.isPlaying}")
        try {
            if (_mediaPlayer.isPlaying) {
                val total = _mediaPlayer.currentPosition / 1000
                // The position is reported in whole seconds: for example, 75400 ms becomes "75".
                postMusicViewOutsideScope(listOf(VodViewRequest.VodViewInfo(_playId, "$total")))
            }
        } catch (e: Exception) {
            Timber.e(e)
        }

        // The player is stopped and the progress loop cancelled before release, because the loop
        // reads _mediaPlayer every second.
        stopMediaPlayer()
        _mediaPlayerCallbackScope?.cancel()

        _mediaPlayer.release()
    }

    fun getPlayId(): Int = _playId

    /**
     * shuffle 활성, 비활성
     * 활성 : 리스트를 섞음.
     * 비활성 : 리스트를 원본으로 되돌림.
     */
    fun setShuffle(): Boolean {

        // The shuffled copy is a snapshot taken at the moment shuffle is turned on. Turning
        // shuffle off clears the copy, so getPlayList falls back to the stored order.
        if (_shuffle) {
            _shuffle = false
            shuffledPlayList.clear()
            Timber.v(" • no shuffle list : ${getPlayList()}")
        } else {
            shuffledPlayList.clear()
            shuffledPlayList.addAll(getPlayList().shuffled())

            _shuffle = true
            Timber.v(" • shuffle list : $shuffledPlayList")
        }

        Timber.v("shuffle : $_shuffle")
        return _shuffle
    }

    fun setRepeatMediaPlayer(): Boolean {
        _repeat = !_repeat
        Timber.v("repeat : $_repeat")

        return _repeat
    }

    fun playHealingSoundPopupOk() {

        // Replays the ids that were set aside when the network popup was shown.
        playHealingSound(MainActivity.healingSoundStartIdsForPopup)
    }

    fun playHealingSound(
        ids: List<Int>,
        addToPlayList: Boolean = true,
        continuePlay: Boolean = false
    ) {
        Timber.v("playHealingSound : ${ids}")

        // The Wi-Fi check is skipped whenever ids are already waiting for the popup, so the
        // popup's OK path always goes ahead. Otherwise the requested ids are stored and nothing
        // plays.
        if (!VodUtil.isWifiConnected() && MainActivity.healingSoundStartIdsForPopup.isEmpty()) {

            sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowPopupNetwork())

            MainActivity.healingSoundStartIdsForPopup.run {
                clear()
                addAll(ids)
            }

            return
        }

        // Starts playback first, then refreshes the music info, the category list, the title and
        // the current content. ids must not be empty, because first() and last() throw on an empty
        // list.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            playHealingSoundLaunch(ids, addToPlayList, continuePlay)

            if (continuePlay) {

                val playList = getPlayList()
                // For example, with a play list of [5, 8, 9] and 9 as the last of ids, indexOf
                // gives 2, and 2 + 1 == 3, so playback ends after this track.
                if (playList.indexOf(ids.last()) + 1 == playList.size) { // 재생중인 음원이 마지막 음원인 경우
                    Timber.v("set finish !!")
                    _finishPlaying = true
                }
            }

            // body is converted in place before it is used. getContent only searches albumList,
            // and convertAlbumList fills albumList and empties contentsList.
            val response = vodRepository.getMusicInfo("m01")
            response.onSuccess { body ->

                lastSoundData = body

                body.categoryList?.run {

                    convertAlbumList(this)

                    sendVodCategoryData(this)
                }

            }.onFailure { e ->

                Timber.e(e)

                lastSoundData = null
            }

            // Only successful responses that have categories produce history. The title shows the
            // liked count over the history size, so 2 liked items out of 10 played gives (2/10).
            val historyContentList = response.getOrNull()?.categoryList?.let { categoryList ->

                val pair = extractContent(ContentsType.HISTORY, categoryList)
                val historyContentList = pair.first
                val totalFavoriteCount = pair.third

                sendTitle("치유음 (${totalFavoriteCount}/${historyContentList.size})")

                historyContentList
            } ?: emptyList()

            if (historyContentList.isNotEmpty()) {

                val id = ids.first()

                // The content event is sent only when the first requested id has been played
                // before. Otherwise the else branch fetches the last and hot items.
                if (historyContentList.find { it.id == id } != null) {

                    val content = getContent(id)

                    content?.let {

                        sendEventContent(content)

                        Timber.v("send next content post")
                    }
                }
            } else {

                // These fetches run on IO. Each send* helper launches its own coroutine on Main to
                // emit its value.
                withContext(Dispatchers.IO) {

                    if (VodUtil.isWifiConnected()) {

                        val last = vodRepository.getMusicInfo("m01")
                        val hot = vodRepository.getMusicInfo("m01")

                        last.getOrNull()?.lastViewContents?.let {

                            sendVodLastData(it)
                        }

                        hot.getOrNull()?.maxViewCountContents?.let {

                            sendVodHotData(it)
                        }

                    } else {

                        sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowPopupNetwork())

                        // With no Wi-Fi, the progress loop stops, and 500 ms later the mini player
                        // is told it is paused.
                        _mediaPlayerCallbackScope?.cancel()

                        sendMiniPlayerController(pause = true, withDelay = 500)
                    }
                }
            }
            Unit
        }
    }

    /**
     * Cancelling the previous scope first means only one loop runs at a time. The scope is
     * separate from viewModelScope, so every path that stops playback, and onCleared, cancels it
     * explicitly. For example, a position of 61500 ms is emitted as 61.
     */
    fun sendEventMediaPlayerProgress() {

        _mediaPlayerCallbackScope?.cancel()
        _mediaPlayerCallbackScope = CoroutineScope(Dispatchers.Main + SupervisorJob())

        _mediaPlayerCallbackScope!!.launch {
            Timber.v(_mediaPlayerCallbackScope.toString())
            delay(1000L)

            while (true) {
                if (_mediaPlayer.isPlaying && !_mediaPlayerPause) {

                    Timber.v("media play current : ${_mediaPlayer.currentPosition}")

                    _updateEventSeekbar.emit(_mediaPlayer.currentPosition / 1000)
                }

                Timber.v(_mediaPlayerCallbackScope.toString())
                delay(1000L)
            }
        }
    }

    /**
     * The listeners are reinstalled on every open so that the prepared callback sees this call's
     * current. A null current prepares without playing and stops the progress loop; any other
     * value starts from that second.
     */
    fun setMediaPlayerListener(current: Int?) {

        _mediaPlayer.run {

            setOnPreparedListener {

                Timber.i("media player prepare complete : $current, ${_mediaPlayer.currentPosition}, ${_playId}")
                if (current != null) startMediaPlayer(current)
                else _mediaPlayerCallbackScope?.cancel()
            }

            setOnCompletionListener { player ->

                Timber.i("media player play complete : ${_mediaPlayer.currentPosition}, ${_playId}, ${getPlayList()}")
                // Adds the finished play time to the stored total, then reports a completed view.
                // The report uses the content's videoTime when present, otherwise the position in
                // seconds.
                setTotalPlayTime(_mediaPlayer.currentPosition / 1000L)

                getContent(_playId)?.run {

                    postMusicView("Y", listOf(VodViewRequest.VodViewInfo(id, videoTime ?: "${_mediaPlayer.currentPosition / 1000}")))
                }

                stopMediaPlayer()

                sendMiniPlayerController(play = false, pause = true)

                _mediaPlayerCallbackScope?.cancel()


                // save current id
                val saveId = getPlayId()
                // nextMediaPlayer is called with false so that it does not report the view again.
                // It changes _playId, which is why the id is saved first.
                Timber.v("nextMediaPlayer 이전에 ID값 저장(nextMediaPlayer에서 ID 변경됨) : $saveId")

                // next
                nextMediaPlayer(false)

                // NOTI : save가 마지막인 경우 플레이어 종료에 관한 로직
                if (saveId == getPlayList().lastOrNull()) {
                    // This is set after nextMediaPlayer because, when it opens another track,
                    // openMediaPlayer clears _finishPlaying.
                    Timber.v("set finish !!")
                    _finishPlaying = true
                }

                viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
                    _updateNextSound.emit(true)
                }
            }

            setOnErrorListener { _, what, extra ->

                Timber.e("media player error : $what, $extra")

                // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
                // completion listener, which advances to the next track.
                false
            }

            setOnSeekCompleteListener { player ->

                Timber.i("media player seek complete : ${_mediaPlayer.currentPosition}")

                // startMediaPlayer clears the pause flag before it seeks, so only those seeks
                // resume playback. A seek made while paused, for example previousMediaPlayer
                // seeking to 0, just moves the position.
                if (!_mediaPlayerPause) {

                    _mediaPlayer.start()

                    sendEventMediaPlayerProgress()

                    sendMiniPlayerController(play = true)
                }
            }
        }
    }

    /**
     * Packs the flags into one MiniPlayerController. Because the flow replays one value, a new
     * collector sees only the latest state.
     */
    fun sendMiniPlayerController(
        play: Boolean = false,
        pause: Boolean = false,
        next: Boolean = false,
        withDelay: Long = 0L
    ) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            delay(withDelay)

            val event = MiniPlayerController(play, pause, next)
            _updateEventPlayerController.emit(event)
        }
    }

    fun getCurrentPosition(): Int = _mediaPlayer.currentPosition

    /**
     * 다음 음원 재생 로직
     *
     * @param manualNext: UI에서 다음음원 클릭에 의함, 음원이 끝까지 재생되어 다음음원으로 넘어가는 경우는 false로 세팅
     */
    fun nextMediaPlayer(manualNext: Boolean = true, completion: ((Boolean) -> Unit)? = null) {

        Timber.v("nextMediaPlayer : ${_mediaPlayer.isPlaying}, $_playId, ${_mediaPlayer.currentPosition}")

        if (manualNext) {
            try {

                if (_mediaPlayer.isPlaying) {

                    postMusicView("Y", listOf(VodViewRequest.VodViewInfo(_playId, "${_mediaPlayer.currentPosition / 1000}")))
                    setTotalPlayTime(_mediaPlayer.currentPosition / 1000L)
                }

            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        // set next id
        val list = getPlayList()
        var nextIndex = list.indexOf(_playId)
        if (nextIndex + 1 >= list.size) {
            if (!_repeat || list.isEmpty()) {
                Timber.v("플레이어 리스트 끝, 재생 종료")
                completion?.invoke(false)
                return
            }
            else nextIndex = -1
        }

        val id = list[nextIndex + 1]

        Timber.v("next id -> $id")
        // An id with no matching content in lastSoundData stops here without any callback.
        val content = getContent(id) ?: return

        openMediaPlayer(id, content.url, 0)

        sendEventContent(content)
    }

    /**
     * 이전 음원 재생 로직
     * 음원 처음부터 재생 or 이전 음원 재생
     */
    fun previousMediaPlayer(completion: (Boolean) -> Unit) {

        // 재생 위치가 2초를 넘으면 해당 음원 처음부터 시작
        if (_mediaPlayer.currentPosition > 2000) {
            seekMediaPlayer(0)

            return
        }

        val list = getPlayList()
        Timber.v("previousMediaPlayer : ${_mediaPlayer.isPlaying}, $_playId, $list")

        val nextIndex = list.indexOf(getPlayId()) - 1
        if (nextIndex < 0) {
            Timber.v("플레이어 리스트 끝, 재생 종료")
            completion(false)

            return
        }

        val id = list[nextIndex]

        val content = getContent(id) ?: return

        openMediaPlayer(id, content.url, 0)
        sendEventContent(content)
    }

    fun sendEventContent(content: VodInfoResponse.VodContent, withDelay: Long = 0L) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            delay(withDelay)

            _updateEventContent.emit(content)
        }
    }

    /**
     * stop and reset come first because MediaPlayer accepts setDataSource only in its idle state.
     * _playId changes only after prepareAsync has been accepted, so an exception leaves the old id
     * in place and returns false. A true result means preparation has started, not that it has
     * finished.
     */
    fun openMediaPlayer(id: Int, url: String?, current: Int? = null): Boolean {
        Timber.v("openMediaPlayer : $id, $current, ${_mediaPlayer.isPlaying}, $url")
        if (url == null) return false

        try {
            stopMediaPlayer()

            setMediaPlayerListener(current)

            _mediaPlayer.setDataSource(url)

            _mediaPlayer.prepareAsync()

            _playId = id
            _finishPlaying = false

            return true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    fun stopMediaPlayer() {
        Timber.v("stopMediaPlayer : $_mediaPlayer")
        try {
            _mediaPlayer.stop()
            // If stop throws, reset and the pause flag are skipped and the exception is only
            // logged.
            _mediaPlayer.reset()

            _mediaPlayerPause = true
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun isPlaying(): Boolean {
        return _mediaPlayer.isPlaying
    }

    fun isPause(): Boolean {
        return _mediaPlayerPause
    }

    /**
     * On a first start without Wi-Fi, the whole play list is stored for the popup and true is
     * returned without playing. After the list has finished, playback reopens at the first id;
     * with an empty list first() throws, which is caught, and false is returned. Otherwise the
     * call only clears the pause flag and seeks, and the seek-complete listener starts the player.
     */
    fun startMediaPlayer(current: Int, firstStart: Boolean = false): Boolean {
        Timber.v("startMediaPlayer : $current, ${_mediaPlayer.currentPosition / 1000}, $_finishPlaying")

        if (firstStart && !VodUtil.isWifiConnected() && MainActivity.healingSoundStartIdsForPopup.isEmpty()) {

            sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowPopupNetwork())

            MainActivity.healingSoundStartIdsForPopup.run {
                clear()
                addAll(getPlayList())
            }

            return true
        }

        try {

            if (_finishPlaying) {
                Timber.d("finish!!!")

                val id = getPlayList().first()
                val content = getContent(id) ?: return true
                openMediaPlayer(id, content.url, 0)

                sendEventContent(content)

                return true
            }
            _mediaPlayerPause = false

            seekMediaPlayer(current)
            return true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    fun getSeekMediaPlayer(): Int {

        // Whole seconds, truncated: 9999 ms gives 9.
        return _mediaPlayer.currentPosition / 1000

    }

    /**
     * current is in seconds, so 42 seeks to 42000 ms. On API 26 and higher, SEEK_CLOSEST lands on
     * the closest frame rather than a sync point.
     */
    fun seekMediaPlayer(current: Int) {
        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                _mediaPlayer.seekTo(
                    current * 1000L,
                    MediaPlayer.SEEK_CLOSEST
                )

            } else {

                _mediaPlayer.seekTo(current * 1000)
            }

            Timber.v("seekMediaPlayer : set 👉 $current, current 👉 ${_mediaPlayer.currentPosition}")

        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * Stopping the loop keeps the seekbar from emitting while paused, and the mini player is
     * switched to its paused state.
     */
    fun pauseMediaPlayer(): Boolean {
        Timber.v("pauseMediaPlayer")

        try {
            _mediaPlayer.pause()
            _mediaPlayerPause = true

            _mediaPlayerCallbackScope?.cancel()

            sendMiniPlayerController(play = false, pause = true)

            return true
        } catch (e: Exception) {
            Timber.e(e)
        }

        return false
    }

    /**
     * Working through ids in reverse puts them at the front in their given order, and any existing
     * copies are removed first. For example, [1, 2, 3] with ids [3, 5]: 5 gives [5, 1, 2, 3], then
     * 3 gives [3, 5, 1, 2].
     */
    fun addPlayList(ids: List<Int>) {

        val list = getPlayList(origin = true).toMutableList()

        // NOTI: 리스트의 맨 처음에 새로운 음원을 적용시킴.
        for (it in ids.reversed()) {

            list.remove(it)
            list.add(0, it)

            if (_shuffle) {
                shuffledPlayList.remove(it)
                shuffledPlayList.add(0, it)
            }
        }

        Timber.v("addPlayList : $ids 👉 $list")

        savePlayList(list)
    }

    /**
     * Returns the first album in any category whose albumId matches and which has at least one
     * content. albumList exists only after convertAlbumList has run.
     */
    fun getAlbum(content: VodInfoResponse.VodContent): Album? {
        lastSoundData?.categoryList?.forEach {

            val album = it.albumList?.firstOrNull { album -> album.albumId == content.albumId }
            if (album != null && album.contents.isNotEmpty())
                return album
        }

        return null
    }

    fun postMusicView(saveYn: String, info: List<VodViewRequest.VodViewInfo>, waitServerResponse: Boolean = false) {

        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {

            postMusicViewLaunch(info, saveYn, waitServerResponse)
        }
    }

    /** Sends a listen report outside viewModelScope, so clearing the view model does not cancel it. */
    fun postMusicViewOutsideScope(info: List<VodViewRequest.VodViewInfo>) {
        CoroutineScope(Dispatchers.IO + SupervisorJob() + exceptionHandler).launch {
            postMusicViewLaunch(info, "Y", false)
        }
    }

    fun postMusicLike(saveYn: String, list: List<Int>, sendEvent: Boolean = false) {

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            postMusicLikeLaunch(list, saveYn, sendEvent)
        }

    }

    /**
     * Groups each category's contents by albumId in first-seen order, since mutableMapOf keeps
     * insertion order. A null albumId forms its own group. Setting contentsList to null makes a
     * repeated call leave an already converted category unchanged.
     */
    fun convertAlbumList(categories: List<VodInfoResponse.VodCategory>?) {
        categories?.forEach {

            it.contentsList?.let { contentsList ->

                val contentsByAlbumId: MutableMap<String?, MutableList<VodInfoResponse.VodContent>> = mutableMapOf()

                for (content in contentsList) {
                    if (!contentsByAlbumId.contains(content.albumId))
                        contentsByAlbumId[content.albumId] = mutableListOf()

                    contentsByAlbumId[content.albumId]?.add(content)
                }

                val albumList = mutableListOf<Album>()
                for ((albumId, contents) in contentsByAlbumId) {
                    albumList.add(Album(albumId, "", "", contents))

                }

                it.albumList = albumList
                it.contentsList = null
            }
        }

    }

    /**
     * HISTORY keeps contents whose playingTime converts to an Int of 0 or more; any other type
     * keeps liked contents. The result is the list, the sum of playing times and the liked count.
     * For example, times 30, 0 and 45 with two likes give (3 items, 75, 2).
     */
    fun extractContent(contentsType: ContentsType, categories: List<VodInfoResponse.VodCategory>): Triple<MutableList<VodInfoResponse.VodContent>, Int, Int> {

        val contentList = mutableListOf<VodInfoResponse.VodContent>()
        categories.map {

            it.albumList?.map { album ->

                contentList.addAll(if (contentsType == ContentsType.HISTORY)
                    album.contents.filter { it.playingTime?.toInt() != null && it.playingTime?.toInt()!! >= 0 }
                else
                    album.contents.filter { it.likeYn == "Y" })
            }
        }

        val totalPlayingTime = contentList.mapNotNull { it.playingTime?.toInt() }.sum()
        Timber.v("total time : $totalPlayingTime")

        val totalFavoriteCount = contentList.count { it.likeYn == "Y" }
        Timber.v("favorite count : $totalFavoriteCount")

        return Triple(contentList, totalPlayingTime, totalFavoriteCount)
    }

    fun onClickLastContent() {

        Timber.v("click last content : ${lastSoundData?.lastViewContents}")

        // The tab event is sent whenever a last-viewed content exists, even when no album for it
        // is found.
        lastSoundData?.lastViewContents?.run {

            val album = getAlbum(this)
            if (album != null)
                sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowAlbumFragment(album))

            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

                // move home
                _updateEventNaviTab.emit(NaviTabFragmentEvent.NaviTabSound())
            }

        }
    }

    fun onClickHotContent() {
        Timber.v("click hot content : ${lastSoundData?.maxViewCountContents}")

        lastSoundData?.maxViewCountContents?.run {

            val album = getAlbum(this)
            if (album != null)
                sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowAlbumFragment(album))

            viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

                // move home
                _updateEventNaviTab.emit(NaviTabFragmentEvent.NaviTabSound())
            }
        }
    }

    fun onClickAlbum(album: Album) {
        Timber.v("click alarm : $album")
        sendEventNaviAlbumFragment(NaviAlbumFragmentEvent.ShowAlbumFragment(album))
    }

    /**
     * A linear search that returns the first content with this id. It returns null when
     * lastSoundData is null or has not been converted into albums.
     */
    fun getContent(id: Int): VodInfoResponse.VodContent? {
        lastSoundData?.categoryList?.forEach {
            it.albumList?.forEach { album ->
                album.contents.forEach { content ->

                    if (content.id == id)
                        return content
                }
            }
        }

        return null
    }

    /**
     * Replaces the whole stored order. The shuffled list is not touched here.
     */
    fun savePlayList(list: List<Int>) {

        val playList = list.map { it.toString() }

        AppPreference.edit()
            .putString("HEALING_SOUND_PLAY_LIST", listToString(playList))
            .apply()
    }

    fun removePlayList(id: Int, origin: Boolean = false) {

        // Reads the stored order even while shuffling, so that the saved list keeps its original
        // order.
        val list = getPlayList(origin = true).toMutableList()

        if (_shuffle) shuffledPlayList.remove(id)

        list.remove(id)

        savePlayList(list)
    }

    /**
     * An empty stored string yields an empty list. origin = true ignores shuffle. A piece that is
     * not an integer makes toInt throw NumberFormatException. Saved lists are always joined with
     * ",".
     */
    fun getPlayList(delimiter: String = ",", origin: Boolean = false): List<Int> {

        val playContents = AppPreference.getString("HEALING_SOUND_PLAY_LIST", "")

        return if (playContents.isEmpty()) emptyList()

        else playContents.split(delimiter).let {

            if (origin) return@let it.map { it.toInt() }

            return@let if (!_shuffle) it.map { it.toInt() }
            else shuffledPlayList

        }
    }

    fun setTotalPlayTime(time: Long) {

        // Total listening time is kept in seconds and accumulates across sessions.
        val total = AppPreference.getLong("HEALING_SOUND_PLAY_TIME", 0) + time
        AppPreference.edit().putLong("HEALING_SOUND_PLAY_TIME", total).apply()
        Timber.v("total play time : $total")
    }

    fun getTotalPlayTime(): Long {
        return AppPreference.getLong("HEALING_SOUND_PLAY_TIME", 0)
    }

    /**
     * For example, ["4", "9", "12"] becomes "4,9,12", and an empty list becomes "".
     */
    private fun listToString(list: List<String>, delimiter: String = ","): String{
        var returnStr = ""
        val size = list.size
        for ((index, element)  in list.withIndex()) {
            returnStr += element
            if (index + 1 != size) {
                returnStr += delimiter
            }
        }
        return returnStr
    }

    /**
     * Looks ahead without changing any state. For example, with [3, 7, 9] and id 7 it returns
     * content 9. For id 9 it returns content 3 only when repeat is on. An id that is not in the
     * list returns the first entry.
     */
    fun getNextContent(): VodInfoResponse.VodContent? {

        val id = getPlayId()
        val list = getPlayList()
        if (list.isEmpty()) return null

        return when(id) {
            list.last() -> {
                if (_repeat) {
                    getContent(list.first())
                } else null
            }
            else -> getContent(list[list.indexOf(id) + 1])
        }

    }

    fun saveLastPlayId() {

        if (_playId != 0) AppPreference.edit().putInt("HEALING_SOUND_PLAY_ID", _playId)
            .apply()
    }

    fun getLastPlayId() = AppPreference.getInt("HEALING_SOUND_PLAY_ID", 0)

    fun sendTitle(title: String) {

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateDataTitle.emit(title)

        }
    }

    fun getMusicInfo() {

        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {

            getMusicInfoLaunch()
        }
    }

    fun sendVodHotData(hot: VodInfoResponse.VodContent?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // A null value is not emitted, so the replay cache keeps showing the previous item.
            hot?.let { _updateVodHotData.emit(it) }
        }
    }

    fun sendVodLastData(last: VodInfoResponse.VodContent?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            last?.let { _updateVodLastData.emit(it) }
        }
    }

    fun sendVodCategoryData(categoryItems: List<VodInfoResponse.VodCategory>?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            sendVodCategoryDataLaunch(categoryItems)
        }
    }

    fun sendEventNaviAlbumFragment(event: NaviAlbumFragmentEvent) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateEventNaviAlbumFragment.emit(event)
        }
    }

    fun sendEventMusicLikeViewDelete(event: MusicLikeViewDeleteEvent) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateMusicLikeViewDeleteEvent.emit(event)
        }
    }

    fun sendEventNaviTabFragmentEvent(event: NaviTabFragmentEvent) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateEventNaviTab.emit(event)
        }
    }

}

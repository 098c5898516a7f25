/*
 * Loads VOD screen data from a repository, caches the last response, and pushes its parts to the
 * UI through shared flows. Title, last-watched, most-viewed and category data go out on flows that
 * replay their latest value, so a screen that starts collecting later still gets it. Errors,
 * navigation and like/view deletion results go out on flows with no replay, so they reach only
 * current collectors. The favorite and history helpers work on a category list whose first entry
 * is the "all" tab. They use that entry's select flag to decide whether every category is included
 * or only the selected ones.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kr.go.tornelin.healthcare.v2.base.viewModel.BaseViewModel
import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.presentation.vod.VodType.ALL_CONTENT
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodContentType
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodCategory
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse.VodContent
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepository
import kr.go.tornelin.healthcare.v2.presentation.vod.repository.VodRepositoryImpl
import timber.log.Timber

class VodViewModel : BaseViewModel() {

    /**
     * The repository is built here rather than passed in, so every instance of this view model
     * talks to its own VodRepositoryImpl.
     */
    private val vodRepository: VodRepository = VodRepositoryImpl()

    /**
     * With replay = 1, each new collector immediately gets the most recent title, and any older
     * value is dropped.
     */
    private val _updateDataTitle = MutableSharedFlow<String>(replay = 1)
    val updateDataTitle: SharedFlow<String> = _updateDataTitle.asSharedFlow()

    private val _updateVodLastData = MutableSharedFlow<VodContent?>(replay = 1)
    val updateVodLastData: SharedFlow<VodContent?> = _updateVodLastData.asSharedFlow()

    private val _updateVodHotData = MutableSharedFlow<VodContent?>(replay = 1)
    val updateVodHotData: SharedFlow<VodContent?> = _updateVodHotData.asSharedFlow()

    private val _updateVodCategoryData = MutableSharedFlow<List<VodCategory>>(replay = 1)
    val updateVodCategoryData: SharedFlow<List<VodCategory>> = _updateVodCategoryData.asSharedFlow()

    // event
    private val _updateServerRequestError = MutableSharedFlow<ServerRequestError>()
    val updateServerRequestError: SharedFlow<ServerRequestError> =
        _updateServerRequestError.asSharedFlow()
    private val _updateVodSubFragmentEvent = MutableSharedFlow<VodSubFragmentEvent>()
    val updateVodSubFragmentEvent: SharedFlow<VodSubFragmentEvent> =
        _updateVodSubFragmentEvent.asSharedFlow()

    private val _updateVodLikeViewDeleteEvent = MutableSharedFlow<VodLikeViewDeleteEvent>()
    val updateVodLikeEvent: SharedFlow<VodLikeViewDeleteEvent> =
        _updateVodLikeViewDeleteEvent.asSharedFlow()

    // 데이터
    private var contentType: String? = null
    /**
     * Before anything is assigned, reads fall back to VodContentType.V1.tag. getVodInfo and
     * getVodLikeView send this value to the server, so it must be set before those calls.
     */
    var type: String
        get() = (contentType ?: VodContentType.V1.tag)
        set(type) {
            contentType = type
            Timber.v("contentType : $contentType")
        }

    /**
     * Holds the last successful getVodInfo response and is replaced on each success. Until then,
     * the getters below return an empty string, null or an empty list.
     */
    private var _lastVodData: VodInfoResponse? = null//backup
    /**
     * Remembers the select flag of each category tab by position, so sendVodCategoryData can
     * restore the user's tab choice when the data is reloaded.
     */
    private var _lastSelectedTabLayout: List<Boolean>? = null//backup

    val title get() = _lastVodData?.contentsTitle.orEmpty()
    val lastContent get() = _lastVodData?.lastViewContents
    val hotContent get() = _lastVodData?.maxViewCountContents

    /**
     * Returns the contents of the first cached category whose code matches. It returns an empty
     * list if nothing is cached, no category matches, or the match has a null contents list.
     */
    fun getContents(categoryCd: String) =
        _lastVodData?.categoryList?.find { it.categoryCd == categoryCd }?.contentsList ?: emptyList()

    /**
     * 콘텐츠 영역 통합 VOD 데이터에서 '즐겨 찾기(찜)'한 컨텐츠 만 가져오기
     */
    private fun extractFavoriteContent(totalContents: List<VodCategory>) =
        mutableListOf<VodCategory>().apply {
            // The first category is passed through unfiltered and all later ones are filtered.
            // Callers then read the "all" flag only from position 0.
            totalContents.forEachIndexed { i, category ->
                if (i == 0) {
                    this.add(category)
                } else {
                    Timber.v("extractFavoriteContent[${category.categoryCd}] – 기존 전체 갯수 : ${category.contentsList?.size}")
                    // Only contents marked "Y" are kept. A category with a null contents list
                    // stays null, and empty input yields an empty list.
                    val data = category.contentsList?.filter { it.likeYn == "Y" }
                    val filteredCategory = VodCategory(
                        category.categoryCd,
                        category.categoryTitle,
                        data,
                        category.select
                    )
                    this.add(filteredCategory)
                    Timber.v("extractFavoriteContent[${filteredCategory.categoryCd}] – 신규 전체 갯수 : ${filteredCategory.contentsList?.size}")
                }
            }
        }

    /**
     * '즐겨 찾기(찜)' 영상 화면 데이터
     */
    fun extractListFavoriteContent(totalContents: List<VodCategory>): Triple<List<VodCategory>, Int, Int> {
        val favoriteContents = extractFavoriteContent(totalContents)
        // Only the first category counts here: favoriteAll is true when it has the "all" code and
        // is selected. An empty input has no first element and returns an empty result with 0 time
        // and 0 count.
        val favoriteAll =
            favoriteContents.map { it.categoryCd == ALL_CONTENT.tag && it.select }.firstOrNull()
                ?: return Triple(emptyList(), 0, 0)

        val favoriteList = mutableListOf<VodCategory>()
        var time = 0; var count = 0
        favoriteContents.forEach {
            // If the "all" tab is selected, every category with contents is included. Otherwise
            // only selected categories are. For example, with "all" unselected and only B
            // selected, holding two liked items of playing time 30 and 45, the result is ([B], 75,
            // 2).
            val isAll = favoriteAll || it.select
            Timber.v(" • extractListFavoriteContent : $isAll, $it")
            val contents = it.contentsList
            if (isAll && !contents.isNullOrEmpty()) {
                favoriteList.add(it)
                count += contents.size
                // Items with a null playing time add nothing to the total, but they still count
                // toward the item count above.
                time += contents.mapNotNull { it.playingTime }.sumOf { it.toInt() }
            }
        }
        return Triple(favoriteList, time, count)
    }

    /**
     * '즐겨 찾기(찜)' 영상 화면 데이터 그룹핑 (likeDate)
     */
    fun extractGroupedFavoriteContent(totalContents: List<VodCategory>): Map<String, List<VodContent>> {
        // Same selection rule as extractListFavoriteContent, but the contents are flattened into
        // one list instead of being kept per category.
        val favoriteContents = extractFavoriteContent(totalContents)
        val favoriteAll =
            favoriteContents.map { it.categoryCd == ALL_CONTENT.tag && it.select }.firstOrNull()
                ?: return emptyMap()

        val favoriteList = mutableListOf<VodContent>()
        favoriteContents.forEach {
            val isAll = favoriteAll || it.select
            Timber.v(" • extractGroupedFavoriteContent : $isAll, $it")
            val contents = it.contentsList
            if (isAll && !contents.isNullOrEmpty()) {
                favoriteList.addAll(contents)
            }
        }
        // groupBy keeps the order in which each date is first met. Items with no likeDate are
        // grouped under the empty-string key.
        return favoriteList.groupBy { it.likeDate.orEmpty() }
    }

    /**
     * 콘텐츠 영역 통합 VOD 데이터에서 '시청기록'한 컨텐츠 만 가져오기
     */
    private fun extractHistoryContent(totalContents: List<VodCategory>) =
        mutableListOf<VodCategory>().apply {
            totalContents.forEachIndexed { i, category ->
                if (i == 0) {
                    this.add(category)
                } else {
                    Timber.v("extractHistoryContent[${category.categoryCd}] – 기존 전체 갯수 : ${category.contentsList?.size}")
                    // A null playing time becomes -1 and is dropped, so only items with a playing
                    // time of zero or more count as watched.
                    val data = category.contentsList?.filter { (it.playingTime?.toInt() ?: -1) >= 0 }
                    val filteredCategory = VodCategory(
                        category.categoryCd,
                        category.categoryTitle,
                        data,
                        category.select
                    )
                    this.add(filteredCategory)
                    Timber.v("extractHistoryContent[${filteredCategory.categoryCd}] – 신규 전체 갯수 : ${filteredCategory.contentsList?.size}")
                }
            }
        }

    /**
     * '시청 기록' 영상 화면 데이터 그룹핑 (playDate)
     */
    fun extractGroupedHistoryContent(totalContents: List<VodCategory>): Triple<Map<String, List<VodContent>>, Int, Int> {
        val historyContents = extractHistoryContent(totalContents)
        Timber.v("extract history : ${historyContents.size}, $historyContents")
        // If the first category is the selected "all" tab, every category with history is taken.
        // With an empty input, the result is an empty map with 0 time and 0 count.
        val historyAll =
            historyContents.map { it.categoryCd == ALL_CONTENT.tag && it.select }.firstOrNull()
                ?: return Triple(emptyMap(), 0, 0)

        val historyList = mutableListOf<VodContent>()
        historyContents.forEach {
            val isAll = historyAll || it.select
            Timber.v(" • extractGroupedHistoryContent : $isAll, $it")
            val contents = it.contentsList
            if (isAll && !contents.isNullOrEmpty()) {
                historyList.addAll(contents)
            }
        }
        // The count returned is the flattened list size. The total time skips items whose playing
        // time is null.
        val totalTime = historyList.mapNotNull { it.playingTime?.toInt() }.sum()
        Timber.v("total time : $totalTime")
        return Triple(historyList.groupBy { it.playDate.orEmpty() }, totalTime, historyList.size)
    }


    /**
     * VOD 데이터 요청
     */
    fun getVodInfo() {
        // Main.immediate runs the coroutine at once when the caller is already on the main thread.
        // The repository call returns a Result, which is handled by onSuccess/onFailure rather
        // than thrown.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            Timber.v("contentType : $type")
            vodRepository.getVodInfo(type)
                .onSuccess {
                    Timber.d("[getVodInfo] : $it")
                    Timber.v("[LAST] : ${it.lastViewContents}")
                    Timber.v("[HOT] : ${it.maxViewCountContents}")
                    it.categoryList?.forEach { ctg ->
                        ctg.contentsList?.forEach { content ->
                            Timber.v("[${content.categoryCd}] : $content")
                        }
                    }
                    // The response is cached before the send calls, so the getters already reflect
                    // the new data when collectors react.
                    _lastVodData = it

                    // Each send call launches its own coroutine, so the four emissions are ordered
                    // only by launch order on the main dispatcher, not awaited here.
                    sendTitle(_lastVodData?.contentsTitle.orEmpty())

                    Timber.i("마지막 VOD 데이터 방출(서버 연동)")
                    sendVodLastData(it.lastViewContents)
                    Timber.i("HOT VOD 데이터 방출(서버 연동)")
                    sendVodHotData(it.maxViewCountContents)
                    Timber.i("카테고리 데이터 방출(서버 연동) --> ${it.categoryList?.size}")
                    sendVodCategoryData(it.categoryList)
                }
                .onFailure {
                    Timber.e("[getVodInfo] : ${it.message}")
                    // An ApiException carries a server code along with the message. Any other
                    // failure is reported with its message only.
                    if (it is ApiException) {
                        _updateServerRequestError.emit(ServerRequestError(it.code, it.message))
                    } else {
                        _updateServerRequestError.emit(ServerRequestError(errorMessage = it.message))
                    }
                }
        }
    }

    /**
     * '시청기록'과 '즐겨찾기'된 컨텐츠 id 값 조회
     */
    fun getVodLikeView(requestType: VodViewLikeRequest) {
        // The request uses the current type together with the caller's idx. The result is logged
        // and neither cached nor emitted.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val idx = requestType.idx
            vodRepository.getVodLikeView(type, idx)
                .onSuccess {
                    Timber.d("[getVodLikeView] : ${it.contentsList?.size}, $it")
                    it.contentsList?.forEach {
                        Timber.v(" • $it")
                    }
                }
                .onFailure {
                    Timber.e("[getVodLikeView] : ${it.message}")
                }
        }
    }

    /**
     * 시청 기록 저장/삭제 요청
     */
    fun postVodView(
        saveYn: String,
        info: List<VodViewRequest.VodViewInfo>,
        waitServerResponse: Boolean = false
    ) {
        // Runs on the IO dispatcher. Events are still emitted on main, because
        // sendEventVodLikeViewDelete launches its own main coroutine.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler) {
            val apiInfo = info.filter { it.id > 0 } //필수값 보장...
            // If no entry has a positive id, no request is sent and no event is emitted, even when
            // waitServerResponse is true.
            if (apiInfo.isEmpty()) return@launch
            val param = VodViewRequest.create(saveYn, apiInfo)
            vodRepository.postVodView(param)
                .onSuccess {
                    Timber.d("postVodView : $it")
                    // Success and error events are sent only when the caller asked to wait, so
                    // fire-and-forget saves stay silent.
                    if (waitServerResponse) sendEventVodLikeViewDelete(VodLikeViewDeleteEvent.DeleteVodLikeViewSuccess())
                }
                .onFailure {
                    Timber.e("postVodView : ${it.message}")
                    if (waitServerResponse) sendEventVodLikeViewDelete(VodLikeViewDeleteEvent.DeleteVodLikeViewError())
                }
        }
    }

    /**
     * '즐겨찾기' (찜) 포함, 삭제
     */
    fun postVodLike(
        saveYn: String,
        list: List<Int>,
        sendEvent: Boolean = false
    ) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            val apiInfo = list.filter { it > 0 } //필수값 보장...
            // As in postVodView, ids of zero or less are dropped. An all-invalid list ends here
            // without a request or an event.
            if (apiInfo.isEmpty()) return@launch

            val info = apiInfo.map { VodLikeRequest.VodLikeInfo(it) }
            val param = VodLikeRequest.create(saveYn, info)
            vodRepository.postVodLike(param)
                .onSuccess {
                    Timber.d("postVodLike : $it")
                    if (sendEvent) sendEventVodLikeViewDelete(VodLikeViewDeleteEvent.DeleteVodLikeViewSuccess())
                }
                .onFailure {
                    Timber.e("postVodLike : ${it.message}")
                    if (sendEvent) sendEventVodLikeViewDelete(VodLikeViewDeleteEvent.DeleteVodLikeViewError())
                }
        }
    }

    /**
     * 1. 타이틀 데이터 방출
     */
    fun sendTitle(title: String) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateDataTitle.emit(title)
        }
    }

    /**
     * 2. 마지막 시청 영상 데이터 방출
     */
    fun sendVodLastData(last: VodContent?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // A null argument emits nothing, so collectors keep the value replayed earlier. An id
            // of zero or less emits null to clear what is shown.
            last?.let {
                if (it.id > 0) {
                    _updateVodLastData.emit(it)
                } else {
                    _updateVodLastData.emit(null)
                }
            }
        }
    }

    /**
     * 3. 인기 영상 데이터 방출
     */
    fun sendVodHotData(hot: VodContent?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // Same rule as the last-watched data: null keeps the previous replayed value, and id
            // <= 0 clears it with null.
            hot?.let {
                if (it.id > 0) {
                    _updateVodHotData.emit(it)
                } else {
                    _updateVodHotData.emit(null)
                }
            }
        }
    }

    /**
     * 4. 카테고리 데이터 방출
     */
    fun sendVodCategoryData(categoryItems: List<VodCategory>?) {
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            // A null list emits nothing, so collectors keep the previously replayed categories.
            val origin = categoryItems ?: return@launch
            val checkAll = origin.count { it.categoryCd == ALL_CONTENT.tag }
            if (checkAll == 0) {
                // When the server list has no "all" category, a selected "전체" entry is put in
                // front. So 3 server categories become 4 tabs.
                val newTypeList = mutableListOf<VodCategory>().apply {
                    val all = VodCategory(ALL_CONTENT.tag, "전체", select = true)
                    this.add(all)
                    this.addAll(origin)
                }
                // 기존 선택된 정보와 수신의 개수가 다를 경우 - > 선택 정보 초기화
                if (_lastSelectedTabLayout == null || _lastSelectedTabLayout?.size != newTypeList.size) {
                    _lastSelectedTabLayout = newTypeList.map { it.select }
                } else {
                    // Previous flags are copied by position onto the new entries, which changes
                    // their select field in place. With 4 saved flags and 4 new tabs, a second tab
                    // chosen earlier stays chosen.
                    _lastSelectedTabLayout?.forEachIndexed { index, select ->
                        newTypeList[index].select = select
                    }
                    Timber.v(" • change selected category : $_lastSelectedTabLayout")
                }
                _updateVodCategoryData.emit(newTypeList)
            } else {
                // If the server already sent an "all" category, its own select flags are kept and
                // replace the saved ones, with no restoring.
                _lastSelectedTabLayout = origin.map { it.select }
                _updateVodCategoryData.emit(origin)
            }
        }
    }

    //--------------------------------------------------------------------------------------

    /**
     * VodSubFragment 네비게이션 처리(이동)
     */
    fun sendEventMoveVodSubFragment(event: VodSubFragmentEvent) {
        // No replay, so a navigation event emitted before the fragment collects is dropped.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateVodSubFragmentEvent.emit(event)
        }
    }

    /**
     * 좋아요 / 시청중 기능 API 연동 이후 결과 보내기
     */
    private fun sendEventVodLikeViewDelete(event: VodLikeViewDeleteEvent) {
        // Launching on Main.immediate means postVodView's IO coroutine and postVodLike both
        // deliver these results on the main thread.
        viewModelScope.launch(Dispatchers.Main.immediate + exceptionHandler) {
            _updateVodLikeViewDeleteEvent.emit(event)
        }
    }
}

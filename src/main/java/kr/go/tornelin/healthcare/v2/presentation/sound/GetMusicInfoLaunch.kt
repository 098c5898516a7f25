/*
 * Loads sound screen data for the fixed key "m01". On success it converts and logs the category
 * tree, stores the response in lastSoundData, then emits the title, last-viewed, most-viewed and
 * category data in that order. On failure it emits one ServerRequestError instead.
 */
package kr.go.tornelin.healthcare.v2.presentation.sound

import kr.go.tornelin.healthcare.v2.core.network.exception.ApiException
import kr.go.tornelin.healthcare.v2.presentation.vod.ServerRequestError

import timber.log.Timber

//region Server (HTTP)
/**
 * 소리컬리 음악 정보 조회
 */
suspend fun SoundViewModel.getMusicInfoLaunch() {
    vodRepository.getMusicInfo("m01").onSuccess { data ->
        Timber.d("[getMusicInfo] : $data")

        convertAlbumList(data.categoryList)

        Timber.v("[LAST] : ${data.lastViewContents}")
        Timber.v("[HOT] : ${data.maxViewCountContents}")

        data.categoryList?.forEach { category ->
            Timber.v("[category] ${category.categoryTitle}")
            category.albumList?.forEach { album ->
                Timber.v(" • [ALBUM] ${album.albumId}")
                album.contents.forEach { content ->
                    Timber.v(" •• $content")
                }
            }
        }

        // 성공 상태
        lastSoundData = data

        // lastSoundData is assigned just above, so the title comes from this response; a missing
        // title sends an empty string.
        sendTitle(lastSoundData?.contentsTitle ?: "")

        // 헬링사운드 마지막 재생목록 방출
        Timber.i("마지막 VOD 데이터 방출(서버 연동)")
        sendVodLastData(data.lastViewContents)

        // 헬링사운드 핫 재생목록 방출
        Timber.i("HOT VOD 데이터 방출(서버 연동)")
        sendVodHotData(data.maxViewCountContents)

        // 헬링사운드 카테고리 재생목록 방출
        Timber.i("카테고리 데이터 방출(서버 연동) --> ${data.categoryList?.size}")
        sendVodCategoryData(data.categoryList)

        // 서버에서 조회된 모든 Vod 콘텐츠에 대한 총 재생시간(초) 계산
        if (getTotalPlayTime() == 0L) {
            // This runs only while the stored total is 0, so a later fetch keeps an existing
            // value. For example, playing times 120 and null in one album plus 30 in another give
            // 150, because nulls are skipped.
            var contentPlaying = 0L
            data.categoryList?.forEach { category ->
                category.albumList?.forEach { album ->
                    contentPlaying += album.contents.mapNotNull { it.playingTime?.toInt() }.sum().toLong()
                }
            }
            Timber.v("서버에서 수신된 시간 : $contentPlaying")
            setTotalPlayTime(contentPlaying)
        }
    }.onFailure {
        // 실패 상태(에러 메시지 or 에러 코드)
        Timber.e("[getMusicInfo] : ${it.message}")

        // Only ApiException carries a code; other failures report just their message.
        if (it is ApiException) {
            _updateServerRequestError.emit(ServerRequestError(it.code, it.message))
        } else {
            _updateServerRequestError.emit(ServerRequestError(errorMessage = it.message))
        }
    }
}

//endregion

package kr.go.tornelin.healthcare.v2.presentation.vod.repository

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeViewResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest

/**
 * Music calls reuse the VOD request and response types. Every call returns a Result, and the post
 * calls carry Unit, so their success holds no data.
 */
interface VodRepository {
    /**
     * VOD 정보 조회
     */
    suspend fun getVodInfo(contentsType: String): Result<VodInfoResponse>
    
    /**
     * VOD 좋아요/조회수 통계 조회
     */
    suspend fun getVodLikeView(contentsType: String, requestType: Int): Result<VodLikeViewResponse>
    
    /**
     * VOD 좋아요 등록
     */
    suspend fun postVodLike(request: VodLikeRequest): Result<Unit>
    
    /**
     * VOD 조회수 등록
     */
    suspend fun postVodView(request: VodViewRequest): Result<Unit>
    
    /**
     * 음악 정보 조회
     */
    suspend fun getMusicInfo(contentsType: String): Result<VodInfoResponse>
    
    /**
     * 음악 좋아요 등록
     */
    suspend fun postMusicLike(request: VodLikeRequest): Result<Unit>
    
    /**
     * 음악 조회수 등록
     */
    suspend fun postMusicView(request: VodViewRequest): Result<Unit>
}

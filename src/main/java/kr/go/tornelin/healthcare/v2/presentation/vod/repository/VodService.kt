package kr.go.tornelin.healthcare.v2.presentation.vod.repository

import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeViewResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Paths have no leading slash, so they resolve under the base URL's path. A Result return type
 * needs a call adapter on the Retrofit instance, and that adapter decides how errors become
 * failures.
 */
interface VodService {
    
    /**
     * VOD 정보 조회
     */
    @GET("v1/vod-info")
    suspend fun getVodInfo(
        @Query("contentsType") contentsType: String
    ): Result<VodInfoResponse>
    
    /**
     * VOD 좋아요/조회수 통계 조회
     */
    @GET("v1/vod-info/likeview")
    suspend fun getVodLikeView(
        @Query("contentsType") contentsType: String,
        @Query("requestType") requestType: Int
    ): Result<VodLikeViewResponse>
    
    /**
     * VOD 좋아요 등록
     */
    @POST("v1/vod-info/like")
    suspend fun postVodLike(
        @Body request: VodLikeRequest
    ): Result<Unit>
    
    /**
     * VOD 조회수 등록
     */
    @POST("v1/vod-info/view")
    suspend fun postVodView(
        @Body request: VodViewRequest
    ): Result<Unit>
    
    /**
     * 음악 정보 조회
     */
    @GET("v1/music-info")
    suspend fun getMusicInfo(
        @Query("contentsType") contentsType: String
    ): Result<VodInfoResponse>
    
    /**
     * 음악 좋아요 등록
     */
    @POST("v1/music-info/like")
    suspend fun postMusicLike(
        @Body request: VodLikeRequest
    ): Result<Unit>
    
    /**
     * 음악 조회수 등록
     */
    @POST("v1/music-info/view")
    suspend fun postMusicView(
        @Body request: VodViewRequest
    ): Result<Unit>
}

/*
 * Implements VodRepository by passing each call and its arguments straight to a VodService built
 * from NetworkModule's Retrofit instance via createForResult, so every method returns the Result
 * that service gives.
 */
package kr.go.tornelin.healthcare.v2.presentation.vod.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodInfoResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeRequest
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodLikeViewResponse
import kr.go.tornelin.healthcare.v2.presentation.vod.data.VodViewRequest

class VodRepositoryImpl : VodRepository {
    
    /**
     * This getter has no backing field, so each access calls getRetrofit and createForResult again
     * instead of holding one service.
     */
    private val vodService: VodService
        get() = NetworkModule.getRetrofit().createForResult(VodService::class.java)
    
    override suspend fun getVodInfo(contentsType: String): Result<VodInfoResponse> {
        return vodService.getVodInfo(contentsType)
    }
    
    /**
     * requestType goes out unchecked as an Int query parameter next to contentsType.
     */
    override suspend fun getVodLikeView(contentsType: String, requestType: Int): Result<VodLikeViewResponse> {
        return vodService.getVodLikeView(contentsType, requestType)
    }
    
    override suspend fun postVodLike(request: VodLikeRequest): Result<Unit> {
        return vodService.postVodLike(request)
    }
    
    override suspend fun postVodView(request: VodViewRequest): Result<Unit> {
        return vodService.postVodView(request)
    }
    
    /**
     * The music methods reuse the VOD request and response types and differ only in the service
     * endpoint they call.
     */
    override suspend fun getMusicInfo(contentsType: String): Result<VodInfoResponse> {
        return vodService.getMusicInfo(contentsType)
    }
    
    override suspend fun postMusicLike(request: VodLikeRequest): Result<Unit> {
        return vodService.postMusicLike(request)
    }
    
    override suspend fun postMusicView(request: VodViewRequest): Result<Unit> {
        return vodService.postMusicView(request)
    }
}

/*
 * Declares the Retrofit endpoints for linking watches to the account: listing, creating and
 * deleting watch connections, claiming and checking watch-connection points, and listing watches
 * for an OS. All methods are suspend calls returning Result; the watch list uses a v2 path while
 * the others use v1.
 */
package kr.go.tornelin.healthcare.v2.data.api.wear

import java.util.ArrayList
import kr.go.tornelin.healthcare.v2.data.model.wear.request.DeleteWatchRequest
import kr.go.tornelin.healthcare.v2.data.model.wear.request.WearConnectRequest
import kr.go.tornelin.healthcare.v2.data.model.wear.response.WatchResponse
import kr.go.tornelin.healthcare.v2.data.model.wear.response.WearConnectResponse
import kr.go.tornelin.healthcare.v2.data.model.wear.response.WearPointResponse
import kr.go.tornelin.healthcare.v2.data.model.wear.response.WearReceivablePointResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.POST
import retrofit2.http.Query

interface WearService {

    @GET("v1/watch-connects")
    suspend fun getWatchConnects(
    ): Result<ArrayList<WearConnectResponse>>

    @POST("v1/watch-connects")
    suspend fun postWatchConnect(
        @Body request: WearConnectRequest
    ):Result<WearConnectResponse>

    @POST("v1/watch-connects/point")
    suspend fun postWatchConnectPoint(
    ):Result<WearPointResponse>

    @GET("v1/watch-connects/point/receivable")
    suspend fun getReceivableWatchPoints(): Result<WearReceivablePointResponse>

    @HTTP(method="DELETE", path="v1/watch-connects", hasBody = true)
    suspend fun deleteWatchConnects(@Body request: DeleteWatchRequest): Result<Unit>

    /**
     * Callers that omit os send os=ANDROID as a query parameter.
     */
    @GET("v2/watch-connects/watches")
    suspend fun getWatches(
        @Query("os") os: String = "ANDROID",
    ): Result<ArrayList<WatchResponse>>

}

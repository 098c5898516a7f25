/*
 * Declares Retrofit calls for the receivable point of a given type, the reward list and the point
 * policy.
 */
package kr.go.tornelin.healthcare.v2.data.api.point

import kr.go.tornelin.healthcare.v2.data.model.PointResponse
import kr.go.tornelin.healthcare.v2.data.model.point.PointPolicy
import kr.go.tornelin.healthcare.v2.data.model.point.PointRewardsResponseItem
import retrofit2.http.GET
import retrofit2.http.Query

interface PointService {
    @GET("v1/points/receivable")
    suspend fun getReceivablePoint(
        @Query("type") type: String,
    ):Result<PointResponse>

    /**
     * Rewards use the v2 path, unlike the other two calls, and return a plain list.
     */
    @GET("v2/points/rewards")
    suspend fun getRewards():Result<List<PointRewardsResponseItem>>

    @GET("v1/points/policy")
    suspend fun getPointPolicy():Result<PointPolicy>
}

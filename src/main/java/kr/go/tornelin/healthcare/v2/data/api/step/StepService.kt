/*
 * Declares the Retrofit endpoints for step counts and step-based points: saving a daily count,
 * reading receivable points, paying points out, and reading the point policy and achievements.
 * Every method is a suspend call whose outcome comes back wrapped in Result.
 */
package kr.go.tornelin.healthcare.v2.data.api.step

import kr.go.tornelin.healthcare.v2.data.model.step.DailyStepsRequest
import kr.go.tornelin.healthcare.v2.data.model.step.PayPointRequest
import kr.go.tornelin.healthcare.v2.data.model.step.PointPoliciesResponse
import kr.go.tornelin.healthcare.v2.data.model.step.PointReceivedResponse
import kr.go.tornelin.healthcare.v2.data.model.step.ReceivablePointResponse
import kr.go.tornelin.healthcare.v2.data.model.step.StepsAchievementResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT

interface StepService {
    /**
     * Sent as a PUT with the day's DailyStepsRequest as the request body; a success carries only
     * Unit.
     */
    @PUT("v1/steps")
    suspend fun saveStepCount(
        @Body body: DailyStepsRequest
    ): Result<Unit>

    @GET("v1/steps/point/receivable")
    suspend fun getReceivablePoints(): Result<ReceivablePointResponse>

    @POST("v1/steps/point")
    suspend fun payPoints(
        @Body body: PayPointRequest
    ):Result<PointReceivedResponse>

    @GET("v1/steps/point/policy")
    suspend fun getPointPolicy(): Result<PointPoliciesResponse>

    @GET("v1/steps/achievements")
    suspend fun getStepAchievements(): Result<List<StepsAchievementResponse>>
}

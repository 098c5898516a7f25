/*
 * Declares Retrofit calls for the BMI range, for reading and setting the health goal, and for the
 * goal-achievement point flow. POST v1/health-goals sends a HealthGoalRequest through the
 * configured converter and returns a setting response rather than Unit. The two achievement point
 * calls share one path prefix: one reads the receivable period, and the other POSTs with no body
 * and reports only success or failure.
 */
package kr.go.tornelin.healthcare.v2.data.api.health

import kr.go.tornelin.healthcare.v2.data.model.health.request.HealthGoalRequest
import kr.go.tornelin.healthcare.v2.data.model.health.response.BmiRangeResponse
import kr.go.tornelin.healthcare.v2.data.model.health.response.HealthGoalAchieveRewardPeriodResponse
import kr.go.tornelin.healthcare.v2.data.model.health.response.HealthGoalResponse
import kr.go.tornelin.healthcare.v2.data.model.health.response.HealthGoalSettingResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HealthInfoService {
    @GET("v1/bmi/range")
    suspend fun getBmiBoundary(): Result<BmiRangeResponse>

    @GET("v1/health-goals")
    suspend fun getHealthGoal(): Result<HealthGoalResponse>

    @POST("v1/health-goals")
    suspend fun postHealthGoal(@Body request: HealthGoalRequest): Result<HealthGoalSettingResponse>

    @GET("v1/health-goals/achievement/point/receivable-period")
    suspend fun getHealthGoalAchievementRewardPeriod():Result<HealthGoalAchieveRewardPeriodResponse>

    @POST("v1/health-goals/achievement/point")
    suspend fun postHealthGoalAchievementPoint(): Result<Unit>
}

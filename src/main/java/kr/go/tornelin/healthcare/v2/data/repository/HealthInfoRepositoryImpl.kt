/*
 * Implements the health repository on top of two network services, turning their responses into
 * domain values. Every method returns a Result, and each transform runs only on a successful
 * response, so failures pass through unchanged. The class keeps no state between calls.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.health.HealthInfoService
import kr.go.tornelin.healthcare.v2.data.api.point.PointService
import kr.go.tornelin.healthcare.v2.data.model.health.request.toHealthGoalRequest
import kr.go.tornelin.healthcare.v2.data.model.health.response.toHealthGoalOutput
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalInput
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalOutput
import kr.go.tornelin.healthcare.v2.domain.repository.health.HealthInfoRepository
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import org.joda.time.DateTime

class HealthInfoRepositoryImpl : HealthInfoRepository {
    /**
     * Having a getter and no backing field means a new service is created on every access instead
     * of being cached.
     */
    private val healthService: HealthInfoService
        get() = NetworkModule.getRetrofit().createForResult(HealthInfoService::class.java)

    private val pointService: PointService
        get() = NetworkModule.getRetrofit().createForResult(PointService::class.java)

    override suspend fun getBmiBoundary(): Result<List<Float>> {
        return healthService.getBmiBoundary().map {
            // Dropping a null list and any null entries means a missing range yields an empty
            // list, never null.
            it.bmiRange?.filterNotNull() ?: emptyList()
        }
    }

    override suspend fun sendHealthGoal(input: HealthGoalInput): Result<Int> {
        return healthService.postHealthGoal(input.toHealthGoalRequest()).map {
            it.receivedPoint
        }
    }

    override suspend fun postHealthGoalAchievementPoint(): Result<Unit> {
        return healthService.postHealthGoalAchievementPoint()
    }

    override suspend fun getIsInHealthGoalAchievementRewardPeriod(): Result<Boolean> {
        // mapCatching turns an exception thrown while converting the dates into a failed Result
        // instead of letting it escape.
        return healthService.getHealthGoalAchievementRewardPeriod().mapCatching {
            val startDate = it.startDate?.let { date -> DateUtils.toTimeZone(date) }
            val endDate = it.endDate?.let { date -> DateUtils.toTimeZone(date) }
            val currentDate = DateTime.now()

            // Both ends are exclusive, and a missing start or end gives false.
            startDate != null && endDate != null &&
                    currentDate.isAfter(startDate) &&
                    currentDate.isBefore(endDate)
        }
    }

    override suspend fun getHealthInfoGoalPoint(): Result<Int> {
        // A missing receivablePoint is reported as 0 instead of a failure.
        return pointService.getReceivablePoint("HEALTH_GOAL_ACHIEVE")
            .map { it.receivablePoint ?: 0 }
    }

    override suspend fun getHealthGoal(): Result<HealthGoalOutput> {
        return healthService.getHealthGoal().map {
            it.toHealthGoalOutput()
        }
    }
}

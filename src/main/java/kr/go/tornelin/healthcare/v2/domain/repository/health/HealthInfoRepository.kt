/*
 * Reads and saves a health goal and exposes BMI boundaries, goal points and an achievement reward
 * period check, all as suspend calls returning Result.
 */
package kr.go.tornelin.healthcare.v2.domain.repository.health

import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalInput
import kr.go.tornelin.healthcare.v2.domain.model.health.HealthGoalOutput

interface HealthInfoRepository {

    /**
     * 건강목표 조회
     */
    suspend fun getHealthGoal(): Result<HealthGoalOutput>

    /**
     * 건강목표 저장
     */
    suspend fun sendHealthGoal(input: HealthGoalInput): Result<Int>

    /**
     * The signature fixes neither the length nor the order of the boundary list.
     */
    suspend fun getBmiBoundary(): Result<List<Float>>
    suspend fun getHealthInfoGoalPoint(): Result<Int>
    suspend fun getIsInHealthGoalAchievementRewardPeriod(): Result<Boolean>
    suspend fun postHealthGoalAchievementPoint(): Result<Unit>
}

/*
 * Turns step-tracking domain calls into requests to the step service and maps its responses back
 * into domain models. Each method builds a request from its arguments when one is needed, calls
 * the service, and passes failures back as the same failure. Step counts are saved without mapping
 * the result, while achievements, paid points, receivable points and the point policy are
 * converted to domain outputs only on success. No state is kept between calls, so the methods can
 * be called in any order.
 */
package kr.go.tornelin.healthcare.v2.data.repository

import kr.go.tornelin.healthcare.v2.core.network.NetworkModule
import kr.go.tornelin.healthcare.v2.core.network.createForResult
import kr.go.tornelin.healthcare.v2.data.api.step.StepService
import kr.go.tornelin.healthcare.v2.data.model.step.PayPointRequest
import kr.go.tornelin.healthcare.v2.data.model.step.toDailyStepsRequest
import kr.go.tornelin.healthcare.v2.data.model.step.toPointPoliciesOutput
import kr.go.tornelin.healthcare.v2.data.model.step.toPointReceivedOutput
import kr.go.tornelin.healthcare.v2.data.model.step.toReceivablePointOutput
import kr.go.tornelin.healthcare.v2.data.model.step.toStepsAchievementOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.DailyStepsInput
import kr.go.tornelin.healthcare.v2.domain.model.step.PointPoliciesOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.PointReceivedOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.ReceivablePointOutput
import kr.go.tornelin.healthcare.v2.domain.model.step.StepsAchievementOutput
import kr.go.tornelin.healthcare.v2.domain.repository.step.StepRepository

class StepRepositoryImpl : StepRepository {

    /**
     * Custom getter: every read builds a new service from whatever NetworkModule.getRetrofit()
     * returns at that moment, so each method below reads it once.
     */
    private val stepService: StepService
        get() = NetworkModule.getRetrofit().createForResult(StepService::class.java)

    /**
     * The service's Result<Unit> is returned as it is, so a failure reaches the caller with its
     * original throwable.
     */
    override suspend fun saveStepCount(stepCount: DailyStepsInput): Result<Unit> {
        val data = stepCount.toDailyStepsRequest()
        return stepService.saveStepCount(data)
    }

    /**
     * fold rewraps a failure with the same throwable, but an exception thrown by the mapper inside
     * onSuccess is not caught and reaches the caller as a thrown exception.
     */
    override suspend fun getStepAchievements(): Result<List<StepsAchievementOutput>> {
        return stepService.getStepAchievements().fold(
            onSuccess = { Result.success(it.toStepsAchievementOutput()) },
            onFailure = { Result.failure(it) },
        )
    }

    override suspend fun payPoints(stepCount: Int, kcal: Double, minutes: Double): Result<PointReceivedOutput> {
        // The caller's stepCount becomes currentStep, so payPoints(8000, 320.5, 75.0) sends
        // PayPointRequest(currentStep = 8000, kcal = 320.5, minutes = 75.0).
        val data = PayPointRequest(
            currentStep = stepCount,
            kcal = kcal,
            minutes = minutes,
        )
        return stepService.payPoints(data).fold(
            onSuccess = { Result.success(it.toPointReceivedOutput()) },
            onFailure = { Result.failure(it) },
        )
    }

    override suspend fun getReceivablePoints(): Result<ReceivablePointOutput> {
        return stepService.getReceivablePoints().fold(
            onSuccess = { Result.success(it.toReceivablePointOutput()) },
            onFailure = { Result.failure(it) },
        )
    }

    /**
     * The point policy follows the same success-only mapping as the other lookups.
     */
    override suspend fun getPointPolicy(): Result<PointPoliciesOutput> {
        return stepService.getPointPolicy().fold(
            onSuccess = { Result.success(it.toPointPoliciesOutput()) },
            onFailure = { Result.failure(it) },
        )
    }
}

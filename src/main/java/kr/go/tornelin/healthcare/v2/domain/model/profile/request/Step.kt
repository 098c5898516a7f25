/*
 * Holds dated daily step counts and turns each day into the request's daily-step form.
 */
package kr.go.tornelin.healthcare.v2.domain.model.profile.request

import kr.go.tornelin.healthcare.v2.data.model.profile.request.RequestPutStepData

data class Step(
        val dailySteps: List<DailyStep>
) {
    data class DailyStep(
            val date: String,
            val step: Int
    )

    /**
     * This is a member extension, so it can only be called where a Step is the receiver in scope.
     */
    fun DailyStep.toDailyStep() = RequestPutStepData.DailyStep(date, step)
}

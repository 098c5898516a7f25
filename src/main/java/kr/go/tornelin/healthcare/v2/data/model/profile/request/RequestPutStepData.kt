/*
 * Request body carrying a list of per-date step counts for upload.
 */
package kr.go.tornelin.healthcare.v2.data.model.profile.request

data class RequestPutStepData(
    val dailySteps: List<DailyStep>
) {
    data class DailyStep(
        val date: String,
        val step: Int
    )
}

/*
 * Holds daily records, each pairing a date string with steps, kcal and minutes.
 */
package kr.go.tornelin.healthcare.v2.domain.model.step

data class DailyStepsInput(
    val dailySteps: List<DailyStep>
) {
    data class DailyStep(
        val date: String,
        val step: Int,
        val kcal: Double,
        val minutes: Double
    )
}

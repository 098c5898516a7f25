/*
 * UI state for step-based points; the defaults mean nothing is receivable, with requireStep at -1.
 */
package kr.go.tornelin.healthcare.v2.presentation.main.step

data class StepPointState(
    val receivablePoint: Int = 0,
    val isReceivable: Boolean = false,
    val requireStep: Int = -1,
    val isDailyStepGoalFulfilled: Boolean = false,
)

package kr.go.tornelin.healthcare.v2.domain.model.step

/**
 * Pairs a date string with a Boolean achievement flag for that date.
 */
data class StepsAchievementOutput(
    val date: String,
    val isAchieved: Boolean
)

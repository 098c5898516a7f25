/*
 * Gson model of the user's health goal: goal text, achievement, reward flag and a nested
 * current-BMI snapshot. Every field defaults to null, so missing JSON keys stay null until
 * toHealthGoalOutput fills in defaults.
 */
package kr.go.tornelin.healthcare.v2.data.model.health.response

import com.google.gson.annotations.SerializedName

/**
 * Health Goal Response
 * 사용자 건강 목표
 */
data class HealthGoalResponse(
    @SerializedName("bmiGoal")
    val bmiGoal: String? = null,

    @SerializedName("bmiGoalAchievement")
    val bmiGoalAchievement: String? = null,

    @SerializedName("currentBmi")
    val currentBmi: CurrentBmi? = null,

    @SerializedName("isRewarded")
    val isRewarded: Boolean? = null
) {
    /**
     * bmi is a Double, unlike the Float height and weight, and the mapper narrows it.
     */
    data class CurrentBmi(
        @SerializedName("bmi")
        val bmi: Double? = null,

        @SerializedName("bmiStatus")
        val bmiStatus: String? = null,

        @SerializedName("height")
        val height: Float? = null,

        @SerializedName("weight")
        val weight: Float? = null
    )
}

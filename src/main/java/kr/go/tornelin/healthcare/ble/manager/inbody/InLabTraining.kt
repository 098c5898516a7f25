/*
 * Holds one training record parsed by Gson, with date, count, calorie and code fields as Int.
 */
package kr.go.tornelin.healthcare.ble.manager.inbody

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each field from the key in its annotation, so "TrainingMINUTE" fills min; hour,
 * minute and second stay as strings.
 */
data class InLabTraining(
    @SerializedName("Year")
    var year: Int,
    @SerializedName("Month")
    var month: Int,
    @SerializedName("Day")
    var day: Int,
    @SerializedName("Count")
    var count: Int,
    @SerializedName("Calorie")
    var calorie: Int,
    @SerializedName("TrainingHour")
    var hour: String,
    @SerializedName("TrainingMINUTE")
    var min: String,
    @SerializedName("TrainingSecond")
    var second: String,
    @SerializedName("TrainingCode")
    var trainingCode: Int
)

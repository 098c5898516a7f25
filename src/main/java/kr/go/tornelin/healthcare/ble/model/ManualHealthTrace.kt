/*
 * Holds health-alarm settings as nested mutable data classes, wrapped with a callback name and a
 * data type string, and every level can be built with no arguments. Most values are strings that
 * default to "N" or "-1", and the start/end times and last menses day use the local Time and Date
 * types.
 */
package kr.go.tornelin.healthcare.ble.model

import java.util.Locale

data class ManualHealthTrace(
    var callback: String = "saveDataCb",
    var dataType: String = "healthTrace",
    var data: Data = Data()
) {

    data class Data(
        var stressWarningAlarm: StressWarningAlarm = StressWarningAlarm(),
        var menstrualCycleAlarm: MenstrualCycleAlarm = MenstrualCycleAlarm(),
        var goalWalk: GoalWalk = GoalWalk(),
        var exerciseGoalHeartRateAlarm: ExerciseGoalHeartRateAlarm = ExerciseGoalHeartRateAlarm(),
        var handWashAlarm: HandWashAlarm = HandWashAlarm()
    )

    data class StressWarningAlarm(
        var isAlarm: String = "N",
        var startTime: Time = Time(),
        var endTime: Time = Time(),
        var days: List<Boolean> = listOf(false, false, false, false, false, false, false),
        var alarmInterval: String = "-1",
        var stressThresholdValue: String = "-1"
    )

    data class MenstrualCycleAlarm(
        var isAlarm: String = "N",
        var beforeAlarmDay: String = "-1",
        var ovulationAlarmDay: String = "-1",
        var latestMensesDay: Date = Date(),
        var mensesPeriod: String = "-1",
        var period: String = "-1"
    )

    data class GoalWalk(
        var isAlarm: String = "N",
        var stepCount: String = "8000"
    )

    data class ExerciseGoalHeartRateAlarm(
        var isAlarm: String = "N",
        var maxHeartRate: String = "-1",
        var minHeartRate: String = "-1"
    )

    data class HandWashAlarm(
        var isAlarm: String = "N",
        var days: List<Boolean> = listOf(false, false, false, false, false, false, false),
        var alarmInterval: String = "-1"
    )

    data class Time(
        var hour: Int = 0,
        var min: Int = 0,
        var ampm: String = "pm"
    ) {
        override fun toString(): String {
            // Zero-pads both numbers, so hour 9, min 5, ampm "pm" gives "09:05 PM". The ROOT
            // locale keeps the uppercasing free of locale-specific rules.
            return String.format(Locale.getDefault(), "%02d:%02d %s", hour, min, ampm.toUpperCase(Locale.ROOT))
        }
    }

    data class Date(
        var year: String = "1900",
        var month: String = "01",
        var day: String = "01"
    ) {
        override fun toString(): String {
            // Joins the parts with no separator, so the defaults give "19000101". Nothing pads the
            // parts, so month "1" yields a shorter string.
            return year+month+day
        }
    }

}

/*
 * Immutable state for the blood sugar dialog: the saved logs per time slot, plus the time and
 * value being entered. Derived getters pick the log for the selected slot and decide the save
 * button's label and whether it is enabled.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.bloodsugar

import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.Vaild
import kr.go.tornelin.healthcare.v2.core.common.StringValue
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.util.date.DateUtils
import org.joda.time.LocalTime

data class BloodSugarState(

    val savedBloodSugars: Map<BloodSugarTimeState, BloodSugarData.BloodSugarLogData> =
        emptyMap(),

    val currentDate: String = Vaild.nowTime,

    val currentNow: LocalTime = LocalTime.now(),

    val currentIsAm: Boolean = DateUtils.getIsAm(currentNow.hourOfDay),

    val currentViewHour: Int = DateUtils.toTime12Hour(currentNow.hourOfDay),
    val currentHour: Int = DateUtils.toTime12Hour(currentNow.hourOfDay),
    val currentViewMinutes: Int = currentNow.minuteOfHour,
    val currentMinutes: Int = currentNow.minuteOfHour,

    val currentTimeState: BloodSugarTimeState =
        BloodSugarTimeState.getDefaultValue(LocalTime.now().hourOfDay),


    val currentBloodSugarValue: Int? = null,

    val dataChanged: Boolean = false
) {
    val savedHour get() = savedBloodSugarLog?.hour
    val savedIsAm get() = savedBloodSugarLog?.isAm
    val savedMinute get() = savedBloodSugarLog?.minute
    val savedBloodSugarValue get() = savedBloodSugarLog?.savedBloodSugar


    val isNotSavedBloodSugar get() = savedBloodSugarLog == null

    /**
     * Returns null when the selected slot has no log, which makes every saved getter null and
     * isNotSavedBloodSugar true.
     */
    private val savedBloodSugarLog : BloodSugarData.BloodSugarLogData? get() {
        return savedBloodSugars[currentTimeState]
    }

    /**
     * With no saved log, any entered value passes the second check. For example, saved 120 and
     * entered 120 disables the button, while entered 130 enables it unless another slot has the
     * same time.
     */
    val savedButtonEnabled: Boolean get() = currentBloodSugarValue != null
        && currentBloodSugarValue != savedBloodSugarValue
        && !isSameTimeError

    val buttonText get() : StringValue = if (isNotSavedBloodSugar) {
        StringValue.StringResource(R.string.saving)
    } else {
        StringValue.StringResource(R.string.editing)
    }

    // First log of another time slot recorded at the same time as the current one
    val sameTimeSavedLog get() : Pair<BloodSugarTimeState, BloodSugarData.BloodSugarLogData>? {
        // Keeps only other slots whose am/pm, hour and minute all match the current ones, then
        // takes the first in the map's iteration order, or null when none match.
        return savedBloodSugars.filter {
                (key, value) -> key != currentTimeState && isSameTime(value.isAm, value.hour, value.minute)
        }.firstNotNullOfOrNull { (key, value) -> Pair(key, value) }
    }


    val isSameTimeError get() = sameTimeSavedLog != null

    /**
     * Compares currentHour and currentMinutes, not the view fields used by the formatted strings
     * below.
     */
    private fun isSameTime(otherIsAm: Boolean, otherHour : Int, otherMinute : Int) : Boolean {
        return currentIsAm == otherIsAm && currentHour == otherHour && currentMinutes == otherMinute
    }

    /**
     * Zero-pads to two digits, so 7 becomes "07".
     */
    val currentHourString get() = String.format("%02d", currentViewHour)


    val currentMinutesString get() = String.format("%02d", currentViewMinutes)
}

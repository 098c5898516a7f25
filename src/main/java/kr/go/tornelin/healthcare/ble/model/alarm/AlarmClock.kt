/*
 * Converts the app's alarm model into the SDK's alarmClock bean. mapToJavaAlarmClock builds the
 * bean and its data holder, then passes each AlarmItem to mapToJavaAlarmItem. That function turns
 * the AM/PM enum and the on/off flag into strings and fills a seven-slot day array through
 * mapDayToIndex.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

import com.cyridex.redwood.sdk.ble.bean.alarmClock
import com.cyridex.redwood.sdk.ble.bean.alarmList

data class AlarmClock(
    val alarmList: List<AlarmItem>
) {
    data class AlarmItem(
        val isAlarm: Boolean,
        val time: Time,
        val days: List<Day>
    )
}

fun mapToJavaAlarmClock(alarmClockData: AlarmClock): alarmClock {
    val alarmClock = alarmClock()
    alarmClock.data = alarmClock.data()

    // An empty alarm list gives an empty ArrayList.
    val alarmList = alarmClockData.alarmList.map { mapToJavaAlarmItem(it) }.toCollection(ArrayList())
    alarmClock.data.alarmList = alarmList

    return alarmClock
}

fun mapToJavaAlarmItem(alarmItem: AlarmClock.AlarmItem): alarmList {
    val javaAlarmList = alarmList()

    // Any value other than AM becomes "pm".
    javaAlarmList.ampm = if (alarmItem.time.ampm == AmPm.AM) "am" else "pm"
    javaAlarmList.isAlarm = if (alarmItem.isAlarm) "Y" else "N"
    val time = com.cyridex.redwood.sdk.ble.bean.Time()
    time.hour = alarmItem.time.hour.toString()
    time.min = alarmItem.time.minute.toString()
    time.ampm = javaAlarmList.ampm
    javaAlarmList.time = time

    // Days that are not listed stay false. A repeated day just sets the same slot again.
    javaAlarmList.days = BooleanArray(7)
    for (day in alarmItem.days) {
        javaAlarmList.days[mapDayToIndex(day)] = true
    }

    return javaAlarmList
}

fun mapDayToIndex(day: Day): Int {
    return when (day) {
        Day.MONDAY -> 0
        Day.TUESDAY -> 1
        Day.WEDNESDAY -> 2
        Day.THURSDAY -> 3
        Day.FRIDAY -> 4
        Day.SATURDAY -> 5
        Day.SUNDAY -> 6
    }
}

// Bit flag of the day in a weekly repeat mask
fun mapDayToCycle(day: Day): Int {
    // For example, Monday plus Friday combine to 1 or 16, which is 17.
    return when (day) {
        Day.MONDAY -> 1
        Day.TUESDAY -> 2
        Day.WEDNESDAY -> 4
        Day.THURSDAY -> 8
        Day.FRIDAY -> 16
        Day.SATURDAY -> 32
        Day.SUNDAY -> 64
    }
}

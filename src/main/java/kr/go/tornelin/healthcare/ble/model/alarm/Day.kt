/*
 * The seven weekdays, Monday first, which AlarmClock maps to slots and flags.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

enum class Day {
    MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY;
}

/*
 * Morning and afternoon markers, each holding its lowercase text form.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

enum class AmPm(val value: String) {
    AM("am"), PM("pm")
}

/*
 * Maps the strings INTERVAL and THRESHOLD to constants; from throws NoSuchElementException for any
 * other string, including other letter case.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

enum class StressType(val value: String) {
    INTERVAL("INTERVAL"),
    THRESHOLD("THRESHOLD");

    companion object {
        fun from(value: String): StressType {
            return StressType.values().first {
                it.value == value
            }
        }
    }
}

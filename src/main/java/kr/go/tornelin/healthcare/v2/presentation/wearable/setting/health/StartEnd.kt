/*
 * Maps the strings START and END to constants; from throws NoSuchElementException for any other
 * string.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.setting.health

enum class StartEnd(val value: String) {
    START("START"),
    END("END");

    companion object {
        fun from(value: String): StartEnd {
            return StartEnd.values().first {
                it.value == value
            }

        }
    }
}

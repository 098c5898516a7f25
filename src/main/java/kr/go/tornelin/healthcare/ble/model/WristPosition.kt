/*
 * Maps single-letter wrist codes to enum values.
 */
package kr.go.tornelin.healthcare.ble.model

enum class WristPosition(val value: String) {
    LEFT("L"),
    RIGHT("R");

    companion object {
        fun fromValue(value: String?): WristPosition {
            // Null or unmatched codes, such as "X", fall back to LEFT.
            return values().firstOrNull { it.value == value } ?: LEFT
        }
    }
}

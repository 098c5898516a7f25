/*
 * Immutable row model pairing a device number string with whether that row is selected.
 */
package kr.go.tornelin.healthcare.v2.presentation.wearable.scan

data class DeviceNumberItem(
    val number: String,
    val isSelected: Boolean,
)

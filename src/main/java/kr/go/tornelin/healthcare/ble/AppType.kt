/*
 * Tells whether a paired source is the Samsung Health link or a physical device.
 */
package kr.go.tornelin.healthcare.ble

enum class AppType {
    Device,
    SamsungHealth;
}

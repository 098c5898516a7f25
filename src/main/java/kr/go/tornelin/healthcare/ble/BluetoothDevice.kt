/*
 * Describes a found or paired source; appType is derived once, from an exact match of the name
 * SamsungHealth.
 */
package kr.go.tornelin.healthcare.ble

data class BluetoothDevice(
    val deviceName: String,
    val mac: String,
    val deviceType: Int = 1,
    val unqId: String
) {
    val appType: AppType = if (deviceName == "SamsungHealth") {
        AppType.SamsungHealth
    } else {
        AppType.Device
    }
}

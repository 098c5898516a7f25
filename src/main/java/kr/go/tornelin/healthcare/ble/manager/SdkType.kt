/*
 * Picks the SDK family for a device from its advertised name prefix, with DEFAULT for null, empty
 * or unknown names.
 */
package kr.go.tornelin.healthcare.ble.manager

enum class SdkType {
    DEFAULT, MP203, MP301, INBODY;

    companion object {
        fun getSdkType(deviceName: String?): SdkType {
            var result = DEFAULT
            if (!deviceName.isNullOrEmpty()) {
                // Prefixes are checked in order and are case-sensitive, so "MP-203A" gives MP203
                // but "mp-203" gives DEFAULT.
                if (deviceName.startsWith("MP-2")) {
                    result = MP203
                } else if (deviceName.startsWith("MP-3")) {
                    result = MP301
                } else if (deviceName.startsWith("InLab")) {
                    result = INBODY
                }
            }
            return result
        }
    }
}

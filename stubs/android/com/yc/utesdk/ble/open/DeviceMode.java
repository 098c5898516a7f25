/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the watch's feature bits. */
package com.yc.utesdk.ble.open;

public class DeviceMode {
    public static boolean isHasFunction_1(int bit) {
        return (UteBleClient.WATCH.functions1 & bit) != 0;
    }

    public static boolean isHasFunction_2(int bit) {
        return (UteBleClient.WATCH.functions2 & bit) != 0;
    }
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: the watch's language bits. */
package com.yc.utesdk.utils.open;

import com.yc.utesdk.ble.open.UteBleClient;

public class DeviceLanguageType {
    /** Whether the connected watch can show the language with this bit. */
    public static boolean isBandLanguageDisplay1(int languageBit) {
        return (UteBleClient.WATCH.languages & languageBit) != 0;
    }
}

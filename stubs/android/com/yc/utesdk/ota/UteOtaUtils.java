/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: OTA constants. No image key is held. */
package com.yc.utesdk.ota;

public class UteOtaUtils {
    public static final String UTE_OTA_SECRET_KEY = null;
}

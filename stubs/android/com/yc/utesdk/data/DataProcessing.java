/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: whether a step sync is under way. */
package com.yc.utesdk.data;

public class DataProcessing {
    public static boolean isSyncStep;
}

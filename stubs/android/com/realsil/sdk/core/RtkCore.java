/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: SDK start. */
package com.realsil.sdk.core;

import android.content.Context;

public class RtkCore {
    public static RtkConfigure configure;

    public static void initialize(Context context, RtkConfigure rtkConfigure) {
        configure = rtkConfigure;
    }
}

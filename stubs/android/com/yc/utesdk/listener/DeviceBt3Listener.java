/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;

public interface DeviceBt3Listener {
    void onDeviceBt3Switch(boolean result, int status);
    void onDeviceBt3State(boolean result, DeviceBt3StateInfo info);
}

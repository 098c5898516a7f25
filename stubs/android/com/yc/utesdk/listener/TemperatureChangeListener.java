/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface TemperatureChangeListener {
    void onTemperatureStatus(boolean result, int status);
    void onTemperatureRealTime(TemperatureInfo info);
    void onTemperatureSyncSuccess(List<TemperatureInfo> list);
    void onTemperatureSyncing();
    void onTemperatureSyncFail();
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface BreathingRateChangeListener {
    void onBreathingRateStatus(boolean result, int status);
    void onBreathingRateRealTime(BreatheInfo info);
    void onBreathingRateSyncSuccess(List<BreatheInfo> list);
    void onBreathingRateSyncing();
    void onBreathingRateSyncFail();
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.ArrayList;
import java.util.List;

public interface EcgChangeListener {
    void onEcgStatus(boolean result, int status);
    void onEcgRealTime(EcgInfo info);
    void onEcgRealTimeData(ArrayList<Double> list);
    void onEcgSyncSuccess(boolean result, int status, List<EcgInfo> list);
    void onEcgSyncing();
    void onEcgSyncFail();
    void onEcgSamplingFrequency(int frequency, int filterTime);
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface SleepChangeListener {
    void onSleepSyncSuccess(List<SleepInfo> list);
    void onCyweeSleepSyncSuccess(List<CyweeSleepTimeInfo> list);
    void onSleepSyncing();
    void onSleepSyncFail();
}

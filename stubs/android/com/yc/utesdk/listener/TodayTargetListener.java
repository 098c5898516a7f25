/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface TodayTargetListener {
    void onTodayTargetStatus(boolean result, int type);
    void onStandingTimeSyncing();
    void onStandingTimeSyncSuccess(List<StandingTimeInfo> list);
    void onStandingTimeSyncFail();
    void onActivityTimeSyncing();
    void onActivityTimeSyncSuccess(List<ActivityTimeInfo> list);
    void onActivityTimeSyncFail();
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface OxygenChangeListener {
    void onOxygenStatus(boolean result, int status);
    void onOxygenRealTime(OxygenInfo info);
    void onOxygenSyncSuccess(List<OxygenInfo> list);
    void onOxygenSyncFail();
    void onOxygenSyncing();
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface BodyFatChangeListener {
    void onBodyFatStatus(boolean result, int status);
    void onBodyFatRealTime(BodyInfo info);
    void onBodyFatSyncSuccess(List<BodyInfo> list);
    void onBodyFatSyncing();
    void onBodyFatSyncFail();
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface StepChangeListener {
    void onStepChange(StepOneDayAllInfo info);
    void onStepSyncSuccess(List<StepOneDayAllInfo> list);
    void onStepSyncFail();
    void onStepSyncing();
}

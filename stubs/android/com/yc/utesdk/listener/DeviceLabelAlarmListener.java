/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: watch callbacks. */
package com.yc.utesdk.listener;

import com.yc.utesdk.bean.*;
import java.util.List;

public interface DeviceLabelAlarmListener {
    void onDeviceLabelAlarmStatus(boolean result, int status);
    void onQueryDeviceLabelAlarmSuccess(List<LabelAlarmClockInfo> list);
}

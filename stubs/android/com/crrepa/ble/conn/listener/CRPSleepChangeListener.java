/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: watch callbacks. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.*;
import com.crrepa.ble.conn.type.*;

public interface CRPSleepChangeListener {
    void onSleepChange(CRPSleepInfo info);
    void onHistorySleepChange(CRPHistoryDay history, CRPSleepInfo info);
}

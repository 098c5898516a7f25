/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: watch callbacks. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.*;
import com.crrepa.ble.conn.type.*;
import java.util.List;

public interface CRPTrainingChangeListener {
    void onTrainingChange(CRPTrainingInfo info);
    void onRealtimeTrainingChange(CRPTrainingRealtimeInfo info);
    void onHistoryTrainingChange(List<CRPHistoryTrainingInfo> list);
}

/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: watch callbacks. */
package com.crrepa.ble.conn.listener;

import com.crrepa.ble.conn.bean.*;
import com.crrepa.ble.conn.type.*;
import java.util.List;

public interface CRPHeartRateChangeListener {
    void onMeasuring(int rate);
    void onOnceMeasureComplete(int rate);
    void onHistoryHeartRate(List<CRPHistoryHeartRateInfo> rateList);
    void onMeasureComplete(CRPHistoryDynamicRateType type, CRPHeartRateInfo info);
    void onMovementMeasureResult(List<CRPMovementHeartRateInfo> infoList);
    void on24HourMeasureResult(CRPHeartRateInfo info);
}

/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;

import java.util.ArrayList;
import java.util.List;

public class CRPHeartRateInfo {
    private List<Integer> heartRateList = new ArrayList<>();
    private long startTime;
    public List<Integer> getHeartRateList() { return heartRateList; }
    public void setHeartRateList(List<Integer> heartRateList) { this.heartRateList = heartRateList; }
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
}

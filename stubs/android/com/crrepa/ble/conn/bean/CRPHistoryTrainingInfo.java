/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;


public class CRPHistoryTrainingInfo {
    private long startTime;
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
}

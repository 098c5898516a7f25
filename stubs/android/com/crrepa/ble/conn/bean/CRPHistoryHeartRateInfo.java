/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;

import java.util.Date;

public class CRPHistoryHeartRateInfo {
    private Date date;
    private int hr;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public int getHr() { return hr; }
    public void setHr(int hr) { this.hr = hr; }
}

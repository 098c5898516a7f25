/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;

import java.util.Date;

public class CRPHistoryBloodOxygenInfo {
    private Date date;
    private int bo;
    public Date getDate() { return date; }
    public void setDate(Date date) { this.date = date; }
    public int getBo() { return bo; }
    public void setBo(int bo) { this.bo = bo; }
}

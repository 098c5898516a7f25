/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;


public class CRPAlarmInfo {
    private int id;
    private boolean enable;
    private int hour;
    private int minute;
    private int repeatMode;
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public boolean getEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public int getHour() { return hour; }
    public void setHour(int hour) { this.hour = hour; }
    public int getMinute() { return minute; }
    public void setMinute(int minute) { this.minute = minute; }
    public int getRepeatMode() { return repeatMode; }
    public void setRepeatMode(int repeatMode) { this.repeatMode = repeatMode; }
}

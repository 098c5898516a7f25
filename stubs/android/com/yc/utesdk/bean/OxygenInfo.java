/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class OxygenInfo {
    private String calendarTime;
    private int oxygen;
    private int time;
    public String getCalendarTime() { return calendarTime; }
    public void setCalendarTime(String calendarTime) { this.calendarTime = calendarTime; }
    public int getOxygen() { return oxygen; }
    public void setOxygen(int oxygen) { this.oxygen = oxygen; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}

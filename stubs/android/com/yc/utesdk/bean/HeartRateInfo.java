/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class HeartRateInfo {
    private String calendarTime;
    private int heartRate;
    private int time;
    public String getCalendarTime() { return calendarTime; }
    public void setCalendarTime(String calendarTime) { this.calendarTime = calendarTime; }
    public int getHeartRate() { return heartRate; }
    public void setHeartRate(int heartRate) { this.heartRate = heartRate; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class SleepStateInfo {
    private int startTime;
    private int endTime;
    private String calendar;
    private int sleepStatus;
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public String getCalendar() { return calendar; }
    public void setCalendar(String calendar) { this.calendar = calendar; }
    public int getSleepStatus() { return sleepStatus; }
    public void setSleepStatus(int sleepStatus) { this.sleepStatus = sleepStatus; }
}

/*
 * One alarm entry, holding per-day flags, a time, and the isAlarm and ampm strings.
 */
package com.cyridex.redwood.sdk.ble.bean;

/**
 * 알람 항목
 */
public class alarmList {

    public boolean[] days;
    public Time time;//시간
    public String isAlarm;
    public String ampm;

}

/*
 * Holds an alarm's hour, minute and ampm value as strings.
 */
package com.cyridex.redwood.sdk.ble.bean;

/**
 * 알람 시간
 *
 */
public class Time {
    public String hour;
    public String min;
    public String ampm;
}

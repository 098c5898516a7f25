/*
 * Holds one sleep record: a start time and a derived end time in epoch milliseconds, plus sleep
 * durations as totals for the session and as deep and light minutes for one hour. Fields are
 * filled through the constructors or setters. Only the end time is computed, by setEndSleepTime
 * from startSleepTime, so the start must be set first. Every field starts at 0, and toString
 * prints them all for logging.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class SleepItem {
    /**
     * 수면 시작 시간
     */
    private long startSleepTime = 0;
    /**
     * 수면 종료 시간
     */
    private long endSleepTime = 0;
    /**
     * 현재 각 수면 시간
     */
    private long currentSleepTime = 0;
    /**
     * 수면 시간
     */
    private int sleepHour = 0;
    /**
     * 총 수면 시간
     */
    private int totalTime = 0;
    /**
     * 총 깊은 수면 시간(분 단위)
     */
    private int totalDeep = 0;
    /**
     * 총 얕은 수면 시간(분 단위)
     */
    private int totalLight = 0;
    /**
     * 1 시간 동안 깊은 수면 시간
     */
    private int hourDeep = 0;
    /**
     * 1 시간 동안 얕은 수면 시간
     */
    private int hourLight = 0;

    public SleepItem() {

    }

    /**
     * Fills only the total time and one hour's deep and light minutes; start, end, sleepHour and
     * the deep and light totals stay 0.
     */
    public SleepItem(int totalTime, int hourDeep, int hourLight) {
        this.totalTime = totalTime;
        this.hourDeep = hourDeep;
        this.hourLight = hourLight;
    }

    /**
     * Sets everything except endSleepTime and currentSleepTime, which remain 0 until their setters
     * run; the end time needs setEndSleepTime with a duration.
     */
    public SleepItem(long startTime, int sleepHour, int totalTime, int totalDeep, int totalLight, int hourDeep, int hourLight) {
        this.startSleepTime = startTime;
        this.sleepHour = sleepHour;
        this.totalTime = totalTime;
        this.totalDeep = totalDeep;
        this.totalLight = totalLight;
        this.hourDeep = hourDeep;
        this.hourLight = hourLight;
    }

    public int getSleepHour() {
        return sleepHour;
    }

    public void setSleepHour(int sleepHour) {
        this.sleepHour = sleepHour;
    }

    public int getHourDeep() {
        return hourDeep;
    }

    public void setHourDeep(int hourDeep) {
        this.hourDeep = hourDeep;
    }

    public int getHourLight() {
        return hourLight;
    }

    public void setHourLight(int hourLight) {
        this.hourLight = hourLight;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getTotalDeep() {
        return totalDeep;
    }

    public void setTotalDeep(int totalDeep) {
        this.totalDeep = totalDeep;
    }

    public int getTotalLight() {
        return totalLight;
    }

    public void setTotalLight(int totalLight) {
        this.totalLight = totalLight;
    }

    public long getStartSleepTime() {
        return startSleepTime;
    }

    public void setStartSleepTime(long startSleepTime) {
        this.startSleepTime = startSleepTime;
    }

    public long getEndSleepTime() {
        return endSleepTime;
    }

    /**
     * 수면 시작 시간에 실제 수면 시간(분)을 더해 종료 시간을 구한다.
     */
    public void setEndSleepTime(long realSleepTime) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startSleepTime);
        // The argument is a duration in minutes, not a timestamp, and is narrowed to int before it
        // is split.
        int realMinutes = (int) realSleepTime;
        // Splits the minutes into hours and a remainder: 435 gives 7 h and 15 min, so a start of
        // 22:30 ends at 05:45.
        int hour = realMinutes / 60;
        int minute = realMinutes % 60;
        // Calendar.add carries over midnight, so the end can fall on the next day; if
        // startSleepTime is still 0, the end is counted from the epoch.
        calendar.add(Calendar.HOUR_OF_DAY, hour);
        calendar.add(Calendar.MINUTE, minute);
        endSleepTime = calendar.getTimeInMillis();
    }

    public long getCurrentSleepTime() {
        return currentSleepTime;
    }

    public void setCurrentSleepTime(long currentSleepTime) {
        this.currentSleepTime = currentSleepTime;
    }


    @Override
    public String toString() {
        return "SleepItem{" +
                "startSleepTime=" + startSleepTime +
                ", endSleepTime=" + endSleepTime +
                ", currentSleepTime=" + currentSleepTime +
                ", sleepHour=" + sleepHour +
                ", totalTime=" + totalTime +
                ", totalDeep=" + totalDeep +
                ", totalLight=" + totalLight +
                ", hourDeep=" + hourDeep +
                ", hourLight=" + hourLight +
                '}';
    }
}

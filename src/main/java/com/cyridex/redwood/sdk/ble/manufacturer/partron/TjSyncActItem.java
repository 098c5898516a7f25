/*
 * Immutable value holder: the constructor takes all nine values in one call and the getters hand
 * them back unchanged, so a record cannot be altered once built. Nothing in the class reads,
 * combines or checks the fields against each other.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/**
 * One hourly activity record of the band: steps and the four data words (calories, distance,
 * active minutes, spare), plus temperature and battery. The record is its own period's total.
 */
public class TjSyncActItem {
    private final long regDate;
    private final int step;
    private final int sensitivity;
    private final int calories;
    private final int distance;
    private final int time;
    private final int data4;
    private final int temperature;
    private final int battery;

    public TjSyncActItem(long regDate, int step, int sensitivity, int calories, int distance, int time, int data4, int temperature, int battery) {
        this.regDate = regDate;
        this.step = step;
        this.sensitivity = sensitivity;
        this.calories = calories;
        this.distance = distance;
        this.time = time;
        this.data4 = data4;
        this.temperature = temperature;
        this.battery = battery;
    }

    public long getRegDate() { return regDate; }
    public int getStep() { return step; }
    public int getSensitivity() { return sensitivity; }
    /**
     * Stored as int; the double return only widens it, so 120 comes back as 120.0 and never has a
     * fraction.
     */
    public double getCalories() { return calories; }
    public int getDistance() { return distance; }
    public int getTime() { return time; }
    /**
     * The getTotal getters return the same fields as getStep, getCalories, getDistance and
     * getTime, with calories again widened to double.
     */
    public int getTotalStep() { return step; }
    public double getTotalCalories() { return calories; }
    public int getTotalDistance() { return distance; }
    public int getTotalTime() { return time; }
    public int getData4() { return data4; }
    public int getTemperature() { return temperature; }
    public int getBattery() { return battery; }
}

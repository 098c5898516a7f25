/*
 * Mutable holder whose read time is not passed in but stamped from the system clock when setTime
 * is called.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/** The band's current totals (steps, distance km, calories) and when they were read. */
public class UrbanInfoItem {
    private int step;
    private float distance;
    private int calories;
    private long time;

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public long getTime() { return time; }
    /**
     * Until setTime is called, getTime returns 0, the field's default.
     */
    public void setTime() { this.time = System.currentTimeMillis(); }
}

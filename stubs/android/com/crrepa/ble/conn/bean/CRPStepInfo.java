/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;


public class CRPStepInfo {
    private int steps;
    private int distance;
    private int calories;
    private int time;
    public int getSteps() { return steps; }
    public void setSteps(int steps) { this.steps = steps; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}

/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: the daily goal. */
package com.jalvero.blesdk.entity;

public class Goal {
    private int step;
    private int calorie;
    private int distance;
    private int duration;

    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public int getCalorie() { return calorie; }
    public void setCalorie(int calorie) { this.calorie = calorie; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}

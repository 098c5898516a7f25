/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class StepOneDayAllInfo {
    private String calendar;
    private int step;
    private float distance;
    private float calories;
    private int walkDurationTime;
    private int runDurationTime;
    public String getCalendar() { return calendar; }
    public void setCalendar(String calendar) { this.calendar = calendar; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public float getDistance() { return distance; }
    public void setDistance(float distance) { this.distance = distance; }
    public float getCalories() { return calories; }
    public void setCalories(float calories) { this.calories = calories; }
    public int getWalkDurationTime() { return walkDurationTime; }
    public void setWalkDurationTime(int walkDurationTime) { this.walkDurationTime = walkDurationTime; }
    public int getRunDurationTime() { return runDurationTime; }
    public void setRunDurationTime(int runDurationTime) { this.runDurationTime = runDurationTime; }
}

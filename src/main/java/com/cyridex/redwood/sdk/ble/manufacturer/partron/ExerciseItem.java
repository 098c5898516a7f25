/*
 * Holds an exercise mode fixed at construction plus optional step, distance, time and altitude
 * goals.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/** An exercise to start on the band, with its goals. */
public class ExerciseItem {
    public enum ExerciseModeState { WALKING, RUNNING, CLIMBING, BICYCLE, JUMP_ROPE }

    private ExerciseModeState mode;
    /**
     * Goals stay 0 until set; the mode has no setter, so a different mode needs a new item.
     */
    private int goalStep;
    private float goalDistance;
    private int goalTime;
    private int goalAltitude;

    public ExerciseItem(ExerciseModeState mode) {
        // A null mode is accepted as is.
        this.mode = mode;
    }

    public ExerciseModeState getMode() { return mode; }
    public int getGoalStep() { return goalStep; }
    public void setGoalStep(int goalStep) { this.goalStep = goalStep; }
    public float getGoalDistance() { return goalDistance; }
    public void setGoalDistance(float goalDistance) { this.goalDistance = goalDistance; }
    public int getGoalTime() { return goalTime; }
    public void setGoalTime(int goalTime) { this.goalTime = goalTime; }
    public int getGoalAltitude() { return goalAltitude; }
    public void setGoalAltitude(int goalAltitude) { this.goalAltitude = goalAltitude; }
}

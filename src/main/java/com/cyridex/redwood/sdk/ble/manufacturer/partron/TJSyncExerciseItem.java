/*
 * Holds one exercise record's times and totals. The full constructor runs validateOver4Hour, which
 * keeps the raw start time but records an offset start no earlier than four hours before the end.
 * getStartTimeOffset returns that offset, or the raw start when none was set. The no-argument
 * constructor and the setters skip that check, so the offset stays 0 there and the raw start is
 * returned.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TJSyncExerciseItem
{
	private long startTime;
	private long endTime;
	private int step;
	private int time;
	private int distance;
	int restTime;
	private double calories;
	private double maxCalories;
	private int maxSpeed;
	private int avgSpeed;
	private int maxAltitude;
	private int avgAltitude;
	private int mode;
	private int maxHrm;
	private int avgHrm;
	private int maxStep;
	private int avgStep;
	private int measureMode;
	/**
	 * Longest span, in hours, that getStartTimeOffset allows before the end time.
	 */
	private final int MAX_EXERCISE_HOUR = 4;
	/**
	 * 0 means no offset; getStartTimeOffset then falls back to startTime.
	 */
	private long startOffsetTime;

	
	public TJSyncExerciseItem()
	{
		
	}
	
	public TJSyncExerciseItem(long startTime, long endTime, int step, int time, int distance, int restTime, 
			double calories, double maxCalories, int maxSpeed, int avgSpeed, int maxAltitude, int avgAltitude, int mode, 
			int maxHrm, int avgHrm, int maxStep, int avgStep, int measureMode) {
		this.startTime = startTime;
		this.endTime = endTime;
		this.step = step;
		this.time = time;
		this.distance = distance;
		this.restTime = restTime;
		this.calories = calories;
		this.maxCalories = maxCalories;
		this.maxSpeed = maxSpeed;
		this.avgSpeed = avgSpeed;
		this.maxAltitude = maxAltitude;
		this.avgAltitude = avgAltitude;
		this.mode = mode;
		this.maxHrm = maxHrm;
		this.avgHrm = avgHrm;
		this.maxStep = maxStep;
		this.avgStep = avgStep;
		this.measureMode = measureMode;
		// Runs after every field is assigned because it reads startTime and endTime.
		validateOver4Hour();
	}

	/**
	 * Drops milliseconds from both times, moves the end back four hours, and stores the result as
	 * the offset only if it is still after the start. Example: start 10:00:00.250 and end
	 * 15:30:00.900 give 11:30:00.000, which is after 10:00:00.000, so the offset is 11:30:00. An
	 * end of 13:00 gives 09:00, which is not after the start, so no offset is set.
	 */
	private void validateOver4Hour()
	{
		Calendar start = Calendar.getInstance();
		start.setTimeInMillis(getStartTime());
		start.set(Calendar.MILLISECOND, 0);
		Calendar end = Calendar.getInstance();
		end.setTimeInMillis(getEndTime());
		end.set(Calendar.MILLISECOND, 0);
		end.add(Calendar.HOUR_OF_DAY, -MAX_EXERCISE_HOUR);
		if(end.getTimeInMillis() - start.getTimeInMillis() > 0)
		{
			setStartTimeOffset(end.getTimeInMillis());
		}
	}

	public long getStartTime() {
		return startTime;
	}

	public void setStartTimeOffset(long timeMills)
    {
        this.startOffsetTime = timeMills;
    }

	public long getStartTimeOffset()
    {
        // A stored offset of exactly 0 is treated as unset.
        if(this.startOffsetTime != 0)
        {
            return this.startOffsetTime;
        }

        return getStartTime();
    }

	/**
	 * Does not recompute the offset, which still reflects the times given to the constructor.
	 */
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getEndTime() {
		return endTime;
	}
	
	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public int getTime() {
		return time;
	}

	public void setTime(int time) {
		this.time = time;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public int getRestTime() {
		return restTime;
	}

	public void setRestTime(int restTime) {
		this.restTime = restTime;
	}

	public double getCalories() {
		return calories;
	}

	public void setCalories(double calories) {
		this.calories = calories;
	}

	public double getMaxCalories() {
		return maxCalories;
	}

	public void setMaxCalories(double maxCalories) {
		this.maxCalories = maxCalories;
	}

	public int getMaxSpeed() {
		return maxSpeed;
	}

	public void setMaxSpeed(int maxSpeed) {
		this.maxSpeed = maxSpeed;
	}

	public int getAvgSpeed() {
		return avgSpeed;
	}

	public void setAvgSpeed(int avgSpeed) {
		this.avgSpeed = avgSpeed;
	}

	public int getMaxAltitude() {
		return maxAltitude;
	}

	public void setMaxAltitude(int maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	public int getAvgAltitude() {
		return avgAltitude;
	}

	public void setAvgAltitude(int avgAltitude) {
		this.avgAltitude = avgAltitude;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public int getMaxHrm() {
		return maxHrm;
	}

	public void setMaxHrm(int maxHrm) {
		this.maxHrm = maxHrm;
	}

	public int getAvgHrm() {
		return avgHrm;
	}

	public void setAvgHrm(int avgHrm) {
		this.avgHrm = avgHrm;
	}

	public int getMaxStep() {
		return maxStep;
	}

	public void setMaxStep(int maxStep) {
		this.maxStep = maxStep;
	}

	public int getAvgStep() {
		return avgStep;
	}

	public void setAvgStep(int avgStep) {
		this.avgStep = avgStep;
	}
	
	public int getMeasureMode() {
		return measureMode;
	}

	public void setMeasureMode(int measureMode) {
		this.measureMode = measureMode;
	}

	/**
	 * Formats startTime, endTime and time as local date-times with the given pattern; the other
	 * fields print as plain values, and the text ends with a newline.
	 */
	@Override
	public String toString() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return "TJSyncExerciseItem{" +
				"startTime=" + sdf.format(new Date(startTime)) +
				", endTime=" + sdf.format(new Date(endTime)) +
				", step=" + step +
				", time=" + sdf.format(new Date(time)) +
				", distance=" + distance +
				", restTime=" + restTime +
				", calories=" + calories +
				", maxCalories=" + maxCalories +
				", maxSpeed=" + maxSpeed +
				", avgSpeed=" + avgSpeed +
				", maxAltitude=" + maxAltitude +
				", avgAltitude=" + avgAltitude +
				", mode=" + mode +
				", maxHrm=" + maxHrm +
				", avgHrm=" + avgHrm +
				", maxStep=" + maxStep +
				", avgStep=" + avgStep +
				", measureMode=" + measureMode +
				'}'+"\n";
	}
}

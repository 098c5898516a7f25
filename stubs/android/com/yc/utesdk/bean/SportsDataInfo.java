/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;

import java.util.ArrayList;
import java.util.List;

public class SportsDataInfo {
    private String startDate;
    private String endDate;
    private List<SportsHeartRateInfo> heartRateInfoList = new ArrayList<>();
    private int durationTime;
    private int stepCount;
    private int distance;
    private int calories;
    private int sportsMode;
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }
    public List<SportsHeartRateInfo> getHeartRateInfoList() { return heartRateInfoList; }
    public void setHeartRateInfoList(List<SportsHeartRateInfo> heartRateInfoList) { this.heartRateInfoList = heartRateInfoList; }
    public int getDurationTime() { return durationTime; }
    public void setDurationTime(int durationTime) { this.durationTime = durationTime; }
    public int getStepCount() { return stepCount; }
    public void setStepCount(int stepCount) { this.stepCount = stepCount; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getSportsMode() { return sportsMode; }
    public void setSportsMode(int sportsMode) { this.sportsMode = sportsMode; }
}

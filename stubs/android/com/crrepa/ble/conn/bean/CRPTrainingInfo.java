/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;

import java.util.ArrayList;
import java.util.List;

public class CRPTrainingInfo {
    private long startTime;
    private long endTime;
    private int type;
    private int calories;
    private int distance;
    private List<Integer> hrList = new ArrayList<>();
    public long getStartTime() { return startTime; }
    public void setStartTime(long startTime) { this.startTime = startTime; }
    public long getEndTime() { return endTime; }
    public void setEndTime(long endTime) { this.endTime = endTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getCalories() { return calories; }
    public void setCalories(int calories) { this.calories = calories; }
    public int getDistance() { return distance; }
    public void setDistance(int distance) { this.distance = distance; }
    public List<Integer> getHrList() { return hrList; }
    public void setHrList(List<Integer> hrList) { this.hrList = hrList; }
}

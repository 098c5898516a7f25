/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;

import java.util.ArrayList;
import java.util.List;

public class SleepInfo {
    private int totalSleepTime;
    private int totalDeepSleepTime;
    private int totalLightSleepTime;
    private int totalRemSleepTime;
    private int totalAwakeSleepTime;
    private List<SleepStateInfo> sleepStateInfoList = new ArrayList<>();
    public int getTotalSleepTime() { return totalSleepTime; }
    public void setTotalSleepTime(int totalSleepTime) { this.totalSleepTime = totalSleepTime; }
    public int getTotalDeepSleepTime() { return totalDeepSleepTime; }
    public void setTotalDeepSleepTime(int totalDeepSleepTime) { this.totalDeepSleepTime = totalDeepSleepTime; }
    public int getTotalLightSleepTime() { return totalLightSleepTime; }
    public void setTotalLightSleepTime(int totalLightSleepTime) { this.totalLightSleepTime = totalLightSleepTime; }
    public int getTotalRemSleepTime() { return totalRemSleepTime; }
    public void setTotalRemSleepTime(int totalRemSleepTime) { this.totalRemSleepTime = totalRemSleepTime; }
    public int getTotalAwakeSleepTime() { return totalAwakeSleepTime; }
    public void setTotalAwakeSleepTime(int totalAwakeSleepTime) { this.totalAwakeSleepTime = totalAwakeSleepTime; }
    public List<SleepStateInfo> getSleepStateInfoList() { return sleepStateInfoList; }
    public void setSleepStateInfoList(List<SleepStateInfo> sleepStateInfoList) { this.sleepStateInfoList = sleepStateInfoList; }
}

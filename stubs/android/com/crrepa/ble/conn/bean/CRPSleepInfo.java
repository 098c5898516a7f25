/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a watch record. */
package com.crrepa.ble.conn.bean;

import java.util.ArrayList;
import java.util.List;

public class CRPSleepInfo {
    private List<DetailBean> details = new ArrayList<>();
    private int totalTime;
    private int restfulTime;
    private int lightTime;
    private int remTime;
    private int soberTime;
    public List<DetailBean> getDetails() { return details; }
    public void setDetails(List<DetailBean> details) { this.details = details; }
    public int getTotalTime() { return totalTime; }
    public void setTotalTime(int totalTime) { this.totalTime = totalTime; }
    public int getRestfulTime() { return restfulTime; }
    public void setRestfulTime(int restfulTime) { this.restfulTime = restfulTime; }
    public int getLightTime() { return lightTime; }
    public void setLightTime(int lightTime) { this.lightTime = lightTime; }
    public int getRemTime() { return remTime; }
    public void setRemTime(int remTime) { this.remTime = remTime; }
    public int getSoberTime() { return soberTime; }
    public void setSoberTime(int soberTime) { this.soberTime = soberTime; }

    /** One sleep period: minutes after midnight and the stage type. */
    public static class DetailBean {
    private int startTime;
    private int endTime;
    private int type;
    public int getStartTime() { return startTime; }
    public void setStartTime(int startTime) { this.startTime = startTime; }
    public int getEndTime() { return endTime; }
    public void setEndTime(int endTime) { this.endTime = endTime; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    }
}

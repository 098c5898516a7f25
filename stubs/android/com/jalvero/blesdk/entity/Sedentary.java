/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: the sitting reminder. */
package com.jalvero.blesdk.entity;

import java.util.ArrayList;
import java.util.List;

public class Sedentary {
    private boolean enabled;
    private int interval;
    private int startHour;
    private int startMin;
    private int endHour;
    private int endMin;
    private List<Integer> cycle = new ArrayList<>();

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMin() { return startMin; }
    public void setStartMin(int startMin) { this.startMin = startMin; }
    public int getEndHour() { return endHour; }
    public void setEndHour(int endHour) { this.endHour = endHour; }
    public int getEndMin() { return endMin; }
    public void setEndMin(int endMin) { this.endMin = endMin; }
    public List<Integer> getCycle() { return cycle; }
    public void setCycle(List<Integer> cycle) { this.cycle = cycle; }
}

/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: an alarm; cycle holds day bits (1 Monday .. 64 Sunday). */
package com.jalvero.blesdk.entity;

import java.util.ArrayList;
import java.util.List;

public class Alarm {
    private final int id;
    private List<Integer> cycle = new ArrayList<>();
    private boolean enabled;
    private String title;
    private int startHour;
    private int startMin;
    private int interval;
    private int repeatTimes;

    public Alarm(int id) { this.id = id; }

    public int getId() { return id; }
    public int getIndex() { return id; }
    public List<Integer> getCycle() { return cycle; }
    public void setCycle(List<Integer> cycle) { this.cycle = cycle; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getStartHour() { return startHour; }
    public void setStartHour(int startHour) { this.startHour = startHour; }
    public int getStartMin() { return startMin; }
    public void setStartMin(int startMin) { this.startMin = startMin; }
    public int getInterval() { return interval; }
    public void setInterval(int interval) { this.interval = interval; }
    public int getRepeatTimes() { return repeatTimes; }
    public void setRepeatTimes(int repeatTimes) { this.repeatTimes = repeatTimes; }
}

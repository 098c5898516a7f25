package kr.go.tornelin.healthcare.ble.simplePhr;

import java.io.Serializable;

/**
 * One sleep stage of a night: its stage name (deep, light, rem, awake) and its start and end
 * times, as carried in the sleep record's extended data.
 */
public class SleepStage implements Serializable {
    private String stage;
    private String start;
    private String end;

    public String getStage() { return stage; }
    public void setStage(String stage) { this.stage = stage; }
    public String getStart() { return start; }
    public void setStart(String start) { this.start = start; }
    public String getEnd() { return end; }
    public void setEnd(String end) { this.end = end; }
}

package com.cyridex.redwood.sdk.ble.manufacturer.partron;

/**
 * One hourly activity record of the band: steps and the four data words (calories, distance,
 * active minutes, spare), plus temperature and battery. The record is its own period's total.
 */
public class TjSyncActItem {
    private final long regDate;
    private final int step;
    private final int sensitivity;
    private final int data1;
    private final int data2;
    private final int data3;
    private final int data4;
    private final int temperature;
    private final int battery;

    public TjSyncActItem(long regDate, int step, int sensitivity, int data1, int data2, int data3, int data4, int temperature, int battery) {
        this.regDate = regDate;
        this.step = step;
        this.sensitivity = sensitivity;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
        this.data4 = data4;
        this.temperature = temperature;
        this.battery = battery;
    }

    public long getRegDate() { return regDate; }
    public int getStep() { return step; }
    public int getSensitivity() { return sensitivity; }
    public double getCalories() { return data1; }
    public int getDistance() { return data2; }
    public int getTime() { return data3; }
    public int getTotalStep() { return step; }
    public double getTotalCalories() { return data1; }
    public int getTotalDistance() { return data2; }
    public int getTotalTime() { return data3; }
    public int getData4() { return data4; }
    public int getTemperature() { return temperature; }
    public int getBattery() { return battery; }
}

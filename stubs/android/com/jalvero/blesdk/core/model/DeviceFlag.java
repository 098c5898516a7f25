/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: two device switch values. */
package com.jalvero.blesdk.core.model;

public class DeviceFlag {
    private final int firstValue;
    private final int secondValue;

    public DeviceFlag(int firstValue, int secondValue) {
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    public int getFirstValue() { return firstValue; }
    public int getSecondValue() { return secondValue; }
}

/*
 * Lists the kinds of data that can be synced, each paired with the fixed text that getValue
 * returns for it.
 */
package com.cyridex.redwood.sdk.ble.common;

public enum SyncDataType {
    ALL("all"),
    STEP("step"),
    SLEEP("sleep"),
    STRESS("stress"),
    EXERCISE("exercise"),
    HEART_RATE("heartRate"),
    BLOOD_PRESSURE("bloodpressure"),
    OXYGEN("arterialOxygenSaturation");

    private final String value;

    SyncDataType(String value) {
        this.value = value;
    }

    public String getValue() { return value; }
}

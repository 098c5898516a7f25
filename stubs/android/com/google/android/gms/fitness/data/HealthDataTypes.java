package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: the health data types.
 */
public final class HealthDataTypes {
    public static final DataType TYPE_BLOOD_PRESSURE = new DataType("com.google.blood_pressure", "fitness.blood_pressure.read", null);
    public static final DataType TYPE_BLOOD_GLUCOSE = new DataType("com.google.blood_glucose", "fitness.blood_glucose.read", null);

    private HealthDataTypes() {
    }
}

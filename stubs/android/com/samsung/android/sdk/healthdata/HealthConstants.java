// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

public final class HealthConstants {
    public static final class StepCount {
        public static final String HEALTH_DATA_TYPE = "com.samsung.health.step_count";
        public static final String COUNT = "count";
        public static final String START_TIME = "start_time";
        public static final String TIME_OFFSET = "time_offset";
    }
}

package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: a kind of reading, the
 * OAuth scope that reads it and, for aggregates, the raw type it sums.
 */
public final class DataType {
    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "fitness.activity.read", null);
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "fitness.activity.read", TYPE_STEP_COUNT_DELTA);
    public static final DataType TYPE_WEIGHT = new DataType("com.google.weight", "fitness.body.read", null);
    public static final DataType TYPE_HYDRATION = new DataType("com.google.hydration", "fitness.nutrition.read", null);
    public static final DataType TYPE_HEART_RATE_BPM = new DataType("com.google.heart_rate.bpm", "fitness.heart_rate.read", null);
    public static final DataType TYPE_SLEEP_SEGMENT = new DataType("com.google.sleep.segment", "fitness.sleep.read", null);

    private final String name;
    /** The OAuth scope that reads this type. */
    public final String scope;
    /** For an aggregate type, the raw type it sums; else null. */
    public final DataType aggregateOf;

    DataType(String name, String scope, DataType aggregateOf) {
        this.name = name;
        this.scope = "https://www.googleapis.com/auth/" + scope;
        this.aggregateOf = aggregateOf;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "DataType{" + name + (aggregateOf != null ? " aggregate" : "") + "}";
    }
}

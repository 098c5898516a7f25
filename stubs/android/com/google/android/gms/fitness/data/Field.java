package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: a named value of a data point.
 */
public final class Field {
    public static final Field FIELD_STEPS = new Field("steps");
    public static final Field FIELD_WEIGHT = new Field("weight");
    public static final Field FIELD_VOLUME = new Field("volume");
    public static final Field FIELD_BPM = new Field("bpm");
    public static final Field FIELD_SLEEP_SEGMENT_TYPE = new Field("sleep_segment_type");

    private final String name;

    Field(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}

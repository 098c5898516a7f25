/*
 * These fields carry only a name, with none of the value format or optional flag that Google Fit's
 * fields have.
 */
package com.google.android.gms.fitness.data;

/**
 * Stand-in for Google Fit (play-services-fitness), not the vendor's code: health fields and their coded values.
 */
public final class HealthFields {
    public static final Field FIELD_BLOOD_PRESSURE_SYSTOLIC = new Field("blood_pressure_systolic");
    public static final Field FIELD_BLOOD_PRESSURE_DIASTOLIC = new Field("blood_pressure_diastolic");
    public static final Field FIELD_BLOOD_GLUCOSE_LEVEL = new Field("blood_glucose_level");
    public static final Field FIELD_TEMPORAL_RELATION_TO_MEAL = new Field("temporal_relation_to_meal");
    public static final Field FIELD_BLOOD_GLUCOSE_SPECIMEN_SOURCE = new Field("blood_glucose_specimen_source");

    public static final int TEMPORAL_RELATION_TO_MEAL_GENERAL = 1;
    public static final int TEMPORAL_RELATION_TO_MEAL_FASTING = 2;
    public static final int TEMPORAL_RELATION_TO_MEAL_BEFORE_MEAL = 3;
    public static final int TEMPORAL_RELATION_TO_MEAL_AFTER_MEAL = 4;

    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_INTERSTITIAL_FLUID = 1;
    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_CAPILLARY_BLOOD = 2;
    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_PLASMA = 3;
    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_SERUM = 4;
    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_TEARS = 5;
    public static final int BLOOD_GLUCOSE_SPECIMEN_SOURCE_WHOLE_BLOOD = 6;

    private HealthFields() {
    }
}

/*
 * Gives each exercise category a fixed int code, read through getValue; codes 0 to 29 run without
 * gaps, then jump to 48-53, 56-61 and 75.
 */
package com.cyridex.redwood.sdk.ble.bean.constant;

public enum ExerciseClassify{
    NONE(0),
    WALK(1),
    RUNNING(2),
    CYCLING(3),
    HIKING(4),
    SWIMMING(5),
    CLIMBING(6),
    BADMINTON(7),
    OTHER(8),
    FITNESS(9),
    SPINNING(10),
    ELLIPTICAL_BALL(11),
    TREADMILL(12),
    SIT_UPS(13),
    PUSH_UPS(14),
    DUMBBELLS(15),
    WEIGHTLIFTING(16),
    AEROBICS(17),
    YOGA(18),
    SKIPPING_ROPE(19),
    TABLE_TENNIS(20),
    BASKETBALL(21),
    FOOTBALL(22),
    VOLLEYBALL(23),
    TENNIS(24),
    GOLF(25),
    BASEBALL(26),
    SKIING(27),
    ROLLER_SKATING(28),
    DANCING(29),
    OUTDOOR_RUNNING(48),
    INDOOR_RUNNING(49),
    OUTDOOR_CYCLING(50),
    INDOOR_RIDING(51),
    OUTDOOR_WALKING(52),
    INDOOR_WALKING(53),
    ELLIPTICAL_MACHINE(56),
    ROWING_MACHINE(57),
    HIGH_INTENSITY_INTERVAL_TRAINING(58),
    SQUAT(59),
    LUNGE(60),
    PLANK(61),
    CRICKET(75);

    /**
     * Not the ordinal: value matches ordinal() only up to DANCING (29), so OUTDOOR_RUNNING has
     * ordinal 30 but value 48.
     */
    private final int value;

    ExerciseClassify(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }
}

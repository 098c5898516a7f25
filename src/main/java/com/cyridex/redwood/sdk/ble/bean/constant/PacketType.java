package com.cyridex.redwood.sdk.ble.bean.constant;

/**
 * No explicit codes are attached, so ordinals follow this exact order; UNKNOWN comes before
 * DAILYTOTAL, FINISH and ERROR, and moving any entry changes later ordinals.
 */
public enum PacketType{
    /**
     * Act
     */
    ACT,
    /**
     * Blood press
     */
    BLOODPRESS,
    /**
     * Blood sugar
     */
    BLOODSUGAR,
    /**
     * Body comp
     */
    BODYCOMP,
    /**
     * Excs calorie
     */
    EXCSCALORIE,
    /**
     * Excs heart rate
     */
    EXCSHEARTRATE,
    /**
     * Excs status
     */
    EXCSSTATUS,
    /**
     * Heart rate
     */
    HEARTRATE,
    /**
     * Oxygen
     */
    OXYGEN,
    /**
     * Sleep
     */
    SLEEP,
    /**
     * Stress
     */
    STRESS,
    /**
     * Unknown
     */
    UNKNOWN,
    /**
     * Daily Total
     */
    DAILYTOTAL,
    /**
     * History Finish
     */
    FINISH,
    /**
     * Error
     */
    ERROR
}

/*
 * The constant names exactly equal the six non-key field names of ROStepData.
 */
package com.cyridex.redwood.sdk.realm;

public enum RealmConst {
    todayBeforeStepCount,
    todayStepCount,
    todayEndDate,
    restartPedometer,
    todayDate,
    yesterDayStepCount,
}

/*
 * Two-value gender choice, MALE or FEMALE, carrying no numeric codes.
 */
package com.cyridex.redwood.sdk.ble.bean.constant;

public enum GenderType{
    MALE,
    FEMALE
}

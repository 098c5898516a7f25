/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: the wearer's gender. */
package com.jalvero.blesdk.entity;

public enum GenderEnum {
    MALE(0), FEMALE(1), UNKNOWN(2);

    private final int value;

    GenderEnum(int value) { this.value = value; }

    public int getValue() { return value; }
}

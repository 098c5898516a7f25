/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: kinds of notice. */
package com.jalvero.blesdk.core.model;

public enum NotificationType {
    CALL(1), SMS(2), APP(3);

    private final int value;

    NotificationType(int value) { this.value = value; }

    public int getValue() { return value; }
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: do-not-disturb period. */
package com.yc.utesdk.bean;

public class DoNotDisturbInfo {
    private final int[] values;

    /** Switches (all, message, motor, screen) then start hour/minute and end hour/minute; -1 turns it off. */
    public DoNotDisturbInfo(int allSwitch, int messageSwitch, int motorSwitch, int screenSwitch, int startHour, int startMinute, int endHour, int endMinute) {
        values = new int[]{allSwitch, messageSwitch, motorSwitch, screenSwitch, startHour, startMinute, endHour, endMinute};
    }

    public int[] getValues() { return values.clone(); }
}

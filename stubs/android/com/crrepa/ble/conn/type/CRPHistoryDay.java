/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: a day of the watch's seven-day history. */
package com.crrepa.ble.conn.type;

public enum CRPHistoryDay {
    TODAY, YESTERDAY, THE_DAY_BEFORE_YESTERDAY, THREE_DAYS_AGO, FOUR_DAYS_AGO, FIVE_DAYS_AGO, SIX_DAYS_AGO;

    /** Days back from today. */
    public byte getValue() {
        return (byte) ordinal();
    }
}

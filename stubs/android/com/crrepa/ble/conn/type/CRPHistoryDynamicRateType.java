/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: kind of measured heart rate. */
package com.crrepa.ble.conn.type;

public enum CRPHistoryDynamicRateType { FIRST_HEART_RATE, SECOND_HEART_RATE, THIRD_HEART_RATE }

/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: watch callback. */
package com.crrepa.ble.conn.callback;

public interface CRPDeviceBtAddressCallback {
    void onAddress(String address);
}

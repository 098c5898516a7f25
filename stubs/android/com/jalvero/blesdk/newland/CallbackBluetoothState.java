/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band callbacks. */
package com.jalvero.blesdk.newland;


public interface CallbackBluetoothState {
    void callbackBluetoothState(int state);
}

/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band callbacks. */
package com.jalvero.blesdk.newland;


public interface CallbackUpdateSleep {
    void callbackUpdateSleepData(String data, int percent);
    void callbackUpdateSleepComplete(String data);
    void callbackUpdateSleepFail(int error);
}

/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band callbacks. */
package com.jalvero.blesdk.newland;

import org.json.JSONObject;

public interface CallbackUpdateHRM {
    void callbackUpdateHRMData(JSONObject hrm, int percent);
    void callbackUpdateHRMComplete(JSONObject last);
    void callbackUpdateHRMFail(int error);
}

/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band callbacks. */
package com.jalvero.blesdk.newland;

import org.json.JSONObject;

public interface CallbackUpdateTotalWalkData {
    void callbackUpdateTotalWalkData(JSONObject walkData);
    void callbackUpdateTotalWalkDataFail(int error);
}

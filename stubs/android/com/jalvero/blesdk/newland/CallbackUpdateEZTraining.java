/* Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code: band callbacks. */
package com.jalvero.blesdk.newland;

import org.json.JSONArray;

public interface CallbackUpdateEZTraining {
    void callbackUpdateEZTrainingData(JSONArray data, int percent);
    void callbackUpdateEZTrainingDataComplete(JSONArray data);
    void callbackUpdateEZTrainingDataFail(int error);
}

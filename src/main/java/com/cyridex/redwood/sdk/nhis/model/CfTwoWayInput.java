/*
 * Request body for one two-way step, written out by Gson. signedData, simpleAuth and secureNo
 * start as "0", is2Way is set true on construction, and twoWayInfo takes the continuation values
 * from a CfTwoWayInfo.
 */
package com.cyridex.redwood.sdk.nhis.model;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * 설명 : Redwood Server에 2-Way 동작하기 위해 필요한 기본적 Request Parameter
 */

public class CfTwoWayInput {
    //簽章的資料
    @SerializedName("signedData")
    public String signedData = "0";

    @SerializedName("simpleAuth")
    public String simpleAuth = "0";

    @SerializedName("secureNo")
    public String secureNo = "0";

    @SerializedName("is2Way")
    private boolean is2Way;

    @SerializedName("secureNoRefresh")
    public String secureNoRefresh;

    @SerializedName("twoWayInfo")
    private HashMap<String, Object> twoWayInfo;

    public CfTwoWayInput() {
        is2Way = true;
    }

    /**
     * Round-trips the object through JSON into a map, so its numbers come back as Double. A null
     * argument serializes to "null" and leaves twoWayInfo null.
     */
    public void setTwoWayInfo(CfTwoWayInfo cfTwoWayInfo) {
        Gson gson = new Gson();
        twoWayInfo = gson.fromJson(gson.toJson(cfTwoWayInfo), new TypeToken<HashMap<String, Object>>() {
        }.getType());
    }
}

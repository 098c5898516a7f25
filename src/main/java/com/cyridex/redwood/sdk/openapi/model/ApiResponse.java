/*
 * Gson-mapped reply from the registration call, whose result string signUp checks for "success".
 */
package com.cyridex.redwood.sdk.openapi.model;

import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("result")
    public String result;

    @SerializedName("userId")
    public String userId;

    @SerializedName("userName")
    public String userName;
}

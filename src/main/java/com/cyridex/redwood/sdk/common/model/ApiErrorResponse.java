/*
 * Gson mapping of a JSON error body. Each field starts as an empty string, so a key missing from
 * the JSON reads as "" instead of null.
 */
package com.cyridex.redwood.sdk.common.model;

import com.google.gson.annotations.SerializedName;

public class ApiErrorResponse {
    @SerializedName("status")       public String status = "";
    @SerializedName("method")       public String method = "";
    @SerializedName("uri")          public String uri = "";
    @SerializedName("exception")    public String exception = "";
    @SerializedName("message")      public String message = "";
}

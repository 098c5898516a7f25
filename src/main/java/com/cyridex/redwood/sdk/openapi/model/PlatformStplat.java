/*
 * Gson-mapped agreement entry, one per term, sent inside UserCreate.platformStplat.
 */
package com.cyridex.redwood.sdk.openapi.model;

import com.google.gson.annotations.SerializedName;

public class PlatformStplat {

    @SerializedName("stplatSn")
    public int stplatSn;

    @SerializedName("agreeYn")
    public String agreeYn;
}

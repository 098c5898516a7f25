package com.cyridex.redwood.sdk.nhis.model;

import com.google.gson.annotations.SerializedName;

/**
 * 설명 : Redwood Server와의 2-Way 통신에서 응답으로 내려오는 twoWayInfo 객체에 대한 클래스
 */

public class CfTwoWayInfo {
    @SerializedName("jti")
    public String jti;

    /**
     * These are primitives, so an absent key leaves 0, which cannot be told from a real zero.
     */
    @SerializedName("twoWayTimestamp")
    public long twoWayTimestamp;

    @SerializedName("threadIndex")
    public int threadIndex;

    @SerializedName("jobIndex")
    public int jobIndex;

    public CfTwoWayInfo() {
    }
}

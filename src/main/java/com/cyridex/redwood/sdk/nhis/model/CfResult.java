package com.cyridex.redwood.sdk.nhis.model;

import com.google.gson.annotations.SerializedName;

/**
 * 설명 : Redwood Server와의 2-Way 통신에서 기본적으로 내려오는 result 객체에 대한 클래스
 */

public class CfResult {
    /**
     * All fields stay null when the server omits the key, so check before comparing.
     */
    @SerializedName("code")
    public String code;

    @SerializedName("message")
    public String message;

    @SerializedName("extraMessage")
    public String extraMessage;

    @SerializedName("transactionId")
    public String transactionId;

    public CfResult() {
    }
}

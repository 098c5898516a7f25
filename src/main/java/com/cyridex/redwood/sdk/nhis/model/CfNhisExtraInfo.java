/*
 * Holds the extraInfo object that NhisHealthCheckUpData and NhisTreatmentData carry during two-way
 * exchanges, and Gson fills and writes it through the keys in the SerializedName annotations.
 */
package com.cyridex.redwood.sdk.nhis.model;

import com.google.gson.annotations.SerializedName;

/**
 * 설명 : Redwood Server와의 2-Way 통신에서 추가로 작성하여야 하는 부분을 담기 위한 클래스
 */

public class CfNhisExtraInfo {
    /**
     * The m prefix exists only on the Java side: Gson reads and writes the key reqSecureNo, so
     * renaming the field leaves the JSON unchanged.
     */
    @SerializedName("reqSecureNo")
    private String mReqSecureNo;

    @SerializedName("reqSecureNoRefresh")
    private String mReqSecureNoRefresh;

    @SerializedName("commSimpleAuth")
    private String commSimpleAuth;

    public CfNhisExtraInfo() {
    }

    public String getReqSecureNo() {
        return mReqSecureNo;
    }

    public void setReqSecureNo(String reqSecureNo) {
        this.mReqSecureNo = reqSecureNo;
    }

    public String getReqSecureNoRefresh() {
        return mReqSecureNoRefresh;
    }

    public void setReqSecureNoRefresh(String reqSecureNoRefresh) {
        this.mReqSecureNoRefresh = reqSecureNoRefresh;
    }

    public String getCommSimpleAuth() {
        return commSimpleAuth;
    }

    public void setCommSimpleAuth(String commSimpleAuth) {
    }
}

package com.cyridex.redwood.sdk.nhis.model;

import com.google.gson.annotations.SerializedName;

/**
 * 설명 : Redwood Server와의 통신에서 Response되는 데이터를 담기 위한 클래스
 */

public class CfResponse<T>{
    @SerializedName("result")
    public CfResult result;

    /**
     * T is erased at runtime, so deserialize with a TypeToken that carries T.
     */
    @SerializedName("data")
    public T data;

    public CfResponse() {
    }
}

/*
 * Token values taken from an OAuth2 token response. The Gson names follow the standard JSON keys,
 * so the same class can also be filled from raw JSON.
 */
package com.cyridex.redwood.sdk.common.model;

import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.gson.annotations.SerializedName;

/**
 * 응답으로 넘어온 토큰 객체
 * Google Library 요구스펙에 맞춤
 */
public class PHRToken {

    @SerializedName("access_token")
    public String accessToken = ""; // 액세스 토큰
    @SerializedName("refresh_token")
    public String refreshToken = ""; // 리플레쉬 토큰
    @SerializedName("scope")
    private String scope = "";
    @SerializedName("token_type")
    private String tokenType = "";
    @SerializedName("expires_in")
    public long expiresInSeconds;


    /**
     * Copies each value from the Google client's TokenResponse. A null response leaves the
     * empty-string defaults and an expiry of zero. The expiry comes back as a Long and is unboxed
     * into a long, so the response is expected to carry it.
     */
    public PHRToken(TokenResponse tokenResponse) {
        if (tokenResponse != null) {
            this.accessToken = tokenResponse.getAccessToken();
            this.refreshToken = tokenResponse.getRefreshToken();
            this.expiresInSeconds = tokenResponse.getExpiresInSeconds();
            this.tokenType = tokenResponse.getTokenType();
            this.scope = tokenResponse.getScope();
        }
    }
}

/*
 * Gson maps these fields from the token endpoint's JSON through SerializedName; expiresIn is a
 * boxed Long, so a missing expires_in stays null instead of 0.
 */
package com.cyridex.redwoodhealth.oauth2lib.model;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the token endpoint's answer (RFC 6749 section 5.1).
 */
public class OAuthTokenResponse {
    @SerializedName("access_token")
    public String accessToken;
    @SerializedName("token_type")
    public String tokenType;
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("expires_in")
    public Long expiresIn;
    @SerializedName("scope")
    public String scope;
}

/*
 * Declares the two form-encoded token requests, both posted to /oauth/token and told apart by the
 * grant_type field, each returning an OAuthTokenResponse.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import com.cyridex.redwoodhealth.oauth2lib.model.OAuthTokenResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit implements this at runtime through OAuthClient.initOAuth, which adds Basic client
 * credentials to every call.
 */
public interface OAuthApi {

    /**
     * 인증 API
     * */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<OAuthTokenResponse> passwordCredential(@Field("grant_type") String grantType, @Field("scope") String scope, @Field("username") String id, @Field("password") String password);

    /**
     * 리프레시 토큰 API
     * */
    @FormUrlEncoded
    @POST("/oauth/token")
    Call<OAuthTokenResponse> refreshToken(@Field("grant_type") String grantType, @Field("scope") String scope, @Field("refresh_token") String refreshToken);

}

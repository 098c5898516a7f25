/*
 * Retrofit endpoint set used without a bearer token: it fetches configuration key objects, lists
 * the terms a new user can agree to, and posts a registration. Each method returns an unstarted
 * Call, so the caller decides when to run it, either synchronously or by enqueueing it, as
 * OpenApiClient does.
 */
package com.cyridex.redwood.sdk.openapi;

import com.cyridex.redwood.sdk.nhis.model.NhisKey;
import com.cyridex.redwood.sdk.nhis.model.NhisSecret;
import com.cyridex.redwood.sdk.openapi.model.ApiResponse;
import com.cyridex.redwood.sdk.openapi.model.Stplat;
import com.cyridex.redwood.sdk.openapi.model.UserCreate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface OpenApiBasic {

    @GET("/file/config/codef")
    Call<NhisKey> getCfApiKey();

    @GET("/file/config/codef/keys")
    Call<NhisSecret> getCfSecret();

    @GET("/register/stplat")
    Call<List<Stplat>> getTermsList();

    /**
     * Sends the UserCreate as the JSON body; its password field is already hashed by setPassword.
     */
    @POST("/register")
    Call<ApiResponse> userCreate(@Body UserCreate user);
}

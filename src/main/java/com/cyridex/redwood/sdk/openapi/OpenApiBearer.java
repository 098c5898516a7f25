/*
 * Retrofit endpoints for the signed-in user, reading and replacing the profile at the same path
 * with GET and PUT.
 */
package com.cyridex.redwood.sdk.openapi;

import com.cyridex.redwood.sdk.common.model.PHRUserInfo;
import com.cyridex.redwood.sdk.openapi.model.ApiResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.PUT;

public interface OpenApiBearer {

    @GET("/user")
    Call<PHRUserInfo> userInfo();

    @PUT("/user")
    Call<ApiResponse> userInfoUpdate(@Body PHRUserInfo userInfo);
}

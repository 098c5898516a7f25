/*
 * Provides a lazily created singleton that fetches the NHIS secret and key through OpenApiBasic
 * Retrofit calls. Each method builds the service, enqueues the call asynchronously and passes the
 * result and error unchanged to the caller's PhrCallback.
 */
package com.cyridex.redwood.sdk.nhis.ui;

import androidx.annotation.NonNull;

import com.cyridex.redwood.sdk.common.network.ApiCallback;
import com.cyridex.redwood.sdk.common.network.ApiFactory;
import com.cyridex.redwood.sdk.common.util.PhrCallback;
import com.cyridex.redwood.sdk.nhis.model.NhisKey;
import com.cyridex.redwood.sdk.nhis.model.NhisSecret;
import com.cyridex.redwood.sdk.openapi.OpenApiBasic;
import com.cyridex.redwood.sdk.openapi.OpenApiClient;

import retrofit2.Call;

class NhisOpenApiClient extends OpenApiClient {
    private static NhisOpenApiClient sInstance;

    public static NhisOpenApiClient getInstance() {
        // Creates the instance on the first call, and later calls return the same one.
        if(sInstance == null) {
            sInstance = new NhisOpenApiClient();
        }
        return sInstance;
    }

    private NhisOpenApiClient() {

    }

    private OpenApiBasic openApiBasic() {
        // Creates a new service object for each request from ApiFactory's OpenApiBasic factory.
        return ApiFactory.getOpenApiBasic().create(OpenApiBasic.class);
    }

    void getNhisSecret(@NonNull PhrCallback<NhisSecret> callback) {
        Call<NhisSecret> call = openApiBasic().getCfSecret();
        // enqueue returns at once; the callback runs when the response or failure arrives.
        call.enqueue(new ApiCallback<NhisSecret>() {
            @Override
            protected void onComplete(NhisSecret result, Throwable error) {
                callback.onComplete(result, error);
            }
        });
    }

    void getNhisKey(@NonNull PhrCallback<NhisKey> callback) {
        Call<NhisKey> call = openApiBasic().getCfApiKey();
        call.enqueue(new ApiCallback<NhisKey>() {
            @Override
            protected void onComplete(NhisKey result, Throwable error) {
                callback.onComplete(result, error);
            }
        });
    }
}

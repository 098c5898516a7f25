/*
 * Merges Retrofit's two callbacks into one onComplete(result, error), so subclasses implement only
 * that. Transport failures pass through unchanged. Responses without a body go through
 * translateError first, so that HTTP errors reach onComplete as PhrSdkError with the status code.
 */
package com.cyridex.redwood.sdk.common.network;

import com.cyridex.redwood.sdk.common.model.ApiErrorResponse;
import com.cyridex.redwood.sdk.common.model.PhrSdkError;
import com.cyridex.redwood.sdk.common.util.PhrJson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        onComplete(null, t);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response.body();
        if (body != null) {
            onComplete(body, null);
        } else {
            // A success with no body, such as a 204, also lands here. Its errorBody is null, so
            // translateError returns the resulting exception itself instead of a PhrSdkError.
            onFailure(call, translateError(new HttpException(response)));
        }
    }

    protected abstract void onComplete(T result, Throwable error);

    /**
     * Turns an HttpException into a PhrSdkError that holds the status code and the message field
     * of the JSON error body, and keeps the original as the cause. For example, a 404 with body
     * {"message":"not found"} becomes code 404 with that message. Other throwables are returned as
     * they are. Any failure while reading or parsing the body is returned in place of the
     * translation.
     */
    static Throwable translateError(Throwable t) {
        try {
            if (t instanceof HttpException) {
                String bodyString = ((HttpException)t).response().errorBody().string();
                ApiErrorResponse payload = PhrJson.fromJson(bodyString, ApiErrorResponse.class);
                return new PhrSdkError(((HttpException) t).code(), payload.message, t);
            } else {
                return t;
            }
        } catch (Throwable ex) {
            return ex;
        }
    }
}

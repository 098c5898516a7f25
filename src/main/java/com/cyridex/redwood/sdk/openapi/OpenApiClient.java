/*
 * Entry point that runs user requests asynchronously and feeds results back through PhrCallback.
 * getUserInfo loads the profile and stores it in PHROAuth2. signUp chains three steps: it
 * registers the account, then logs in with the same credentials, then creates a patient record.
 * Only after all three does the caller receive the token.
 */
package com.cyridex.redwood.sdk.openapi;

import com.cyridex.redwood.sdk.auth.PHROAuth2;
import com.cyridex.redwood.sdk.common.model.PHRToken;
import com.cyridex.redwood.sdk.common.model.PHRUserInfo;
import com.cyridex.redwood.sdk.common.network.ApiCallback;
import com.cyridex.redwood.sdk.common.network.ApiFactory;
import com.cyridex.redwood.sdk.common.util.PhrCallback;
import com.cyridex.redwood.sdk.openapi.model.ApiResponse;
import com.cyridex.redwood.sdk.openapi.model.UserCreate;
import com.cyridex.redwood.sdk.utils.PatientParser;

public class OpenApiClient {
    private static OpenApiClient sInstance;

    /**
     * Lazily creates the shared instance on the first call; later calls return the same object.
     */
    public static OpenApiClient getInstance() {
        if (sInstance == null) {
            sInstance = new OpenApiClient();
        }
        return sInstance;
    }

    protected OpenApiClient() {
    }

    /**
     * Builds a new Retrofit service proxy from the factory's client on every call.
     */
    private OpenApiBasic openApiBasic() {
        return ApiFactory.getOpenApiBasic().create(OpenApiBasic.class);
    }

    private OpenApiBearer openApiBearer() {
        return ApiFactory.getOpenApiBearer().create(OpenApiBearer.class);
    }

    public void getUserInfo(final PhrCallback<PHRUserInfo> callback) {
        openApiBearer().userInfo().enqueue(new ApiCallback<PHRUserInfo>() {
            @Override
            protected void onComplete(PHRUserInfo data, Throwable e) {
                // The caller is notified before PHROAuth2 is updated, so code inside the callback
                // still sees the previous stored user info.
                callback.onComplete(data, e);

                // 성공시 사용자 정보 세팅
                if (data != null) {
                    PHROAuth2.setUserInfo(data);
                }
            }
        });
    }

    public void signUp(final UserCreate userInfo, final PhrCallback<PHRToken> callback) {
        openApiBasic().userCreate(userInfo).enqueue(new ApiCallback<ApiResponse>() {
            @Override
            protected void onComplete(ApiResponse data, Throwable e) {
                // A response counts as success only when result equals the exact string "success".
                // A null body or any other value goes to the failure branch.
                if (data != null && "success".equals(data.result)) {
                    // getPassword returns the hashed value, so the login uses the same hash that
                    // registration sent.
                    PHROAuth2.getInstance().passwordCredential(userInfo.userId, userInfo.getPassword(), true, (success, token) -> {
                        if (!success) {
                            // The login failure is reported with the registration call's
                            // throwable, which may be null here.
                            callback.onComplete(null, e);
                        } else {
                            // The token is delivered once patient creation calls back, whatever b
                            // holds.
                            new PatientParser().createPatient(userInfo, b -> callback.onComplete(token, null));
                        }
                    });

                } else {
                    callback.onComplete(null, e);
                }
            }
        });
    }
}

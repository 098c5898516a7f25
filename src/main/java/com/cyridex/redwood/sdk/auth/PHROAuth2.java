/*
 * Handles OAuth2 sign-in for the SDK and keeps the results in a PreferenceManager store named
 * STORE_KEY: the whole token, the access and refresh tokens, the user id, the patient id and the
 * user info. The password, explicit (dialog) and refresh entry points each rebuild the static flow
 * and mOauth from getFlow and then run the library call through PHRUtils.execute. Listeners in the
 * flow turn each TokenResponse into a PHRToken, persist it with setToken and report through the
 * Callback via PHRUtils.executeUIThread. Storing an access token also fetches user info to save
 * the patient id. clearOAuth2Client wipes the store and deletes the saved credential.
 */
package com.cyridex.redwood.sdk.auth;

import android.app.FragmentManager;
import android.util.Log;

import com.cyridex.redwood.sdk.common.PhrSdk;
import com.cyridex.redwood.sdk.common.model.PHRToken;
import com.cyridex.redwood.sdk.common.model.PHRUserInfo;
import com.cyridex.redwood.sdk.common.util.PreferenceManager;
import com.cyridex.redwood.sdk.fhir.FHIRUtils;
import com.cyridex.redwood.sdk.openapi.OpenApiClient;
import com.cyridex.redwood.sdk.utils.PHRUtils;
import com.cyridex.redwoodhealth.oauth2lib.AuthorizationFlow;
import com.cyridex.redwoodhealth.oauth2lib.AuthorizationUIController;
import com.cyridex.redwoodhealth.oauth2lib.DialogFragmentController;
import com.cyridex.redwoodhealth.oauth2lib.OAuthManager;
import com.cyridex.redwoodhealth.oauth2lib.oauth2.store.SharedPreferencesCredentialStore;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialRefreshListener;
import com.google.api.client.auth.oauth2.TokenErrorResponse;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.BasicAuthentication;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;

import java.io.IOException;

public class PHROAuth2 {

    public static String OAUTH_AUTH_FAIL_401 = "HTTP 401";
    public static Integer OAUTH_AUTH_FAIL_CODE_401 = 401;

    /**
     * Created eagerly; the instance methods all work on static state, so every caller shares one
     * flow, one manager and one store.
     */
    private static PHROAuth2 sInstance = new PHROAuth2();

    /**
     * The null check only matters if sInstance has been cleared, since the field is set when the
     * class loads.
     */
    public static PHROAuth2 getInstance() {
        if (sInstance == null) {
            sInstance = new PHROAuth2();
        }

        return sInstance;
    }

    private PHROAuth2() {
        super();
    }

    private static final String PREF_USER_ID = "USER_ID";
    private static final String PREF_USER_PATIENT_ID = "PREF_PATIENT_ID";
    private static final String PREF_TOKEN_RESPONSE = "PREF_TOKEN_RESPONSE";
    private static final String PREF_AUTH_TOKEN = "PREF_AUTH_TOKEN";
    private static final String PREF_REFRESH_TOKEN = "PREF_REFRESH_TOKEN";
    private static final String PREF_USER_INFO = "PREF_USER_INFO";

    public static String STORE_KEY = "REDWOODHEALTH_PHR_OAUTH_STORE";

    /**
     * Built on first use by getPreferenceManager, which reads PhrSdk.applicationContextInfo at
     * that moment.
     */
    private static PreferenceManager preferenceManager;

    /**
     * One request can produce two calls: when a flow listener gets a null credential,
     * handlePasswordCredentialResult reports false and tokenResponseCallback then reports again.
     */
    public interface Callback {
        void onResponse(boolean isSuccess, PHRToken token);
    }

    public static PreferenceManager getPreferenceManager() {
        if (preferenceManager == null) {
            preferenceManager = new PreferenceManager(PhrSdk.applicationContextInfo.getApplicationContext(), STORE_KEY);
        }
        return preferenceManager;
    }

    /**
     * True when the JSON saved under PREF_TOKEN_RESPONSE deserializes to a PHRToken. It does not
     * check the separately stored access token string.
     */
    public static boolean hasToken() {
        return getToken() != null;
    }

    public static String getAccessToken() {
        return getPreferenceManager().getPreferenceString(PREF_AUTH_TOKEN);
    }

    public static String getRefreshToken() {
        return getPreferenceManager().getPreferenceString(PREF_REFRESH_TOKEN);
    }

    public static PHRToken getToken() {
        return getPreferenceManager().getPreference(PREF_TOKEN_RESPONSE, PHRToken.class);
    }

    /**
     * Raw stored string under the same key that getToken deserializes.
     */
    public static String getTokenJson() {
        return getPreferenceManager().getPreferenceString(PREF_TOKEN_RESPONSE);
    }

    public static String getUserId() {
        return getPreferenceManager().getPreferenceString(PREF_USER_ID);
    }

    public static String getUserPatientId() {
        return getPreferenceManager().getPreferenceString(PREF_USER_PATIENT_ID);
    }

    public static String getUserPatientNumber() {
        return FHIRUtils.getPatientIdNumber(getUserPatientId());
    }

    public static PHRUserInfo getUserInfo() {
        return getPreferenceManager().getPreference(PREF_USER_INFO, PHRUserInfo.class);
    }

    /**
     * A null token changes nothing. Otherwise the full token is saved first, then each string is
     * saved on its own, and a null or empty string keeps its previous value.
     */
    public static void setToken(PHRToken token) {
        if (token != null) {
            getPreferenceManager().setPreference(PREF_TOKEN_RESPONSE, token);
            setAccessToken(token.accessToken);
            setRefreshToken(token.refreshToken);
        }
    }

    /**
     * The token is written before the user info request is queued. On a non-null reply its
     * fhirResource becomes the stored patient id; a null reply leaves the old id in place.
     */
    private static void setAccessToken(String token) {
        if (token != null && token.isEmpty() == false) {
            getPreferenceManager().setPreference(PREF_AUTH_TOKEN, token);
            PHRUtils.execute(() -> {
                OpenApiClient.getInstance().getUserInfo((userInfo, error) -> {
                    if (userInfo != null) {
                        setUserPatientId(userInfo.fhirResource);
                    }
                });
            });
        }
    }

    /**
     * A response with no refresh token therefore keeps the earlier one for the next refreshToken
     * call.
     */
    private static void setRefreshToken(String token) {
        if (token != null && token.isEmpty() == false) {
            getPreferenceManager().setPreference(PREF_REFRESH_TOKEN, token);
        }
    }

    public static void setUserId(String userId) {
        getPreferenceManager().setPreference(PREF_USER_ID, userId);
    }

    public static void setUserPatientId(String userPatientId) {
        getPreferenceManager().setPreference(PREF_USER_PATIENT_ID, userPatientId);
    }

    public static void setUserInfo(PHRUserInfo userInfo) {
        getPreferenceManager().setPreference(PREF_USER_INFO, userInfo);
    }


    /**
     * Both paths are appended to PhrSdk.hosts.getRedwoodAuth() in getFlow.
     */
    private static String pathLogin = "/oauth/authorize";
    private static String pathTokenRequest = "/oauth/token";

    private static String callbackURL;

    /**
     * Replaced on every login, refresh and clear, so a new call overwrites the manager of a call
     * still running.
     */
    private static OAuthManager mOauth = null;

    private static AuthorizationFlow flow;

    /**
     * Passes isPasswordHash false, so the password is SHA-256 hashed before it is sent.
     */
    public void passwordCredential(String userId, String password, Callback callback) {
        passwordCredential(userId, password, false, callback);
    }

    /**
     * The user id is saved before the request. A success comes only through the credential
     * listener built by getFlow(callback). A thrown exception reports false with a null token.
     */
    public void passwordCredential(String userId, String password, boolean isPasswordHash, Callback callback) {
        setUserId(userId);

        flow = getFlow(callback);
        mOauth = new OAuthManager(flow);

        String passwordSHA256 = password;

        if (isPasswordHash == false) {
            passwordSHA256 = PHRUtils.SHA256(password);
        }

        // Effectively final copy so the lambda can capture the chosen value.
        final String _passwordSHA256 = passwordSHA256;

        PHRUtils.execute(() -> {
            try {
                Credential credential = (Credential) mOauth.authorizePasswordCredential(userId, _passwordSHA256, null, null)
                        .getResult();

                handlePasswordCredentialResult(credential, callback);
            } catch (Exception e) {
                tokenResponseCallback(callback, false, null);
                e.printStackTrace();
            }
        });
    }

    /**
     * Only a failure while building the controller or starting the flow is rethrown; errors in the
     * queued work are only printed.
     */
    public void authorizeExplicitly(final String userId, FragmentManager fragmentManager) throws Exception {
        AuthorizationUIController controller = null;

        try {
            controller = getUiController(fragmentManager);
            authorizeExplicitly(userId, controller);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    public void authorizeExplicitly(final String userId, androidx.fragment.app.FragmentManager fragmentManager) throws Exception {
        AuthorizationUIController controller = null;

        try {
            controller = getUiController(fragmentManager);
            authorizeExplicitly(userId, controller);
        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Uses getFlow(null), so the listeners send no callback and never call setToken. Only the
     * access and refresh strings are saved, and hasToken keeps its previous value.
     */
    private void authorizeExplicitly(final String userId, AuthorizationUIController controller) throws Exception {
        setUserId(userId);

        flow = getFlow(null);
        mOauth = new OAuthManager(flow);

        PHRUtils.execute(() -> {
            try {
                Credential credential = (Credential) mOauth.authorizeExplicitly(userId, controller, null, null)
                        .getResult();

                if (credential != null) {
                    setAccessToken(credential.getAccessToken());
                    setRefreshToken(credential.getRefreshToken());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Fails at once if no PHRToken is stored. The refresh sends the refresh token of the token
     * argument, not the stored one; a null argument throws inside the lambda and is reported as
     * false.
     */
    public void refreshToken(PHRToken token, Callback callback) {
        if (hasToken() == false) {
            tokenResponseCallback(callback, false, null);
            return;
        }

        flow = getFlow(callback);
        mOauth = new OAuthManager(flow);

        PHRUtils.execute(() -> {
            try {
                Credential credential = (Credential) mOauth.refreshToken(getUserId(), token.refreshToken, null, null)
                        .getResult();
                handlePasswordCredentialResult(credential, callback);
            } catch (Exception e) {
                tokenResponseCallback(callback, false, null);
                e.printStackTrace();
            }
        });
    }

    /**
     * Reports only a null credential. A non-null credential does nothing here, and success is left
     * to tokenResponseCallback.
     */
    private static void handlePasswordCredentialResult(Credential credential, final Callback callback) {
        if (credential == null) {
            PHRUtils.executeUIThread(() -> {
                callback.onResponse(false, null);
            });
        }
    }

    /**
     * The token is persisted before the UI-thread callback, so a callback that reads getToken or
     * getAccessToken sees the new values.
     */
    private static void tokenResponseCallback(Callback callback, boolean isSuccess, TokenResponse tokenResponse) {
        if (isSuccess && tokenResponse != null) {
            PHRToken token = new PHRToken(tokenResponse);

            setToken(token);

            PHRUtils.executeUIThread(() -> {
                callback.onResponse(true, token);
            });
        } else {
            PHRUtils.executeUIThread(() -> {
                callback.onResponse(false, null);
            });
        }
    }

    /**
     * The token endpoint is the auth host plus /oauth/token, with the client id and secret sent as
     * Basic auth. The authorization URL is the host plus /oauth/authorize. The implicit, OAuth
     * 1.0a and request hooks do nothing. With a null callback the credential and refresh listeners
     * do nothing either, and the credential store still saves the result.
     */
    protected static AuthorizationFlow getFlow(final Callback callback) {
        AuthorizationFlow.Builder builder = new AuthorizationFlow.Builder(
                BearerToken.authorizationHeaderAccessMethod(), new NetHttpTransport(),
                new GsonFactory(),
                new GenericUrl(PhrSdk.hosts.getRedwoodAuth() + pathTokenRequest),
                new BasicAuthentication(PhrSdk.applicationContextInfo.getClientId(), PhrSdk.applicationContextInfo.getClientSecret()),
                PhrSdk.applicationContextInfo.getClientId(),
                PhrSdk.hosts.getRedwoodAuth() + pathLogin);

        builder.setTemporaryTokenRequestUrl(PhrSdk.hosts.getRedwoodAuth());
        builder.setCredentialStore(getCredentialStore());
        builder.setRequestInitializer(request -> {
        });
        builder.setImplicitCredentialCreatedListener((credential, responseUrl) -> {
        });
        builder.setOAuth10aCredentialCreatedListener((credential, resp) -> {
        });

        // Fires when the library creates a credential from a password or explicit grant.
        builder.setCredentialCreatedListener((credential, tokenResponse) -> {
            if (callback != null) {
                handlePasswordCredentialResult(credential, callback);
                tokenResponseCallback(callback, true, tokenResponse);
            }
        });

        // Fires after a token refresh; on success it reports the same way as a new credential.
        builder.addRefreshListener(new CredentialRefreshListener() {
            public void onTokenResponse(Credential credential,
                                        TokenResponse tokenResponse) throws IOException {
                if (callback != null) {
                    handlePasswordCredentialResult(credential, callback);
                    tokenResponseCallback(callback, true, tokenResponse);
                }
            }

            // Logs the server's error body and then reports false with a null token.
            public void onTokenErrorResponse(Credential credential,
                                             TokenErrorResponse tokenErrorResponse) throws IOException {
                Log.d("PHROAuth2", "tokenRefresh Error : " + tokenErrorResponse.toString());

                if (callback != null) {
                    handlePasswordCredentialResult(credential, callback);
                    tokenResponseCallback(callback, false, null);
                }
            }
        });

        return builder.build();
    }

    /**
     * Any argument that is not an androidx FragmentManager is cast to the platform
     * FragmentManager. Both branches return controllers with the same overrides: the redirect URI
     * is callbackURL, the WebView cache is off, JavaScript is on and earlier cookies are removed.
     */
    protected AuthorizationUIController getUiController(Object fragmentManager) {
        if (fragmentManager instanceof androidx.fragment.app.FragmentManager) {
            return new DialogFragmentController((androidx.fragment.app.FragmentManager) fragmentManager, true) {
                public String getRedirectUri() throws IOException {
                    return callbackURL;
                }

                @Override
                public boolean disableWebViewCache() {
                    return true;
                }

                public boolean isJavascriptEnabledForWebView() {
                    return true;
                }

                @Override
                public boolean removePreviousCookie() {
                    return true;
                }
            };
        } else {
            return new DialogFragmentController((FragmentManager) fragmentManager, true) {
                public String getRedirectUri() throws IOException {
                    return callbackURL;
                }

                @Override
                public boolean disableWebViewCache() {
                    return true;
                }

                public boolean isJavascriptEnabledForWebView() {
                    return true;
                }

                @Override
                public boolean removePreviousCookie() {
                    return true;
                }
            };

        }
    }

    /**
     * The preferences are cleared before getUserId is read for deleteCredential. Any exception is
     * printed and dropped, and a failure after clearing leaves mOauth as a fresh manager instead
     * of null.
     */
    public static void clearOAuth2Client() {
        try {
            getPreferenceManager().clearAllPreferenceData();

            flow = getFlow(null);
            mOauth = new OAuthManager(flow);
            mOauth.deleteCredential(getUserId(), null, null);

            mOauth = null;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A new store object on each call, opened under the same STORE_KEY name that the
     * PreferenceManager uses.
     */
    protected static SharedPreferencesCredentialStore getCredentialStore() {
        return new SharedPreferencesCredentialStore(PhrSdk.applicationContextInfo.getApplicationContext(),
                STORE_KEY);
    }
}

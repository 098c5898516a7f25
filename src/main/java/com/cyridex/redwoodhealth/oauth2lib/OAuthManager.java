/*
 * Wraps the flow's grants (password, explicit code through a UI controller, refresh and deletion)
 * in one result type. Each public method builds a Callable and passes it to run, which executes it
 * at once on the calling thread and catches any exception into the future. With
 * DialogFragmentController, authorizeExplicitly must not be called on the main thread, because the
 * page is shown through the main looper while this thread waits. A given callback receives the
 * same future that is returned.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import android.os.Handler;

import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenResponse;

import java.util.concurrent.Callable;

/**
 * Runs the flow's grants on the calling thread. Each call returns a finished OAuthFuture and,
 * when a callback is given, hands it the same future (through the handler when one is given).
 */
public class OAuthManager {

    private final AuthorizationFlow flow;

    public OAuthManager(AuthorizationFlow flow) {
        this.flow = flow;
    }

    public interface OAuthCallback<T> {
        void run(OAuthFuture<T> future);
    }

    /**
     * Holds either the value or the exception that run caught; getResult rethrows that exception
     * unchanged.
     */
    public static class OAuthFuture<T> {
        private final T result;
        private final Exception error;

        OAuthFuture(T result, Exception error) {
            this.result = result;
            this.error = error;
        }

        public T getResult() throws Exception {
            if (error != null) throw error;
            return result;
        }
    }

    /**
     * Password grant; failures from the flow are stored in the future rather than thrown to the
     * caller.
     */
    public OAuthFuture<Credential> authorizePasswordCredential(String userId, String password,
            OAuthCallback<Credential> callback, Handler handler) {
        return run(() -> flow.createAndStoreCredentialForPassword(userId, password), callback, handler);
    }

    /** Uses a stored access token when there is one; otherwise asks the controller for a code. */
    public OAuthFuture<Credential> authorizeExplicitly(String userId, AuthorizationUIController controller,
            OAuthCallback<Credential> callback, Handler handler) {
        return run(() -> {
            Credential credential = flow.loadCredential(userId);
            // A stored credential with an access token is returned without asking the controller,
            // whatever its expiry time, so no page is shown.
            if (credential != null && credential.getAccessToken() != null) return credential;
            try {
                // The same redirect URI goes into the authorization URL and the token request,
                // because OAuth 2 requires the two to match when one is sent.
                String redirectUri = controller.getRedirectUri();
                AuthorizationCodeRequestUrl url = flow.newAuthorizationUrl().setRedirectUri(redirectUri);
                controller.requestAuthorization(url);
                String code = controller.waitForExplicitCode();
                TokenResponse response = flow.newTokenRequest(code).setRedirectUri(redirectUri).execute();
                return flow.createAndStoreCredential(response, userId);
            } finally {
                controller.stop();
            }
        }, callback, handler);
    }

    /** Refreshes with the given refresh token; the flow's refresh listeners hear the outcome. */
    public OAuthFuture<Credential> refreshToken(String userId, String refreshToken,
            OAuthCallback<Credential> callback, Handler handler) {
        return run(() -> {
            // Takes the stored credential or a new one, and overrides its refresh token with the
            // given one before refreshing.
            Credential credential = flow.loadOrNewCredential(userId);
            credential.setRefreshToken(refreshToken);
            credential.refreshToken();
            return credential;
        }, callback, handler);
    }

    public OAuthFuture<Boolean> deleteCredential(String userId, OAuthCallback<Boolean> callback, Handler handler) {
        return run(() -> {
            // With no credential store there is nothing to delete, and the result is still true.
            if (flow.getCredentialStore() != null) flow.getCredentialStore().delete(userId, null);
            return true;
        }, callback, handler);
    }

    /**
     * Runs task synchronously, so the returned future is already complete; the callback, if any,
     * is called directly or posted through the handler.
     */
    private <T> OAuthFuture<T> run(Callable<T> task, OAuthCallback<T> callback, Handler handler) {
        OAuthFuture<T> future;
        try {
            future = new OAuthFuture<>(task.call(), null);
        } catch (Exception e) {
            future = new OAuthFuture<>(null, e);
        }
        if (callback != null) {
            final OAuthFuture<T> done = future;
            if (handler != null) handler.post(() -> callback.run(done));
            else callback.run(done);
        }
        return future;
    }
}

/*
 * Extends google-oauth-client's AuthorizationCodeFlow with a password-grant login and a way to get
 * a user's credential whether or not one is stored. Both methods reuse the flow's transport, JSON
 * factory, token URL, client authentication and request initializer, so their credentials refresh
 * the same way as code-flow ones. Instances come only from the nested Builder, whose build returns
 * this subclass.
 */
package com.cyridex.redwoodhealth.oauth2lib;

import com.google.api.client.auth.oauth2.AuthorizationCodeFlow;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialRefreshListener;
import com.google.api.client.auth.oauth2.CredentialStoreRefreshListener;
import com.google.api.client.auth.oauth2.PasswordTokenRequest;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.JsonFactory;

import java.io.IOException;
import java.util.ArrayList;

/**
 * google-oauth-client's authorization code flow, plus the password grant and the refresh of a
 * given refresh token.
 */
public class AuthorizationFlow extends AuthorizationCodeFlow {

    public interface ImplicitCredentialCreatedListener {
        void onCredentialCreated(Credential credential, String responseUrl) throws IOException;
    }

    public interface OAuth10aCredentialCreatedListener {
        void onCredentialCreated(Credential credential, Object response) throws IOException;
    }

    /**
     * Protected, so instances are made through Builder.build.
     */
    protected AuthorizationFlow(Builder builder) {
        super(builder);
    }

    /** Resource owner password grant; the new credential is stored and reported to the created-listener. */
    public Credential createAndStoreCredentialForPassword(String userId, String password) throws IOException {
        // The token request goes to the flow's token server with the same client authentication
        // and request initializer as code exchanges. A rejected login surfaces as the IOException
        // thrown by execute, and nothing is stored.
        TokenResponse response = new PasswordTokenRequest(getTransport(), getJsonFactory(),
                new GenericUrl(getTokenServerEncodedUrl()), userId, password)
                .setClientAuthentication(getClientAuthentication())
                .setRequestInitializer(getRequestInitializer())
                .execute();
        // createAndStoreCredential builds the credential from the response. It saves the
        // credential in the flow's store when one is set and then calls the flow's
        // credential-created listener.
        return createAndStoreCredential(response, userId);
    }

    /** The user's stored credential, or a new one wired to the flow's refresh listeners and store. */
    public Credential loadOrNewCredential(String userId) throws IOException {
        // A stored credential is returned as it is, even if its access token has expired; the
        // library refreshes it on use when it holds a refresh token.
        Credential credential = loadCredential(userId);
        if (credential != null) return credential;
        // The new credential starts with no tokens, so it can refresh only once a refresh token is
        // set on it. The flow's refresh listeners are copied into a new list, so the store
        // listener can be added below without touching the flow's own collection.
        Credential.Builder builder = new Credential.Builder(getMethod())
                .setTransport(getTransport())
                .setJsonFactory(getJsonFactory())
                .setTokenServerEncodedUrl(getTokenServerEncodedUrl())
                .setClientAuthentication(getClientAuthentication())
                .setRequestInitializer(getRequestInitializer())
                .setClock(getClock())
                .setRefreshListeners(new ArrayList<CredentialRefreshListener>(getRefreshListeners()));
        // Saving refreshed tokens is wired only when the flow has a CredentialStore.
        // CredentialStoreRefreshListener writes each refreshed token back under userId.
        if (getCredentialStore() != null) {
            builder.addRefreshListener(new CredentialStoreRefreshListener(userId, getCredentialStore()));
        }
        return builder.build();
    }

    public static class Builder extends AuthorizationCodeFlow.Builder {

        private String temporaryTokenRequestUrl;
        private ImplicitCredentialCreatedListener implicitCredentialCreatedListener;
        private OAuth10aCredentialCreatedListener oauth10aCredentialCreatedListener;

        public Builder(Credential.AccessMethod method, HttpTransport transport, JsonFactory jsonFactory,
                       GenericUrl tokenServerUrl, HttpExecuteInterceptor clientAuthentication,
                       String clientId, String authorizationServerEncodedUrl) {
            // The arguments go straight to AuthorizationCodeFlow.Builder; the three extra settings
            // below are optional and stay null unless set.
            super(method, transport, jsonFactory, tokenServerUrl, clientAuthentication, clientId,
                    authorizationServerEncodedUrl);
        }

        public Builder setTemporaryTokenRequestUrl(String temporaryTokenRequestUrl) {
            this.temporaryTokenRequestUrl = temporaryTokenRequestUrl;
            return this;
        }

        public Builder setImplicitCredentialCreatedListener(ImplicitCredentialCreatedListener listener) {
            this.implicitCredentialCreatedListener = listener;
            return this;
        }

        public Builder setOAuth10aCredentialCreatedListener(OAuth10aCredentialCreatedListener listener) {
            this.oauth10aCredentialCreatedListener = listener;
            return this;
        }

        @Override
        public AuthorizationFlow build() {
            // Overrides build so the result is this subclass, with the password and load-or-new
            // methods. The inherited build would return a plain AuthorizationCodeFlow.
            return new AuthorizationFlow(this);
        }
    }
}

package com.cyridex.redwoodhealth.oauth2lib;

import com.google.api.client.auth.oauth2.AuthorizationCodeRequestUrl;

import java.io.IOException;

/**
 * Shows the authorization page and hands back the code the server redirects with.
 */
public interface AuthorizationUIController {

    void requestAuthorization(AuthorizationCodeRequestUrl authorizationRequestUrl);

    String getRedirectUri() throws IOException;

    /** Blocks until the page redirects; throws when the server answers with an error. */
    String waitForExplicitCode() throws IOException;

    void stop() throws IOException;
}

/*
 * Copies a credential's access token, refresh token and expiry into @Key fields so the Google HTTP
 * client's JSON support can write and read them, and copies them back again. store and load can be
 * called only from the store package. Null values pass straight through, so a credential with no
 * expiry comes back with a null expiry.
 */
package com.cyridex.redwoodhealth.oauth2lib.oauth2.store;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;

/**
 * The stored form of one user's credential: access token, refresh token and expiry time.
 */
public class FilePersistedCredential extends GenericJson {

    @Key("access_token")
    private String accessToken;

    @Key("refresh_token")
    private String refreshToken;

    @Key("expiration_time_millis")
    private Long expirationTimeMillis;

    void store(Credential credential) {
        accessToken = credential.getAccessToken();
        refreshToken = credential.getRefreshToken();
        expirationTimeMillis = credential.getExpirationTimeMilliseconds();
    }

    void load(Credential credential) {
        credential.setAccessToken(accessToken);
        credential.setRefreshToken(refreshToken);
        credential.setExpirationTimeMilliseconds(expirationTimeMillis);
    }
}

/*
 * Implements the OAuth2 CredentialStore on Android SharedPreferences, saving each user's
 * credential as its own JSON string keyed by user id. store wraps the Credential in a
 * FilePersistedCredential and serializes it with Gson. load parses that string back and copies it
 * into the caller's Credential.
 */
package com.cyridex.redwoodhealth.oauth2lib.oauth2.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.CredentialStore;
import com.google.api.client.json.JsonFactory;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.client.util.Preconditions;

import java.io.IOException;

public class SharedPreferencesCredentialStore implements CredentialStore {
    private final SharedPreferences prefs;
    private final JsonFactory jsonFactory = new GsonFactory();

    public SharedPreferencesCredentialStore(Context context, String name) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(name);
        // MODE_PRIVATE keeps the preferences file private to this app.
        prefs = Preconditions.checkNotNull(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    @Override
    public boolean load(String userId, Credential credential) throws IOException {
        Preconditions.checkNotNull(userId);
        String serCredential = prefs.getString(userId, null);
        // A missing key makes getString return null, and isEmpty treats null and "" alike, so both
        // cases mean nothing is stored.
        if (TextUtils.isEmpty(serCredential)) {
            return false;
        }
        FilePersistedCredential savedCredential = jsonFactory.fromString(serCredential, FilePersistedCredential.class);
        if (savedCredential == null) {
            return false;
        }
        savedCredential.load(credential);
        return true;
    }

    @Override
    public void store(String userId, Credential credential) throws IOException {
        Preconditions.checkNotNull(userId);
        FilePersistedCredential filePersistedCredential = new FilePersistedCredential();
        filePersistedCredential.store(credential);
        String serialized = jsonFactory.toString(filePersistedCredential);
        // apply() updates memory at once but writes to disk asynchronously.
        prefs.edit().putString(userId, serialized).apply();
    }

    @Override
    public void delete(String userId, Credential credential) throws IOException {
        Preconditions.checkNotNull(userId);
        // The Credential argument is ignored, because removal uses only the user id.
        prefs.edit().remove(userId).apply();
    }
}

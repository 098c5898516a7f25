/*
 * Keeps per-user credential snapshots in one map keyed by user id, so the whole set can be
 * serialized as a single JSON object. Each of store, load and delete rejects a null user id and
 * then acts on that user's map entry. load copies a saved entry into the caller's Credential and
 * reports whether one existed.
 */
package com.cyridex.redwoodhealth.oauth2lib.oauth2.store;

import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.json.GenericJson;
import com.google.api.client.util.Key;
import com.google.api.client.util.Maps;
import com.google.api.client.util.Preconditions;

import java.util.Map;

/**
 * 파일로 스토어 할 수 있는 Credentials 객체
 */
public class FilePersistedCredentials extends GenericJson {

    @Key
    private Map<String, FilePersistedCredential> credentials = Maps.newHashMap();

    void store(String userId, Credential credential) {
        Preconditions.checkNotNull(userId);
        FilePersistedCredential filePersistedCredential = credentials.get(userId);
        // The first store for a user creates and registers an empty entry, and later stores
        // overwrite that same entry.
        if (filePersistedCredential == null) {
            filePersistedCredential = new FilePersistedCredential();
            credentials.put(userId, filePersistedCredential);
        }
        filePersistedCredential.store(credential);
    }

    boolean load(String userId, Credential credential) {
        Preconditions.checkNotNull(userId);
        FilePersistedCredential filePersistedCredential = credentials.get(userId);
        if (filePersistedCredential == null) {
            return false;
        }
        filePersistedCredential.load(credential);
        return true;
    }

    void delete(String userId) {
        Preconditions.checkNotNull(userId);
        credentials.remove(userId);
    }

    @Override
    public FilePersistedCredentials set(String fieldName, Object value) {
        // The cast keeps the narrower return type, so chained set calls stay typed as this class.
        return (FilePersistedCredentials) super.set(fieldName, value);
    }

    @Override
    public FilePersistedCredentials clone() {
        return (FilePersistedCredentials) super.clone();
    }
}

/*
 * Realm-persisted record that stores one resource as a raw JSON string, keyed by its resource id,
 * together with a flag telling whether it has been uploaded.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ROFhirResource extends RealmObject {
    /**
     * Primary key and required, so every saved record needs a non-null id and no two records share
     * one.
     */
    @PrimaryKey
    @Required
    private String resourceId;
    private String json;
    // is uploaded
    private boolean isUploaded;

    public ROFhirResource() {
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    public void setUploaded(boolean uploaded) {
        isUploaded = uploaded;
    }
}

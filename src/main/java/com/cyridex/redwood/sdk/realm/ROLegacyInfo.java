/*
 * Embedded Realm object holding a code, display and text triple. Being embedded, it has no key of
 * its own and lives only inside a parent, such as the legacyInfo of ROSimpleFhirResource, and it
 * is deleted along with that parent.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass(embedded = true)
public class ROLegacyInfo extends RealmObject {
    private String code;
    private String display;
    private String text;

    public ROLegacyInfo() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}

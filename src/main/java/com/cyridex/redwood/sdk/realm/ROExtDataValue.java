/*
 * A Realm embedded object holding one JSON text value. Being embedded, it exists only inside a
 * parent object and has no primary key of its own.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass(embedded = true)
public class ROExtDataValue extends RealmObject {
    private String value; //추가정보 값 (JSON)

    public ROExtDataValue() {
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}

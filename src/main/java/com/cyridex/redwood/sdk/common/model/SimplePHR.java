/*
 * Plain mutable holder that groups string fields with Realm lists of ROMeasureData and
 * ROExtDataValue and one ROLegacyInfo. Every field starts null, and nothing is checked or copied
 * on assignment.
 */
package com.cyridex.redwood.sdk.common.model;

import com.cyridex.redwood.sdk.realm.ROExtDataValue;
import com.cyridex.redwood.sdk.realm.ROLegacyInfo;
import com.cyridex.redwood.sdk.realm.ROMeasureData;

import io.realm.RealmList;

public class SimplePHR {

    public SimplePHR() {

    }

    public String resourceId;
    public String method;
    public String modelName;
    public String identifier;
    public String measureKey;
    public String measureStartDt;
    public String measureEndDt;
    public RealmList<ROMeasureData> measureList;
    public String memo;
    public String customData;
    public ROLegacyInfo legacyInfo;
    public RealmList<ROExtDataValue> extDataList;

}

/*
 * Embedded Realm object for one measurement, with name, value and unit as strings plus a long time
 * value. It is stored inside a parent's list, such as the measureList of ROSimpleFhirResource.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmObject;
import io.realm.annotations.RealmClass;

@RealmClass(embedded = true)
public class ROMeasureData extends RealmObject{
    private String name;//측정 명칭 (키 , 몸무게 등….)
    /**
     * Kept as a String, so numeric readings must be parsed by callers and the field may hold
     * non-numeric text.
     */
    private String value;//측정 값
    private String unit;//측정 단위 (cm, kg …)
    private long period;//마지막 측정 시간

    public ROMeasureData() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public long getPeriod() {
        return period;
    }

    public void setPeriod(long period) {
        this.period = period;
    }
}

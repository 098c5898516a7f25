/*
 * Holds the columns shared by every measurement record and turns any record into an ordered
 * column-to-value map by reflection. Subclasses supply the table name and their own map, and
 * toString prints that map after the class name.
 */
package com.cyridex.redwood.sdk.ble.bean;

import com.cyridex.redwood.sdk.ble.BleCommonUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of every measurement record (bean.device.*): the common columns and the field-to-column
 * map that BleDBManager builds its tables and rows from.
 */
public abstract class BaseItem implements Serializable {
    /**
     * These are the common columns; ConvertObjectToMap reaches them through reflection even though
     * they are private.
     */
    private String userId;
    private String deviceNm;
    private String broadcastId;
    private String regDt;
    private String startDate;
    private String endDate;

    /**
     * Names the table the record belongs to; each concrete record fixes its own.
     */
    public abstract String getTableNm();

    public abstract Map<String, Object> getConvertMap();

    /**
     * Every non-static field of the record, its own class first and then BaseItem's, keyed by its
     * column name (upper snake case: measrDe is MEASR_DE).
     */
    protected Map<String, Object> ConvertObjectToMap(Object obj) {
        Map<String, Object> map = new LinkedHashMap<>();
        List<Class<?>> classes = new ArrayList<>();
        for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            classes.add(c);
        }
        for (Class<?> c : classes) {
            for (Field field : c.getDeclaredFields()) {
                String column = BleCommonUtil.camelToDbStyle(field.getName());
                // Static and synthetic fields are not columns. When two fields share a column
                // name, the one in the most derived class wins because it was stored first.
                if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic() || map.containsKey(column)) {
                    continue;
                }
                // A field that cannot be read is left out of the map rather than failing the whole
                // conversion.
                try {
                    field.setAccessible(true);
                    map.put(column, field.get(obj));
                } catch (IllegalAccessException ignored) {
                }
            }
        }
        return map;
    }

    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getDeviceNm() { return deviceNm; }
    public void setDeviceNm(String deviceNm) { this.deviceNm = deviceNm; }
    public String getBroadcastId() { return broadcastId; }
    public void setBroadcastId(String broadcastId) { this.broadcastId = broadcastId; }
    public String getRegDt() { return regDt; }
    public void setRegDt(String regDt) { this.regDt = regDt; }
    public String getStartDate() { return startDate; }
    public void setStartDate(String startDate) { this.startDate = startDate; }
    public String getEndDate() { return endDate; }
    public void setEndDate(String endDate) { this.endDate = endDate; }

    @Override
    public String toString() {
        // The output is the simple class name followed by the map's {key=value, ...} form.
        return getClass().getSimpleName() + getConvertMap();
    }
}

// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import java.util.HashMap;
import java.util.Map;

public class HealthData {
    private final Map<String, Object> mValues = new HashMap<>();

    public HealthData() {}

    Object get(String key) { return mValues.get(key); }

    public void putLong(String key, long value) { mValues.put(key, value); }
    public void putInt(String key, int value) { mValues.put(key, value); }
    public void putFloat(String key, float value) { mValues.put(key, value); }
    public void putDouble(String key, double value) { mValues.put(key, value); }
    public void putString(String key, String value) { mValues.put(key, value); }
    public void putBlob(String key, byte[] value) { mValues.put(key, value); }

    private Number num(String key) {
        Object v = mValues.get(key);
        return v instanceof Number ? (Number) v : 0;
    }

    public long getLong(String key) { return num(key).longValue(); }
    public int getInt(String key) { return num(key).intValue(); }
    public float getFloat(String key) { return num(key).floatValue(); }
    public double getDouble(String key) { return num(key).doubleValue(); }

    public String getString(String key) {
        Object v = mValues.get(key);
        return v == null ? null : v.toString();
    }

    public byte[] getBlob(String key) {
        Object v = mValues.get(key);
        return v instanceof byte[] ? (byte[]) v : null;
    }
}

/*
 * Wraps one named SharedPreferences file, chosen at construction, with typed setters and getters
 * keyed by string. Each call looks the file up again through the stored Context in private mode
 * (0). Each write goes through its own editor and commit(), so the value is stored synchronously
 * before the setter returns. Objects are kept as Gson JSON under the String setter and read back
 * by parsing that string. Getters return fixed defaults for absent keys.
 */
package com.cyridex.redwood.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

public class PreferenceManager {
    private Context mContext;
    private String PREFERENCE;

    public PreferenceManager(Context context, String prefSectionName) {
        this.mContext = context;
        this.PREFERENCE = prefSectionName;
    }

    public void setPreference(String key, boolean value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public void setPreference(String key, String value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void setPreference(String key, int value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setPreference(String key, float value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public void setPreference(String key, long value) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * Overload resolution sends a String argument to the String setter, so only other types reach
     * here; they are stored as JSON text, readable through getPreference or getPreferenceString.
     */
    public <T> void setPreference(String key, T obj) {
        Gson gson = new Gson();
        setPreference(key, gson.toJson(obj));
    }

    /**
     * An absent key yields false; a key stored under another type makes SharedPreferences throw
     * ClassCastException, and the same holds for the other typed getters.
     */
    public boolean getPreferenceBoolean(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        return pref.getBoolean(key, false);
    }

    public String getPreferenceString(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        return pref.getString(key, "");
    }

    public int getPreferenceInt(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        return pref.getInt(key, 0);
    }

    public float getPreferenceFloat(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        return pref.getFloat(key, 0);
    }

    public long getPreferenceLong(String key) {

        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        return pref.getLong(key, 0);
    }

    /**
     * An absent key gives the empty string, which Gson parses to null rather than throwing.
     */
    public <T> T getPreference(String key, Class<T> tClass) {

        Gson gson = new Gson();
        return gson.fromJson(getPreferenceString(key), tClass);
    }

    public void setPreferenceRemove(String key) {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();

        editor.remove(key);
        editor.commit();
    }

    /**
     * Empties this one named file only; other preference files are untouched.
     */
    public void clearAllPreferenceData() {
        SharedPreferences pref = mContext.getSharedPreferences(PREFERENCE, 0);
        SharedPreferences.Editor editor = pref.edit();

        editor.clear();
        editor.commit();
    }
}

// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class HealthDataObserver {
    private static final List<Map.Entry<String, HealthDataObserver>> OBSERVERS = new ArrayList<>();
    private final Handler mHandler;

    public HealthDataObserver(Handler handler) {
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    public abstract void onChange(String dataTypeName);

    public static void addObserver(HealthDataStore store, String dataType, HealthDataObserver observer) {
        synchronized (OBSERVERS) { OBSERVERS.add(new AbstractMap.SimpleEntry<>(dataType, observer)); }
    }

    /**
     * The store argument is ignored here, so a registration is global and hears inserts for its
     * type whatever store it was added with, unlike Samsung Health, which registers the observer
     * through the given store.
     */
    public static void removeObserver(HealthDataStore store, HealthDataObserver observer) {
        synchronized (OBSERVERS) { OBSERVERS.removeIf(e -> e.getValue() == observer); }
    }

    static void notifyChange(String dataType) {
        synchronized (OBSERVERS) {
            for (Map.Entry<String, HealthDataObserver> e : OBSERVERS) {
                HealthDataObserver o = e.getValue();
                if (e.getKey().equals(dataType)) o.mHandler.post(() -> o.onChange(dataType));
            }
        }
    }

    static void clear() {
        synchronized (OBSERVERS) { OBSERVERS.clear(); }
    }
}

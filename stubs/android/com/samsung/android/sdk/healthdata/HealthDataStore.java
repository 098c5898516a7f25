// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HealthDataStore {
    public interface ConnectionListener {
        void onConnected();

        void onConnectionFailed(HealthConnectionErrorResult error);

        void onDisconnected();
    }

    private static boolean sInstalled, sUserGrants;
    static final Set<HealthPermissionManager.PermissionKey> GRANTED = new HashSet<>();
    static final Map<String, List<HealthData>> DATA = new HashMap<>();

    private final Context mContext;
    private final ConnectionListener mListener;
    private boolean mConnected;

    public HealthDataStore(Context context, ConnectionListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void connectService() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (installed()) {
                mConnected = true;
                mListener.onConnected();
            } else {
                mListener.onConnectionFailed(new HealthConnectionErrorResult(HealthConnectionErrorResult.PLATFORM_NOT_INSTALLED, true));
            }
        });
    }

    public void disconnectService() { mConnected = false; }

    Context getContext() { return mContext; }

    void checkConnected() {
        if (!mConnected) throw new IllegalStateException("HealthDataStore is not connected");
    }

    static synchronized boolean installed() { return sInstalled; }

    static synchronized boolean userGrants() { return sUserGrants; }

    /** Test hook: Samsung Health is installed, and the user answers permission requests with userGrants. */
    public static synchronized void installForTest(boolean userGrants) {
        sInstalled = true;
        sUserGrants = userGrants;
    }

    /** Test hook: Samsung Health holds data of dataType; observers of that type are told. */
    public static void insertForTest(String dataType, HealthData data) {
        synchronized (DATA) {
            List<HealthData> rows = DATA.get(dataType);
            if (rows == null) DATA.put(dataType, rows = new ArrayList<>());
            rows.add(data);
        }
        HealthDataObserver.notifyChange(dataType);
    }

    /** Test hook: back to a phone without Samsung Health. */
    public static synchronized void resetForTest() {
        sInstalled = false;
        sUserGrants = false;
        synchronized (GRANTED) { GRANTED.clear(); }
        synchronized (DATA) { DATA.clear(); }
        HealthDataObserver.clear();
    }
}

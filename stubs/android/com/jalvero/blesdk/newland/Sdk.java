/*
 * Stand-in for the Jalvero band SDK (com.jalvero.blesdk), not the vendor's code. The band is
 * simulated by WATCH: it connects when asked (state 1003), answers the data requests with the
 * records a test puts into it and keeps the settings and notices it is sent.
 */
package com.jalvero.blesdk.newland;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvero.blesdk.interfaces.IRspListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Sdk {
    public static final int BLUETOOTH_CONNECT_FAIL = 1002;
    public static final int BLUETOOTH_CONNECTED = 1003;

    /** The simulated band. */
    public static final class Watch {
        public String name = "InLabWATCH";
        /** Today's totals (Walk, RUN, WalkDistance, RunDistance, WalkKcal, RunKcal ...). */
        public JSONObject totalWalk;
        /** Heart-rate samples, each {"Datetimes": "...", "HRM": n}. */
        public final List<JSONObject> heartRates = new ArrayList<>();
        public final JSONArray trainings = new JSONArray();
        public String sleep;
        public final List<String> received = new ArrayList<>();
        public final Map<String, Object> settings = new LinkedHashMap<>();
        boolean connected;

        public void clear() {
            totalWalk = null; heartRates.clear(); sleep = null; received.clear(); settings.clear();
            while (trainings.length() > 0) trainings.remove(0);
        }

        public boolean isConnected() { return connected; }
    }

    public static final Watch WATCH = new Watch();
    static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static CallbackBluetoothState stateCallback;
    private static CallbackUpdateTotalWalkData walkCallback;
    private static CallbackUpdateHRM hrmCallback;
    private static CallbackUpdateEZTraining trainingCallback;
    private static CallbackUpdateSleep sleepCallback;

    public static void init(Context context) {
    }

    public static void setCallbackBluetoothState(CallbackBluetoothState callback) { stateCallback = callback; }
    public static void setCallbackUpdateTotalWalkData(CallbackUpdateTotalWalkData callback) { walkCallback = callback; }
    public static void setCallbackUpdateHRM(CallbackUpdateHRM callback) { hrmCallback = callback; }
    public static void setCallbackUpdateEZTraining(CallbackUpdateEZTraining callback) { trainingCallback = callback; }
    public static void setCallbackUpdateSleep(CallbackUpdateSleep callback) { sleepCallback = callback; }

    /** Connects to the band whose name starts with one of the prefixes. */
    public static void sendWatchConnect(String[] namePrefixes) {
        boolean match = false;
        for (String p : namePrefixes) match |= WATCH.name != null && WATCH.name.startsWith(p);
        final int state = match ? BLUETOOTH_CONNECTED : BLUETOOTH_CONNECT_FAIL;
        WATCH.connected = match;
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (stateCallback != null) stateCallback.callbackBluetoothState(state);
            }
        });
    }

    public static void sendWatchDisconnect() {
        WATCH.connected = false;
    }

    public static void getTotalWalkData() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (walkCallback == null) return;
                if (WATCH.connected && WATCH.totalWalk != null) walkCallback.callbackUpdateTotalWalkData(WATCH.totalWalk);
                else walkCallback.callbackUpdateTotalWalkDataFail(WATCH.connected ? 0 : BLUETOOTH_CONNECT_FAIL);
            }
        });
    }

    public static void getHRMData() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (hrmCallback == null) return;
                if (!WATCH.connected) {
                    hrmCallback.callbackUpdateHRMFail(BLUETOOTH_CONNECT_FAIL);
                    return;
                }
                int n = WATCH.heartRates.size();
                for (int i = 0; i < n; i++) hrmCallback.callbackUpdateHRMData(WATCH.heartRates.get(i), (i + 1) * 100 / n);
                hrmCallback.callbackUpdateHRMComplete(n == 0 ? null : WATCH.heartRates.get(n - 1));
            }
        });
    }

    public static void getEZTrainingData() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (trainingCallback == null) return;
                if (!WATCH.connected) {
                    trainingCallback.callbackUpdateEZTrainingDataFail(BLUETOOTH_CONNECT_FAIL);
                    return;
                }
                trainingCallback.callbackUpdateEZTrainingData(WATCH.trainings, 100);
                trainingCallback.callbackUpdateEZTrainingDataComplete(WATCH.trainings);
            }
        });
    }

    public static void getSleepData() {
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (sleepCallback == null) return;
                if (!WATCH.connected || WATCH.sleep == null) {
                    sleepCallback.callbackUpdateSleepFail(WATCH.connected ? 0 : BLUETOOTH_CONNECT_FAIL);
                    return;
                }
                sleepCallback.callbackUpdateSleepData(WATCH.sleep, 100);
                sleepCallback.callbackUpdateSleepComplete(WATCH.sleep);
            }
        });
    }

    /** Answers the listener on the main thread: success with value, or failure when not connected. */
    public static void answer(final IRspListener listener, final String key, final Object value) {
        final boolean ok = WATCH.connected;
        if (ok && key != null) WATCH.settings.put(key, value);
        HANDLER.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (ok) listener.onSuccess(value);
                else listener.onFailed(BLUETOOTH_CONNECT_FAIL);
            }
        });
    }

    public static void setWatchNotificationWithCallback(JSONArray switches, IRspListener listener) {
        answer(listener, "notifications", switches.toString());
    }

    public static void set24Hours(boolean on) {
        if (WATCH.connected) WATCH.settings.put("24hours", on);
    }

    public static void setWearLeft(boolean left) {
        if (WATCH.connected) WATCH.settings.put("wearLeft", left);
    }
}

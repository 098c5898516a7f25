/*
 * Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code. The watch it
 * connects to is simulated by WATCH: it accepts the connection, answers the history queries
 * with the records a test puts into it and keeps what the app sends (messages, settings).
 */
package com.crrepa.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.crrepa.ble.conn.CRPBleDevice;
import com.crrepa.ble.conn.bean.CRPHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPHistoryBloodOxygenInfo;
import com.crrepa.ble.conn.bean.CRPHistoryHeartRateInfo;
import com.crrepa.ble.conn.bean.CRPSleepInfo;
import com.crrepa.ble.conn.bean.CRPStepInfo;
import com.crrepa.ble.conn.bean.CRPTrainingInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CRPBleClient {

    /** The simulated watch. steps and sleeps are keyed by days back from today (0 = today). */
    public static final class Watch {
        public String firmwareVersion = "CRP-1.0.0";
        public final Map<Integer, CRPStepInfo> steps = new HashMap<>();
        public final Map<Integer, CRPSleepInfo> sleeps = new HashMap<>();
        public final List<CRPTrainingInfo> trainings = new ArrayList<>();
        public final List<CRPHistoryHeartRateInfo> heartRates = new ArrayList<>();
        public CRPHeartRateInfo todayHeartRate;
        public final List<CRPHistoryBloodOxygenInfo> oxygens = new ArrayList<>();
        public final List<String> received = new ArrayList<>();
        public final Map<String, Object> settings = new LinkedHashMap<>();

        public void clear() {
            steps.clear(); sleeps.clear(); trainings.clear(); heartRates.clear(); oxygens.clear();
            todayHeartRate = null; received.clear(); settings.clear();
        }

        /** A key pressed on the watch (0 play/pause, 1 previous, 2 next, 4/5 volume). */
        public void pressKey(int action) {
            for (CRPBleDevice d : DEVICES.values()) d.operation(action);
        }
    }

    public static final Watch WATCH = new Watch();
    static final Map<String, CRPBleDevice> DEVICES = new HashMap<>();
    public static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private CRPBleClient() {
    }

    public static CRPBleClient create(Context context) {
        return new CRPBleClient();
    }

    public CRPBleDevice getBleDevice(String address) {
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) return null;
        synchronized (DEVICES) {
            CRPBleDevice device = DEVICES.get(address);
            if (device == null) {
                device = new CRPBleDevice(BluetoothAdapter.getDefaultAdapter().getRemoteDevice(address));
                DEVICES.put(address, device);
            }
            return device;
        }
    }
}

/*
 * Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code. The client scans with
 * the platform BLE scanner; the watch it connects to is simulated by WATCH: it accepts the
 * connection, answers the sync calls with the readings a test puts into it, and keeps what the
 * app sends (notices, settings).
 */
package com.yc.utesdk.ble.open;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.yc.utesdk.bean.HeartRateInfo;
import com.yc.utesdk.bean.OxygenInfo;
import com.yc.utesdk.bean.SleepInfo;
import com.yc.utesdk.bean.SportsDataInfo;
import com.yc.utesdk.bean.StepOneDayAllInfo;
import com.yc.utesdk.scan.UteScanCallback;
import com.yc.utesdk.scan.UteScanDevice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class UteBleClient {

    /** The simulated watch: what it holds and what it was sent. */
    public static final class Watch {
        public String firmwareVersion = "UTE-1.0.0";
        /**
         * Every feature bit is set, so DeviceMode reports each function as present, whereas a real
         * watch supplies its own bits.
         */
        public int functions1 = 0xFFFFFFFF;
        public int functions2 = 0xFFFFFFFF;
        public int languages = 0xFFFFFFFF;
        public final List<StepOneDayAllInfo> steps = new ArrayList<>();
        public final List<SportsDataInfo> sports = new ArrayList<>();
        public final List<HeartRateInfo> heartRates = new ArrayList<>();
        public final List<SleepInfo> sleeps = new ArrayList<>();
        public final List<OxygenInfo> oxygens = new ArrayList<>();
        public final List<String> received = new ArrayList<>();
        public final Map<String, Object> settings = new LinkedHashMap<>();

        public void clear() {
            steps.clear(); sports.clear(); heartRates.clear(); sleeps.clear(); oxygens.clear();
            received.clear(); settings.clear();
        }

        /** A music key pressed on the watch (2 play/pause, 4/5 volume, 6 next, 7 previous). */
        public void pressMusicKey(int status) {
            UteBleConnection c = instance == null ? null : instance.connection;
            if (c != null && c.musicListener != null) c.musicListener.onDeviceMusicStatus(true, status);
        }
    }

    public static final Watch WATCH = new Watch();
    private static UteBleClient instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    final UteBleConnection connection = new UteBleConnection(this);
    private String address;
    private boolean connected;
    private ScanCallback platformCallback;
    private Runnable scanEnd;
    private static final long QUIET_MILLIS = 1000;

    private UteBleClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static synchronized UteBleClient initialize(Context context) {
        if (instance == null) instance = new UteBleClient(context);
        return instance;
    }

    public UteBleConnection getUteBleConnection() {
        return connection;
    }

    void post(Runnable r) {
        handler.post(r);
    }

    /**
     * Reports each new advertiser, then the whole list once no new one has shown up for a second
     * (at the latest after timeout ms).
     */
    public void scanDevice(final UteScanCallback callback, int timeout) {
        cancelScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        final Map<String, UteScanDevice> found = new LinkedHashMap<>();
        final long deadline = SystemClock.uptimeMillis() + timeout;
        if (scanner != null) {
            platformCallback = new ScanCallback() {
                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    BluetoothDevice device = result.getDevice();
                    if (device == null || found.containsKey(device.getAddress())) return;
                    UteScanDevice d = new UteScanDevice(device, result.getRssi(),
                            result.getScanRecord() == null ? null : result.getScanRecord().getBytes());
                    found.put(device.getAddress(), d);
                    callback.onScanning(d);
                    handler.removeCallbacks(scanEnd);
                    handler.postAtTime(scanEnd, Math.min(deadline, SystemClock.uptimeMillis() + QUIET_MILLIS));
                }
            };
            scanner.startScan(platformCallback);
        }
        scanEnd = new Runnable() {
            @Override
            public void run() {
                cancelScan();
                callback.onScanComplete(new ArrayList<>(found.values()));
            }
        };
        handler.postAtTime(scanEnd, deadline);
    }

    public void cancelScan() {
        if (scanEnd != null) handler.removeCallbacks(scanEnd);
        scanEnd = null;
        if (platformCallback != null) {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null && adapter.getBluetoothLeScanner() != null) adapter.getBluetoothLeScanner().stopScan(platformCallback);
            platformCallback = null;
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /** The watch answers: connecting (1), then connected (2). */
    public boolean connect(String address) {
        this.address = address;
        post(new Runnable() {
            @Override
            public void run() {
                connection.state(1);
                connected = true;
                connection.state(2);
            }
        });
        return true;
    }

    public void disconnect() {
        if (!connected) return;
        connected = false;
        post(new Runnable() {
            @Override
            public void run() {
                connection.state(0);
            }
        });
    }

    public BluetoothDevice getBluetoothDevice() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter == null || address == null ? null : adapter.getRemoteDevice(address);
    }
}

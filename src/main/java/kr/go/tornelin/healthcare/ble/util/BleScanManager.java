/*
 * Scans for BLE devices with the default Bluetooth adapter and logs each device whose name
 * contains a target name. bleInitialize must run first to fetch the scanner; until then, start and
 * stop do nothing. startBluetoothLeScan starts an unfiltered low-latency scan and schedules a stop
 * 10 seconds later on the main looper. The shared callback compares each result's upper-cased name
 * with the stored upper-cased target.
 */
package kr.go.tornelin.healthcare.ble.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cyridex.redwood.sdk.utils.GLog;

import java.util.List;

/**
 * BLE 관련 처리 Class
 * check, ble scan
 */
public class BleScanManager {

    /**
     * Created lazily by getInstance, but the constructor is public, so other instances with their
     * own scanner and target can also exist.
     */
    private static BleScanManager instance;

    private BluetoothLeScanner bluetoothLeScanner;
    /**
     * Holds the upper-cased target. It stays null until a non-empty name is given, and it keeps
     * the previous target when a later scan passes an empty name.
     */
    private String mDeviceName;

    public BleScanManager() {
    }

    public static BleScanManager getInstance() {
        if (instance == null) instance = new BleScanManager();
        return instance;
    }

    // BLE scanner 초기화
    public void bleInitialize() {
        //ble 가능여부 처리
        //BLE 블루투스 유효성 확인 체크
        final BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the scanner stays null.
        if (bluetoothAdapter != null) {
            bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        }

    }

    // ble 스캔 처리
    public void startBluetoothLeScan(String deviceName) {
        if (bluetoothLeScanner != null) {
            final ScanSettings settings = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
                    .build();
            // A null filter list lets every advertising device reach the callback, which does the
            // name matching itself.
            bluetoothLeScanner.startScan(null, settings, scanCallback);
            if (!TextUtils.isEmpty(deviceName))
                mDeviceName = deviceName.toUpperCase();

            //10초후에 무조건 스캔 중단
            final Handler mHandler = new Handler(Looper.getMainLooper());
            // Each start posts its own stop, so two starts within 10 seconds lead to two stop
            // calls.
            mHandler.postDelayed(this::stopBluetoothLeScan, 10000);
        }
    }

    // ble Stop
    public void stopBluetoothLeScan() {
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(scanCallback);
        }
    }

    //scanCallback
    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            if (result != null && result.getDevice() != null) {
                if (!TextUtils.isEmpty(result.getDevice().getName())) {
                    // Case-insensitive substring match. For example, target "band" becomes "BAND"
                    // and matches a device named "My Band 2".
                    if (mDeviceName != null && result.getDevice().getName().toUpperCase().contains(mDeviceName)) {
                        GLog.d("result.getDevice().getName() : " + result.getDevice().getName());
                        // Matches are only logged; nothing is stored or returned to a caller.
                        if (!TextUtils.isEmpty(result.getDevice().getAddress())) {
                            GLog.d("result.getDevice().getAddress() : " + result.getDevice().getAddress());
                        }
                    }
                }
            }
        }

        // Batch results and scan failures are ignored.
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    };

}

/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code. The watch's DFU
 * service is simulated: connecting to a valid address prepares it, and an update sends the image
 * file to it in packets, reporting progress up to completion; RECEIVED keeps what each watch
 * took. A missing or empty image is an error.
 */
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GattDfuAdapter extends DfuAdapter {
    /** The image each watch (by address) took through its DFU service. */
    public static final Map<String, byte[]> RECEIVED = new HashMap<>();
    private static final int PACKET = 20;
    private static GattDfuAdapter instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DfuHelperCallback callback = new DfuHelperCallback();
    private OtaDeviceInfo otaDeviceInfo;

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) instance = new GattDfuAdapter();
        return instance;
    }

    public void initialize(DfuHelperCallback callback) {
        this.callback = callback == null ? new DfuHelperCallback() : callback;
        handler.post(new Runnable() {
            @Override
            public void run() {
                GattDfuAdapter.this.callback.onStateChanged(STATE_INIT_OK);
            }
        });
    }

    public boolean connectDevice(ConnectParams params) {
        if (params == null || !BluetoothAdapter.checkBluetoothAddress(params.address)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onStateChanged(STATE_CONNECT_FAILED);
                }
            });
            return false;
        }
        otaDeviceInfo = new OtaDeviceInfo(params.address, 100);
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onTargetInfoChanged(otaDeviceInfo);
                callback.onStateChanged(STATE_PREPARED);
            }
        });
        return true;
    }

    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    public List<OtaModeInfo> getSupportedModes() {
        return Arrays.asList(new OtaModeInfo(0), new OtaModeInfo(16));
    }

    public OtaModeInfo getPriorityWorkMode(int mode) {
        return new OtaModeInfo(mode);
    }

    public boolean startOtaProcedure(final OtaDeviceInfo info, DfuConfig config) {
        byte[] read = null;
        try {
            if (config != null && config.filePath != null) read = Files.readAllBytes(new File(config.filePath).toPath());
        } catch (IOException ignored) {
        }
        final byte[] image = read;
        if (info == null || image == null || image.length == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(1, 4097);
                }
            });
            return false;
        }
        if (config.batteryCheckEnabled && info.batteryLevel < config.lowBatteryThreshold) return false;
        final ByteArrayOutputStream watch = new ByteArrayOutputStream();
        for (int sent = 0; sent < image.length; sent += PACKET) {
            final int from = sent;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    int to = Math.min(image.length, from + PACKET);
                    watch.write(image, from, to - from);
                    callback.onProgressChanged(new DfuProgressInfo(to * 100 / image.length));
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                RECEIVED.put(info.address, watch.toByteArray());
                callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS, new Throughput(image.length));
            }
        });
        return true;
    }
}

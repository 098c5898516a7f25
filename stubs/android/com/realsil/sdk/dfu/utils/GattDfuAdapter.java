/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code. The watch's DFU
 * service is simulated: connecting prepares it, and an update reads the image file and reports
 * progress up to completion; a missing or empty image is an error.
 */
package com.realsil.sdk.dfu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.OtaModeInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class GattDfuAdapter extends DfuAdapter {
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
        if (params == null || params.address == null) return false;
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

    public boolean startOtaProcedure(OtaDeviceInfo info, DfuConfig config) {
        final File image = config == null || config.filePath == null ? null : new File(config.filePath);
        if (info == null || image == null || !image.isFile() || image.length() == 0) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(1, 4097);
                }
            });
            return false;
        }
        if (config.batteryCheckEnabled && info.batteryLevel < config.lowBatteryThreshold) return false;
        for (int p = 10; p <= 100; p += 10) {
            final int progress = p;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onProgressChanged(new DfuProgressInfo(progress));
                }
            });
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onProcessStateChanged(PROGRESS_IMAGE_ACTIVE_SUCCESS, new Throughput(image.length()));
            }
        });
        return true;
    }
}

/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: adapter states and the helper callback. */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {
    public static final int STATE_INIT_OK = 258;
    public static final int STATE_PREPARED = 527;
    public static final int STATE_DISCONNECTED = 4097;
    public static final int STATE_CONNECT_FAILED = 4098;
    public static final int PROGRESS_IMAGE_ACTIVE_SUCCESS = 258;

    public static class DfuHelperCallback {
        public void onStateChanged(int state) { }
        public void onTargetInfoChanged(OtaDeviceInfo otaDeviceInfo) { }
        public void onError(int type, int code) { }
        public void onProcessStateChanged(int state, Throughput throughput) { }
        public void onProgressChanged(DfuProgressInfo dfuProgressInfo) { }
    }
}

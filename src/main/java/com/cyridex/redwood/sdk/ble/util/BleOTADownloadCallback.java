/*
 * Receives BleOTADownload results; only onSuccess must be overridden.
 */
package com.cyridex.redwood.sdk.ble.util;

import java.io.File;

public abstract class BleOTADownloadCallback {
    public void onPreExec() { }
    public abstract void onSuccess(File downloadfile);
    public void onFail(String msg) { }
}

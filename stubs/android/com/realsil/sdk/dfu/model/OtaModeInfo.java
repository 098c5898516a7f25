/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: an update mode the watch supports. */
package com.realsil.sdk.dfu.model;

public class OtaModeInfo {
    private final int workmode;

    public OtaModeInfo(int workmode) { this.workmode = workmode; }

    public int getWorkmode() { return workmode; }
}

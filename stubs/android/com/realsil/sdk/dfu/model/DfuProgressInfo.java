/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: progress of an update, in percent. */
package com.realsil.sdk.dfu.model;

public class DfuProgressInfo {
    private final int progress;

    public DfuProgressInfo(int progress) { this.progress = progress; }

    public int getProgress() { return progress; }
}

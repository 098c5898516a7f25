/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: the target watch as the DFU service reports it. */
package com.realsil.sdk.dfu.model;

public class OtaDeviceInfo {
    public final String address;
    public final int batteryLevel;

    public OtaDeviceInfo(String address, int batteryLevel) {
        this.address = address;
        this.batteryLevel = batteryLevel;
    }
}

/* Stand-in for the Realtek DFU SDK (com.realsil.sdk), not the vendor's code: what to send where. */
package com.realsil.sdk.dfu.model;

public class DfuConfig {
    public int channelType;
    public String address;
    public String filePath;
    public int fileLocation;
    public boolean batteryCheckEnabled;
    public boolean versionCheckEnabled;
    public int otaWorkMode;
    public int lowBatteryThreshold;
    public String secretKey;

    public void setChannelType(int v) { channelType = v; }
    public void setAddress(String v) { address = v; }
    public void setFilePath(String v) { filePath = v; }
    public void setFileLocation(int v) { fileLocation = v; }
    public void setBatteryCheckEnabled(boolean v) { batteryCheckEnabled = v; }
    public void setVersionCheckEnabled(boolean v) { versionCheckEnabled = v; }
    public void setOtaWorkMode(int v) { otaWorkMode = v; }
    public void setLowBatteryThreshold(int v) { lowBatteryThreshold = v; }
    public void setSecretKey(String v) { secretKey = v; }
}

/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class UnitHourFormatInfo {
    private int deviceUnit;
    private int deviceHourFormat;
    public int getDeviceUnit() { return deviceUnit; }
    public void setDeviceUnit(int deviceUnit) { this.deviceUnit = deviceUnit; }
    public int getDeviceHourFormat() { return deviceHourFormat; }
    public void setDeviceHourFormat(int deviceHourFormat) { this.deviceHourFormat = deviceHourFormat; }
}

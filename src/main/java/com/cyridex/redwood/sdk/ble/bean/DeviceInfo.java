/*
 * Carries the identity and scan data of one BLE device; attaching a platform BluetoothDevice also
 * fills macaddress from it. The platform object is transient, so after Java serialization
 * getBluetoothDevice returns null while macaddress and the other plain fields survive.
 */
package com.cyridex.redwood.sdk.ble.bean;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

/**
 * A scanned or paired device. Paired entries are kept as JSON by PairedDeviceInfo, so the
 * platform BluetoothDevice is transient.
 */
public class DeviceInfo implements Serializable {
    private String deviceNm;
    private int deviceType;
    private String macaddress;
    private String userId;
    private String broadcastID;
    private String deviceId;
    private String rssi;
    private String firmwareVersion;
    private String serialNumber;
    private String modelNm;
    /**
     * Holds the raw advertisement bytes as passed in; the setter stores the same array, so later
     * changes by the caller show here.
     */
    private byte[] scanRecord;
    private transient BluetoothDevice bluetoothDevice;

    public DeviceInfo() {
    }

    /**
     * Goes through setBluetoothDevice so the address is filled at construction instead of being
     * left null.
     */
    public DeviceInfo(String deviceNm, int deviceType, BluetoothDevice bluetoothDevice) {
        this.deviceNm = deviceNm;
        this.deviceType = deviceType;
        setBluetoothDevice(bluetoothDevice);
    }

    public String getDeviceNm() { return deviceNm; }
    public void setDeviceNm(String deviceNm) { this.deviceNm = deviceNm; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getMacaddress() { return macaddress; }
    public void setMacaddress(String macaddress) { this.macaddress = macaddress; }
    public String getUserId() { return userId; }
    public void setUserId(String userId) { this.userId = userId; }
    public String getBroadcastID() { return broadcastID; }
    public void setBroadcastID(String broadcastID) { this.broadcastID = broadcastID; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getRssi() { return rssi; }
    public void setRssi(String rssi) { this.rssi = rssi; }
    public String getFirmwareVersion() { return firmwareVersion; }
    public void setFirmwareVersion(String firmwareVersion) { this.firmwareVersion = firmwareVersion; }
    public String getSerialNumber() { return serialNumber; }
    public void setSerialNumber(String serialNumber) { this.serialNumber = serialNumber; }
    public String getModelNm() { return modelNm; }
    public void setModelNm(String modelNm) { this.modelNm = modelNm; }
    public byte[] getScanRecord() { return scanRecord; }
    public void setScanRecord(byte[] scanRecord) { this.scanRecord = scanRecord; }
    public BluetoothDevice getBluetoothDevice() { return bluetoothDevice; }

    /** Takes the address (and the name when none is set) from the platform device. */
    public void setBluetoothDevice(BluetoothDevice bluetoothDevice) {
        this.bluetoothDevice = bluetoothDevice;
        // Only the address is copied and deviceNm stays as given. A null device clears the
        // reference but keeps the previous macaddress.
        if (bluetoothDevice != null) {
            macaddress = bluetoothDevice.getAddress();
        }
    }

    @Override
    public String toString() {
        // Leaves out rssi, firmware, serial, model and scan record, so two devices that differ
        // only there print the same.
        return "DeviceInfo{deviceNm=" + deviceNm + ", deviceType=" + deviceType + ", macaddress=" + macaddress
                + ", userId=" + userId + ", broadcastID=" + broadcastID + ", deviceId=" + deviceId + "}";
    }
}

/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: the simulated watch behind one address. */
package com.crrepa.ble.conn;

import android.bluetooth.BluetoothDevice;

public class CRPBleDevice {
    private final BluetoothDevice device;
    private CRPBleConnection connection;
    boolean connected;

    public CRPBleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getBluetoothDevice() {
        return device;
    }

    /** The watch answers: connecting (1), then connected (2). */
    public CRPBleConnection connect() {
        connection = new CRPBleConnection(this);
        connection.open();
        return connection;
    }

    public void disconnect() {
        if (connected && connection != null) connection.drop();
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public void operation(int action) {
        if (connected && connection != null) connection.operation(action);
    }
}

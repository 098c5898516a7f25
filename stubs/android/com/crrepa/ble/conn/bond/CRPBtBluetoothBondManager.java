/* Stand-in for the CRRepa watch SDK (com.crrepa.ble), not the vendor's code: classic-Bluetooth bonding of the watch. */
package com.crrepa.ble.conn.bond;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class CRPBtBluetoothBondManager {
    private static final CRPBtBluetoothBondManager INSTANCE = new CRPBtBluetoothBondManager();
    private BluetoothDevice bonded;

    public static CRPBtBluetoothBondManager getInstance() {
        return INSTANCE;
    }

    public void createBond(BluetoothDevice device) {
        if (device != null && device.createBond()) bonded = device;
    }

    public void unBondDevice() {
        if (bonded == null) return;
        try {
            Method m = bonded.getClass().getMethod("removeBond");
            m.invoke(bonded);
        } catch (Exception ignored) {
        }
        bonded = null;
    }
}

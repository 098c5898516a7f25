/*
 * UUIDs in the Bluetooth base form 0000xxxx-0000-1000-8000-00805f9b34fb, grouped in a nested
 * holder for the blood pressure reading.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.UUID;

/** GATT UUIDs of the Bluetooth SIG Blood Pressure profile. */
public class BloodPressConst {
    public static class BloodPressGattUUID {
        public static final UUID BloodPressureService = UUID.fromString("00001810-0000-1000-8000-00805f9b34fb");
        public static final UUID BloodPressureMeasurement = UUID.fromString("00002a35-0000-1000-8000-00805f9b34fb");
        /**
         * The standard descriptor 0x2902, which turns a characteristic's notifications or
         * indications on.
         */
        public static final UUID ClientCharacteristicConfiguration = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    }
}

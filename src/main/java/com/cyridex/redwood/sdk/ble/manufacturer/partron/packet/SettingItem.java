/*
 * Abstract type requiring subclasses to return a packet object from getPacket.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

public abstract class SettingItem {
    public abstract Object getPacket();
}

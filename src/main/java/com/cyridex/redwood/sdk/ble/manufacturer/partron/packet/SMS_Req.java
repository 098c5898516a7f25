/*
 * Builds or wraps a packet with an empty payload: only the fixed start, type, zero length and
 * trailer bytes are set, so it has no payload fields.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class SMS_Req extends TJPacket {
    final static byte ML = 0;

    public SMS_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public SMS_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x74);
        setDL((byte) 0);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }
}

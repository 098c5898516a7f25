/*
 * Builds a version-request TJPacket with message type 0x58 and zero data length, using the same
 * start and end bytes as the confirm frame; the byte-array constructor takes existing bytes
 * instead.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Version_Req extends TJPacket {

    static final byte ML = 0x00;

    public Version_Req(byte[] data) {
        super(data);
    }

    public Version_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x58);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }
}

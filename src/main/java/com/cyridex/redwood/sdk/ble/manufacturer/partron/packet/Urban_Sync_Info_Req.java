/*
 * Builds a payload-free packet: ML is 0, so the no-arg constructor sets DL to 0, MT to 0x1A and
 * the fixed framing bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Urban_Sync_Info_Req extends TJPacket {
    static final byte ML = 0;

    public Urban_Sync_Info_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Sync_Info_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x1A);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }
}

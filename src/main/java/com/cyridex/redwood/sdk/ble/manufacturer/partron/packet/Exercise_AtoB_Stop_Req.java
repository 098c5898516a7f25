/*
 * Packet with MT 0x36 and no PL fields (ML is 0), built from fixed STX and ETX bytes by the no-arg
 * constructor or wrapped around received bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Exercise_AtoB_Stop_Req extends TJPacket {

    static final byte ML = 0x00;

    public Exercise_AtoB_Stop_Req(byte[] packet) {
        super(packet);
    }

    public Exercise_AtoB_Stop_Req () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x36);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
}

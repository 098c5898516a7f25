/*
 * Packet with no PL fields (ML is 0): the no-arg constructor sets MT 0x72, DL and the fixed STX
 * and ETX bytes, and the byte-array constructor wraps received data.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Call_Accept_Req extends TJPacket {

    static final byte ML = 0x00;

    public Call_Accept_Req(byte[] packet) {
        super(packet);
    }

    public Call_Accept_Req () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x72);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
}

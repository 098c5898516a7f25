/*
 * Same layout as the other single-status packets: the no-arg constructor sets MT 0x73 with the
 * fixed STX and ETX bytes, and the STATUS byte at index 3 is read and written in place in
 * mRawPacket through PL.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Call_Accept_Cfm extends TJPacket {

    public enum PL {
        STATUS(3, 1);

        private final int pos;
        private final int len;
        PL(int pos, int len) {
            this.pos = pos;
            this.len = len;
        }

        public int getPos() {
            return pos;
        }
        public int getLen() {
            return len;
        }
    }
    static final byte ML = 0x01;

    public Call_Accept_Cfm(byte[] packet) {
        super(packet);
    }

    public Call_Accept_Cfm () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x73);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
    /**
     * Returns the raw signed byte, so values above 0x7f come back negative unless masked with
     * 0xff.
     */
    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }
    public void setStatus(byte value) {
        mRawPacket[PL.STATUS.getPos()] = value;
    }
}

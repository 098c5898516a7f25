/*
 * Represents a one-byte status reply, with STATUS at index 3 of mRawPacket as its only field. The
 * no-arg constructor writes MT 0x17, one above the 0x16 of Urban_Goal_Req, along with the fixed
 * framing bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Urban_Goal_Cfm extends TJPacket {
    static final byte ML = 1;

    public enum PL {
        STATUS(3, 1),
        ;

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

    public Urban_Goal_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    /**
     * ML is passed to the superclass and also written as DL, keeping the declared payload length
     * at one byte.
     */
    public Urban_Goal_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x17);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }

    public void setStatus(byte status) {
        mRawPacket[PL.STATUS.getPos()] = status;
    }
}

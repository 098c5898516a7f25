/*
 * Models a one-byte-payload packet whose status byte sits at index 3. One constructor wraps an
 * existing byte array; the other passes the payload length to the base class and sets the fixed
 * frame bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class SMS_Start_Cfm extends TJPacket {
    final static byte ML = 1;

    public SMS_Start_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public SMS_Start_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x99);
        setDL((byte) 1);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    /**
     * Field layout as start index and byte count within mRawPacket.
     */
    public enum PL {//PayLoad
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

    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }

    public void setStatus(byte data) {
        mRawPacket[PL.STATUS.getPos()] = data;
    }
}

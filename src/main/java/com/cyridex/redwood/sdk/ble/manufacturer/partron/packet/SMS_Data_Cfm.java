/*
 * Models a two-byte-payload packet with a status byte at index 3 and a send number at index 4. The
 * no-argument constructor fills the fixed frame bytes for a new packet; the byte-array constructor
 * wraps existing bytes, after which the accessors read and write those positions directly with no
 * length checks.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class SMS_Data_Cfm extends TJPacket {
    /**
     * Payload length; the sum of the one-byte STATUS and SEND_NUM fields.
     */
    final static byte ML = 2;

    public SMS_Data_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public SMS_Data_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x9B);
        setDL((byte) 2);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public enum PL {//PayLoad
        STATUS(3, 1),
        SEND_NUM(4, 1),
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

    public byte getSendNum() {
        return mRawPacket[PL.SEND_NUM.getPos()];
    }

    public void setSendNum(byte data) {
        mRawPacket[PL.SEND_NUM.getPos()] = data;
    }

    public byte getStatus() {
        return mRawPacket[PL.STATUS.getPos()];
    }

    public void setStatus(byte data) {
        mRawPacket[PL.STATUS.getPos()] = data;
    }
}

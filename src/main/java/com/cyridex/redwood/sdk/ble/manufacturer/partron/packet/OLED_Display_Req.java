/*
 * Wraps a packet with a one-byte payload holding a status value at index 3 of mRawPacket. The
 * no-argument constructor builds a new frame by passing the payload length to the base class and
 * then setting the fixed start, type, length and trailer bytes; the other constructor wraps an
 * existing byte array.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class OLED_Display_Req extends TJPacket {
    /**
     * Payload length passed to the base constructor; it matches the value later written by setDL.
     */
    final static byte ML = 1;

    public OLED_Display_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public OLED_Display_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x68);
        setDL((byte) 1);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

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

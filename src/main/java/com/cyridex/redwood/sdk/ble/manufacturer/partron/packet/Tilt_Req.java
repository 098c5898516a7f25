/*
 * Sends a single tilt byte, stored at index 3 of mRawPacket and reached through getTilt and
 * setTilt. The no-arg constructor sets MT to 0x64, one below the 0x65 of Tilt_Cfm, and writes the
 * fixed framing bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Tilt_Req extends TJPacket {
    static final byte ML = 1;

    public enum PL {
        TILT(3, 1),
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

    public Tilt_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public Tilt_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x64);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getTilt() {
        return mRawPacket[PL.TILT.getPos()];
    }

    /**
     * Stores the byte as given; no range is checked.
     */
    public void setTilt(byte tilt) {
        mRawPacket[PL.TILT.getPos()] = tilt;
    }
}

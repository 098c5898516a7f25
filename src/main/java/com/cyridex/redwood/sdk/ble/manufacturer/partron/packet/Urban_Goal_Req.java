/*
 * Carries a two-byte goal value at indexes 3 and 4 of mRawPacket. It is written from and read back
 * as a raw byte array, and no byte order is applied here.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Urban_Goal_Req extends TJPacket {
    static final byte ML = 2;

    public enum PL {
        GOAL(3, 2),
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

    public Urban_Goal_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Goal_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x16);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    /**
     * Copies goal.length bytes starting at index 3, so callers should pass exactly two. A one-byte
     * array changes only index 3, and a longer array writes past the field or throws once it runs
     * beyond the end of mRawPacket.
     */
    public void setUrbanGoal(byte[] goal) {
        System.arraycopy(goal, 0, mRawPacket, PL.GOAL.getPos(), goal.length);
    }

    public byte[] getUrbanGoal() {
        return Arrays.copyOfRange(mRawPacket, PL.GOAL.getPos(), PL.GOAL.getPos() + PL.GOAL.getLen());
    }
}

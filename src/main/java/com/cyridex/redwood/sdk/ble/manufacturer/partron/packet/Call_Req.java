/*
 * Holds a 13-byte PHONE_NUMBER field at indexes 3 to 15, either built with MT 0x70 or wrapped
 * around received bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Call_Req extends TJPacket {

    public enum PL {
        PHONE_NUMBER(3, 13);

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
    /**
     * 0x0d is 13, the PHONE_NUMBER length.
     */
    static final byte ML = 0x0d;

    public Call_Req(byte[] packet) {
        super(packet);
    }

    public Call_Req () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x70);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
    /**
     * Returns a new 13-byte copy, so changing it leaves the packet untouched.
     */
    public byte[] getPhoneNumber() {
        return Arrays.copyOfRange(mRawPacket, PL.PHONE_NUMBER.getPos(), PL.PHONE_NUMBER.getPos() + PL.PHONE_NUMBER.getLen());
    }
    /**
     * Copies value.length bytes with no length check; a shorter array leaves the rest of the field
     * as it was, and a null array throws NullPointerException.
     */
    public void setPhoneNumber(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.PHONE_NUMBER.getPos(), value.length);
    }
}

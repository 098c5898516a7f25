/*
 * Lays out 13 field bytes for MT 0x09: an 8-byte RTC block at indexes 3 to 10, a 4-byte PROFILE at
 * 11 to 14 and a one-byte MODEL at 15, with the array fields copied in and out and MODEL accessed
 * in place.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class ConnectionPacketReq extends TJPacket {

    public enum PL {
        RTC(3, 8),
        PROFILE(11, 4),
        MODEL(15, 1);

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
     * 0x0d is 13, equal to 8 + 4 + 1.
     */
    static final byte ML = 0x0d;

    public ConnectionPacketReq(byte[] packet) {
        super(packet);
    }

    public ConnectionPacketReq () {
        super(ML);

        setSTX((byte) 0xaa);
        setMT((byte) 0x09);
        setDL(ML);

        setETX1((byte) 0xa5);
        setETX2((byte) 0x5a);
        setETX3((byte) 0x7e);
    }
    public byte[] getRtc() {
        return Arrays.copyOfRange(mRawPacket, PL.RTC.getPos(), PL.RTC.getPos() + PL.RTC.getLen());
    }
    /**
     * Copies value.length bytes from index 3, so an 8-byte array fills RTC exactly and a longer
     * one reaches PROFILE at index 11.
     */
    public void setRtc(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.RTC.getPos(), value.length);
    }
    public byte[] getProfile() {
        return Arrays.copyOfRange(mRawPacket, PL.PROFILE.getPos(), PL.PROFILE.getPos() + PL.PROFILE.getLen());
    }
    public void setProfile(byte[] value) {
        System.arraycopy(value, 0, mRawPacket, PL.PROFILE.getPos(), value.length);
    }
    public byte getModel() {
        return mRawPacket[PL.MODEL.getPos()];
    }
    public void setModel(byte value) {
        mRawPacket[PL.MODEL.getPos()] = value;
    }
}

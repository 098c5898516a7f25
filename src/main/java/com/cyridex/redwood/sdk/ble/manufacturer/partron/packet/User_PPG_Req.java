/*
 * Carries two one-byte values, USER_HRM at index 3 and ALARM_HRM at index 4 of mRawPacket. Each
 * has a getter and setter that touch exactly one byte, and the no-arg constructor tags the packet
 * with MT 0x5A.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class User_PPG_Req extends TJPacket {
    static final byte ML = 2;

    public enum PL {
        USER_HRM(3, 1),
        ALARM_HRM(4, 1),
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

    public User_PPG_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public User_PPG_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x5A);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getUserHRM() {
        return mRawPacket[PL.USER_HRM.getPos()];
    }

    /**
     * Stores the byte unchecked. Values above 127 must be passed in signed byte form, such as
     * (byte) 200, which reads back as -56.
     */
    public void setUserHRM(byte userHRM) { mRawPacket[PL.USER_HRM.getPos()] = userHRM; }

    public byte getAlarmHRM() {
        return mRawPacket[PL.ALARM_HRM.getPos()];
    }

    public void setAlarmHRM(byte alarmHRM) { mRawPacket[PL.ALARM_HRM.getPos()] = alarmHRM; }
}

/*
 * Holds one block of sleep sync data: a one-byte send number at index 3, followed by a twelve-byte
 * data block at indexes 4 to 15, thirteen bytes in all to match ML. Urban_Sleep_Sync_Data_Req
 * carries the same send-number field under MT 0x2A, while this class uses 0x2B.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

import java.util.Arrays;

public class Urban_Sleep_Sync_Data_Cfm extends TJPacket {
    static final byte ML = 13;

    public enum PL {
        SEND_NUM(3, 1),
        DATA(4, 12),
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

    public Urban_Sleep_Sync_Data_Cfm(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Sleep_Sync_Data_Cfm() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x2B);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getSendNum() {
        return mRawPacket[PL.SEND_NUM.getPos()];
    }

    public void setSendNum(byte sendNum) {
        mRawPacket[PL.SEND_NUM.getPos()] = sendNum;
    }

    /**
     * Copies data.length bytes from index 4, so callers should pass twelve. Fewer bytes leave the
     * rest of the block as it was, and more run beyond it.
     */
    public void setData(byte[] data) {
        System.arraycopy(data, 0, mRawPacket, PL.DATA.getPos(), data.length);
    }

    public byte[] getData() {
        return Arrays.copyOfRange(mRawPacket, PL.DATA.getPos(), PL.DATA.getPos() + PL.DATA.getLen());
    }
}

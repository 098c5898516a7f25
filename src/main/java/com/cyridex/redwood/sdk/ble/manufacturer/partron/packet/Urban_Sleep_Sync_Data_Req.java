/*
 * Holds a single send-number byte at index 3 of mRawPacket, the same index
 * Urban_Sleep_Sync_Data_Cfm uses for its own send number. The no-arg constructor tags the packet
 * with MT 0x2A.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron.packet;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.TJPacket;

public class Urban_Sleep_Sync_Data_Req extends TJPacket {
    static final byte ML = 1;

    public enum PL {
        SEND_NUM(3, 1),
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

    public Urban_Sleep_Sync_Data_Req(byte[] rawPacket) {
        super(rawPacket);
    }

    public Urban_Sleep_Sync_Data_Req() {
        super(ML);
        setSTX((byte) 0xAA);
        setMT((byte) 0x2A);
        setDL(ML);
        setETX1((byte) 0xA5);
        setETX2((byte) 0x5A);
        setETX3((byte) 0x7E);
    }

    public byte getSendNum() {
        return mRawPacket[PL.SEND_NUM.getPos()];
    }

    /**
     * The byte is stored as given, with no range check or sequencing done here.
     */
    public void setSendNum(byte sendNum) {
        mRawPacket[PL.SEND_NUM.getPos()] = sendNum;
    }
}

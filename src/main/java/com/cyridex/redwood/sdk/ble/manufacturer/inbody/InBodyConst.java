package com.cyridex.redwood.sdk.ble.manufacturer.inbody;

import java.util.UUID;

/**
 * The InBody band's UART-style GATT service and its frame format:
 * STX(0x02) 0x30 LEN0 LEN1 CMD1 CMD2 DATA... CS ETX(0x03), where LEN = DATA length + 2 carried as
 * two 6-bit groups each offset by 10, and CS is the low byte of the sum of bytes 1 to the last
 * data byte.
 */
public class InBodyConst {
    public static final UUID RX_SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID RX_CHAR_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID TX_CHAR_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
    public static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    public static byte[] fncSendCommand(byte cmd1, byte cmd2, byte[] data) {
        int n = data == null ? 0 : data.length;
        int len = n + 2;
        byte[] frame = new byte[n + 8];
        frame[0] = 0x02;
        frame[1] = 0x30;
        frame[2] = (byte) ((len & 0x3F) + 10);
        frame[3] = (byte) (((len >> 6) & 0x3F) + 10);
        frame[4] = cmd1;
        frame[5] = cmd2;
        if (n > 0) System.arraycopy(data, 0, frame, 6, n);
        int cs = 0;
        for (int i = 1; i < n + 6; i++) cs += frame[i] & 0xFF;
        frame[n + 6] = (byte) cs;
        frame[n + 7] = 0x03;
        return frame;
    }

    /** User profile body of the 'AI' command: gender 'M'/'F', height and weight in tenths (little-endian), age. */
    public static byte[] MakeAI(String gender, float height, float weight, int age) {
        int h = Math.round(height * 10);
        int w = Math.round(weight * 10);
        return new byte[]{(byte) ("F".equals(gender) ? 'F' : 'M'), (byte) h, (byte) (h >> 8), (byte) w, (byte) (w >> 8), (byte) age};
    }
}

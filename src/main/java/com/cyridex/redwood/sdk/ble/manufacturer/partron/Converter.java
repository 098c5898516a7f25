package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import java.util.Calendar;

/**
 * Byte and number conversions of the band protocols. Multi-byte values are big-endian.
 */
public class Converter {

    public static byte[] IntToByte(int value, int itemSize) {
        byte[] buffer = new byte[itemSize];
        for (int i = 0; i < itemSize; i++) {
            buffer[itemSize - 1 - i] = (byte) ((value >> (8 * i)) & 0xFF);
        }
        return buffer;
    }

    public static String ByteArrayToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        if (bytes != null) {
            for (byte b : bytes) {
                sb.append(byteToHexString(b));
            }
        }
        return sb.toString();
    }

    public static String byteToHexString(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /** The current time as year (2 bytes), month, day, hour, minute, second and day of week. */
    public static byte[] DateToByteArray() {
        Calendar c = Calendar.getInstance();
        byte[] year = IntToByte(c.get(Calendar.YEAR), 2);
        return new byte[]{year[0], year[1], (byte) (c.get(Calendar.MONTH) + 1), (byte) c.get(Calendar.DAY_OF_MONTH),
                (byte) c.get(Calendar.HOUR_OF_DAY), (byte) c.get(Calendar.MINUTE), (byte) c.get(Calendar.SECOND),
                (byte) c.get(Calendar.DAY_OF_WEEK)};
    }

    /** A formatted number with a decimal comma (some locales) turned into a point. */
    public static String getStringNumberFormat(String number) {
        return number == null ? "0" : number.replace(',', '.');
    }

    /** HHmm as {HH, mm}: 1600 -> {16, 0}, 930 -> {9, 30}. */
    public static int[] subInt(int value) {
        String str = String.format("%04d", value);
        return new int[]{Integer.parseInt(str.substring(0, 2)), Integer.parseInt(str.substring(2, 4))};
    }
}

/*
 * Prepares notification text for the band: subStringBytes filters a string to allowed characters
 * and cuts it to a byte budget, and getComposeMessagePacket applies it to sender and message, then
 * encodes both in KSC5601 as a 24-byte sender field followed by the message bytes.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.text.TextUtils;

import com.cyridex.redwood.sdk.utils.GLog;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.regex.Pattern;

public class PWBUtils {

    /**
     * Result length is 24 plus the encoded message length: sender "Kim" and message "Hi" give 26
     * bytes, K i m, 21 zeros, then H i. Null or empty inputs come back from subStringBytes as null
     * and become "" here.
     */
    public static byte[] getComposeMessagePacket(String sender, String msg) throws UnsupportedEncodingException {
        msg = subStringBytes(msg, PWB250Const.MAX_SMS_BYTES);
        if (msg == null) msg = "";
        sender = subStringBytes(sender, 24);
        if (sender == null) sender = "";
        GLog.i("filter msg = "+ msg+ ", filter sender = "+sender);
        ByteBuffer buff1 = ByteBuffer.allocate(24);
        byte[] bSender = sender.getBytes("ksc5601");
        GLog.e("sender length = " + bSender.length);
        // At most 24 encoded sender bytes are kept; unused field bytes stay at the zeros that
        // allocate fills in.
        if (bSender.length > 24) {
            buff1.put(Arrays.copyOfRange(bSender, 0, 24));
        } else {
            buff1.put(bSender);
        }
        byte[] bMsg = msg.getBytes("ksc5601");
        ByteBuffer byteBuffer = ByteBuffer.allocate(buff1.capacity()+bMsg.length);
        byteBuffer.put(buff1.array());
        byteBuffer.put(bMsg, 0, bMsg.length);

        GLog.e(Arrays.toString(byteBuffer.array()));
        GLog.e(Converter.ByteArrayToHexString(byteBuffer.array()));

        return byteBuffer.array();
    }


    public static String subStringBytes(String testStr, int liByte) {

        if (TextUtils.isEmpty(testStr)) {
            return null;
        } else {
            int totalLine = 0, liCNT = 0;
            int bytes = 0;
            String remove = "";

            // Must run while remove is still "", since the same variable then collects the
            // filtered characters.
            testStr = testStr.replaceAll("\n|\r", remove);
            for (int i = 0; i < testStr.length(); i++) {
                // Each UTF-16 unit is kept if it is ASCII, a Hangul syllable or jamo, or in ♠-♧;
                // anything else becomes a space, so the length is unchanged.
                if (Pattern.matches("^[a-zA-Z0-9 ]*$", testStr.substring(i, i + 1))) {
                    remove += testStr.substring(i, i + 1);
                } else if (Pattern.matches("^[\uac00-\ud7a3\u3131-\u314e\u314f-\u3163]*$", testStr.substring(i, i + 1))) {// 한글
                    remove += testStr.substring(i, i + 1);
                }
                else if (Pattern.matches("^[♠-♧]*$", testStr.substring(i, i + 1))) {// 특수문자
                    remove += testStr.substring(i, i + 1);
                } else if (Pattern.matches("^[\\x00-\\x7F]*$", testStr.substring(i, i + 1))) {// 허용된 문자 리스트
                    remove += testStr.substring(i, i + 1);
                } else {// 특수문자 및 이상한 문자 열거
                    remove += " ";
                }
            }
            testStr = remove;
            if (testStr.isEmpty()) {
                testStr = null;
                return testStr;
            }

            liCNT = testStr.length();

            // Non-ASCII units cost 2 bytes, ASCII 1. With liByte 3, "a가b" gives "a가": a makes 1, 가
            // makes 3, then b is skipped because the budget is full; a 2-byte unit that would
            // overshoot ends the loop.
            for (int i = 1; i <= liCNT; i++) {
                if (testStr.charAt(i - 1) > 127) {
                    bytes += 2;

                    if (liByte < bytes) {
                        testStr = testStr.substring(0, totalLine);
                        break;
                    }
                } else {
                    if (liByte <= bytes) {
                        continue;
                    }

                    bytes += 1;
                }

                totalLine += 1;
            }

            testStr = testStr.substring(0, totalLine);

            return testStr;
        }
    }
}

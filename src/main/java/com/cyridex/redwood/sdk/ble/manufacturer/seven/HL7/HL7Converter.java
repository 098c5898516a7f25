/*
 * Builds and decodes the byte packets used with the HL7 device protocol. Builders fill fixed-size
 * arrays: a 17-byte health request carrying three one-byte parameters, and an 8-byte time-sync
 * payload taken from the current clock. Decoders rebuild ints from little-endian byte groups and
 * from bit fields cut out of a received packet. Other helpers convert setting strings to int
 * arrays and back. The class holds no fields, so the static methods can be called in any order.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.util.Log;

import com.cyridex.redwood.sdk.ble.manufacturer.partron.Converter;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class HL7Converter {
    /**
     * Returns a new 17-byte request each call with a fixed header; measureDateType, packetType and
     * flag go into indices 12, 13 and 14, and the remaining bytes are constant.
     */
    static public byte[] sendHealthPacket(int flag, int measureDateType, int packetType) {
        byte[] packet = {0x33, (byte) 0xDA, (byte) 0xAD, (byte) 0xDA,(byte) 0xAD, 0x01, 0x10, 0x00, 0x04, 0x00,
                0x00, 0x00, Converter.IntToByte(measureDateType, 1)[0], Converter.IntToByte(packetType, 1)[0],
                Converter.IntToByte(flag, 1)[0], 0x00, 0x00};
        return packet;
    }


    /**
     * Pads only 0 to 9 with a leading zero, so 7 gives "07" and 12 gives "12"; negatives are not
     * padded, so -5 stays "-5".
     */
    static public String getTwoDigits(int intType) {
        return ( 0<=intType && intType<10 ) ? "0" + intType : String.valueOf(intType);
    }

    /**
     * Each case turns the chosen bytes into zero-padded 8-character binary strings, concatenates
     * bit ranges and parses them back to an int. Because substring(0, n) takes the high bits, a
     * field can start in the middle of a byte. An unknown stage matches no case and returns 0.
     */
    static public int bytesToInt(byte[] bytes, String sleepStage) {
        int result = 0;

        String tmp = null;
        String byte1 = null;
        String byte2 = null;

        switch(sleepStage) {
            case "WARMUP":
                // Low 8 bits come from bytes[72] and the upper 4 bits from the high nibble of
                // bytes[73]; for example 0x10 and 0xA0 give 16 + (10 << 8) = 2576.
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[72] & 0xFF)).replace(' ', '0');
                byte2 = "0000" + String.format("%8s", Integer.toBinaryString(bytes[73] & 0xFF)).replace(' ', '0').substring(0,4);

                result = Integer.parseInt(byte1, 2) + (Integer.parseInt((byte2), 2) << 8);
                break;
            case "FATBURNING":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[73] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[74] & 0xFF)).replace(' ', '0');
                // The low nibble of bytes[73] followed by the high nibble of bytes[74] forms the
                // low byte; three more bits of bytes[74] become the high part.
                tmp = byte1.substring(4,8).concat(byte2.substring(0, 4));
                byte2 = "00000" + byte2.substring(4, 7);

                result = Integer.parseInt(tmp, 2) + (Integer.parseInt((byte2), 2) << 8);
                break;
            case "AEROBIC":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[74] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[76] & 0xFF)).replace(' ', '0');
                String byte3 = String.format("%8s", Integer.toBinaryString(bytes[77] & 0xFF)).replace(' ', '0');
                tmp = byte1.substring(8).concat( byte2.substring(0,7));
                byte2 = "00000" + byte2.substring(8).concat(byte3.substring(0, 2));

                result = Integer.parseInt(tmp, 2) + (Integer.parseInt((byte2), 2) << 8);
                break;
            case "EXTREME":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[77] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[78] & 0xFF)).replace(' ', '0');
                // The low 6 bits of bytes[77] followed by the top 2 bits of bytes[78] form the low
                // byte, and the next 4 bits of bytes[78] form the high part.
                tmp = byte1.substring(2).concat( byte2.substring(0,2));
                byte2 = "00" + byte2.substring(2, 6);

                result = Integer.parseInt(tmp, 2) + (Integer.parseInt((byte2), 2) << 8);
                break;
            case "STEP":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[50] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[51] & 0xFF)).replace(' ', '0');
                // An 18-bit count: bytes[50] is the low byte, bytes[51] the middle byte, and the
                // two lowest bits of bytes[52] become bits 16 and 17, so the maximum is 262143.
                String byte1_1 = "000000";
                byte1_1 = byte1_1.concat(String.format("%8s", Integer.toBinaryString(bytes[52] & 0xFF)).replace(' ', '0').substring(6,8));
                result = Integer.parseInt(byte1, 2) + (Integer.parseInt(byte2, 2) << 8)+ (Integer.parseInt(byte1_1, 2) <<16);
                break;
            case "CALORIES":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[54] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[55] & 0xFF)).replace(' ', '0');
                byte3 = String.format("%8s", Integer.toBinaryString(bytes[56] & 0xFF)).replace(' ', '0');
                String byte4 = "000000";

                // Together these steps equal the 24-bit little-endian value of bytes[54..56]
                // shifted right by 6; for example bytes[54] = 0x40 with the others zero gives 1.
                tmp = byte2.substring(2, 8).concat(byte1.substring(0,2));
                byte2 = byte3.substring(2, 8).concat(byte2.substring(0, 2));
                byte4 = byte4.concat(byte3.substring(0, 2));

                result = Integer.parseInt(tmp, 2) + (Integer.parseInt(byte2, 2) << 8)+ (Integer.parseInt(byte4, 2) <<16);
                break;

            case "DISTANCE":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[57] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[58] & 0xFF)).replace(' ', '0');
                byte3 = "0000";

                // Same 18-bit layout as STEP, built from bytes[57], bytes[58] and the two lowest
                // bits of bytes[59].
                byte3 = byte3.concat(String.format("%8s", Integer.toBinaryString(bytes[59] & 0xFF)).replace(' ', '0').substring(6,8));
                result = Integer.parseInt(byte1, 2) + (Integer.parseInt(byte2, 2) << 8)+ (Integer.parseInt(byte3, 2) <<16);
                break;

            case "DURATIONS":
                byte1 = String.format("%8s", Integer.toBinaryString(bytes[52] & 0xFF)).replace(' ', '0');
                byte2 = String.format("%8s", Integer.toBinaryString(bytes[53] & 0xFF)).replace(' ', '0');
                byte3 = String.format("%8s", Integer.toBinaryString(bytes[54] & 0xFF)).replace(' ', '0');
                byte4 = "0000";

                // Equals the little-endian value of bytes[52..54] shifted right by 2 and kept to
                // 20 bits; for example bytes[52] = 0x04 with the others zero gives 1.
                tmp = byte2.substring(6, 8).concat(byte1.substring(0,6));
                byte2 = byte3.substring(6, 8).concat(byte2.substring(0, 6));
                byte4 = byte4.concat(byte3.substring(2, 6));

                result = Integer.parseInt(tmp, 2) + (Integer.parseInt(byte2, 2) << 8)+ (Integer.parseInt(byte4, 2) <<16);
                break;
        }
        Log.d("HL7Converter", " bytesToInt == " + result );
        return result;
    }
    static public int[] subInt(int value, String tag){
        String str = String.valueOf(value);
        // Values shorter than four characters are zero-padded, so 730 becomes "0730" and yields
        // {7, 30}; longer values keep only their first four digits, so 12345 yields {12, 34}.
        if(str.length()<4){
            str = String.format("%04d", value);
        }

        System.out.println(tag+"::subInt(value="+ value+"), return str? "+str);

        return SubToInt(str, tag);
    }
    static public int[] SubToInt(String str, String tag){
        String[] subStr;
        int[] subint;
        subStr = new String[2];
        subint = new int[2];
        // If the string is too short or not numeric, the error is logged and the slots not yet
        // filled stay 0.
        try{
            subStr[0] = str.substring(0,2);
            subStr[1] = str.substring(2,4);

            subint[0]= Integer.parseInt(subStr[0]);
            subint[1]= Integer.parseInt(subStr[1]);
        }catch(Exception e){
            e.printStackTrace();
            Log.d(tag,"SubToInt === error");
        }

        return subint;
    }
    private byte[] IntToByte(int value, int len){
        byte[] bytes = new byte[len];
        int i = 0;

        switch(len){
            case 1: {
                bytes[i] = (byte) 0x00;case1:{
                    bytes[i] |= (byte) ((0x000000ff & value) >> 0);
                    break;
                }
            }
            case 2: {
                bytes[i] = (byte) 0x00;
                bytes[i + 1] = (byte) 0x00;
                case2:{
                    bytes[i] |= (byte) ((0x0000ff00 & value) >> 8);
                    bytes[i +1] |= (byte) ((0x000000ff & value) >> 0);
                    break;
                }
            }
            case 4: {
                bytes[i] = (byte) 0x00;
                bytes[i + 1] = (byte) 0x00;
                bytes[i + 2] = (byte) 0x00;
                bytes[i + 3] = (byte) 0x00;
                case4:{
                    bytes[i] = (byte) (0xff & (value >> 24));
                    bytes[i + 1] = (byte) (0xff & (value >> 16));
                    bytes[i + 2] = (byte) (0xff & (value >> 8));
                    bytes[i + 3] = (byte) (0xff & value);
                }
            }
        }

        return bytes;
    }
    /**
     * Reads len bytes little-endian from index 0, so {0x34, 0x12} with len 2 gives 0x1234 = 4660.
     * Any len other than 1, 2 or 4 returns 0.
     */
    static public int bytesToInt(byte[] bytes, int len){

        int result = 0;
        int i =0;
        switch(len){
            case 1: {
                result = bytes[i] & 0xff;case1:{
                    // An unlabeled break inside the labeled block still leaves the switch, so the
                    // following cases do not run.
                    break;
                }
            }
            case 2: {
                result = (bytes[i + 1] & 0xff) << 8 | bytes[i]& 0xff;
                case2:{
                    break;
                }
            }
            case 4: {

                result = (bytes[i + 3] & 0xff) << 24 | (bytes[i + 2] & 0xff) << 16 | (bytes[i + 1] & 0xff) << 8 | bytes[i] & 0xff ;

                case4:{
                    break;
                }
            }
        }
        return result;
    }
    /**
     * Maps "Y" and "on" to 1 and "N" and "off" to 0, and parses anything else as a number, so
     * {"Y", "off", "3"} gives {1, 0, 3}. Any other text throws NumberFormatException.
     */
    static public int[] convert(String[] value){
        int[] result = new int[value.length];
        for(int i=0; i<value.length; i++){
            if(value[i].equals("Y") || value[i].equals("on"))
                result[i] = 1;
            else if(value[i].equals("N") || value[i].equals("off")){
                result[i] = 0;
            }else{
                result[i] = Integer.parseInt(value[i]);
            }

        }
        return result;
    }
    static public int[] convertStringWeekToInt(String value){

        int[] result = new int[7];
        String[] splitDay = value.split(",");

        // The last comma-separated field is never parsed, so eight fields fill all seven slots and
        // unfilled slots stay 0. More than eight fields overruns the seven-element array and
        // throws.
        for(int i=0; i<splitDay.length-1; i++){
            result[i] = Integer.parseInt(splitDay[i]);
        }

        return result;
    }
    static public String sumToStringAlarmReminder(int[] value, boolean time, String tag){
        String week = "";
        String Reminder;

        try{
            // Concatenates the seven values as decimal text, adds a leading 1 or 0 for time,
            // appends value[0] again, then reverses the result. For example {1,1,0,0,0,0,0} with
            // time false builds "011000001" and returns "100000110".
            for(int i=0; i<7; i++){
                if(String.valueOf(value[i])==null){
                    return "0";
                }
                week += value[i];
            }
            if(time)
                Reminder = "1"+ week+ value[0];
            else
                Reminder = "0"+week+value[0];
        }catch (Exception e){
            e.printStackTrace();
            // An array shorter than seven ends up here, and only the digits collected so far are
            // reversed and returned.
            Reminder = week;
        }

        System.out.println(tag+"::sumToStringAlarmReminder(value="+ value+"), return str? "+Reminder);

        return reverseString(Reminder);
    }

    static public String reverseString(String reminder){
        StringBuffer reverse = new StringBuffer(reminder);
        return reverse.reverse().toString();
    }


    /**
     * Fills 8 bytes from the default calendar: the year as low byte then high byte, the month made
     * 1-based, then day, hour, minute, second and a weekday code.
     */
    static public byte[] setCustomTimeSync(){
        byte[] bytes = new byte[8];

        Calendar calendar = new GregorianCalendar();
        bytes[0] = (byte)( calendar.get(Calendar.YEAR) & 0xff);
        bytes[1] = (byte)((calendar.get(Calendar.YEAR) >> 8) & 0xff);

        bytes[2] = (byte)((calendar.get(Calendar.MONTH)+ 1) & 0xff);
        bytes[3] = (byte)(calendar.get(Calendar.DATE) & 0xff);
        bytes[4] = (byte)(calendar.get(Calendar.HOUR_OF_DAY) & 0xff);
        bytes[5] = (byte)(calendar.get(Calendar.MINUTE) & 0xff);
        bytes[6] = (byte)(calendar.get(Calendar.SECOND) & 0xff);

        // Calendar numbers weekdays Sunday = 1 to Saturday = 7. This mapping renumbers them so
        // Monday = 0 through Saturday = 5 and Sunday = 6.
        switch(calendar.get(Calendar.DAY_OF_WEEK)){
            case 1:
                bytes[7] = (byte)(6 & 0xFF);
                break;
            case 2:
                bytes[7] = 0;
                break;
            case 3:
                bytes[7] = 1;
                break;
            case 4:
                bytes[7] = 2;
                break;

            case 5:
                bytes[7] = 3;
                break;
            case 6:
                bytes[7] = 4;
                break;
            case 7:
                bytes[7] = 5;
                break;
        }

        return bytes;
    }
}

/*
 * Provides GATT UUIDs built from 16-bit short codes, helpers that write byte arrays to a
 * characteristic with a pause-and-retry when a write is refused, CRC-32 and hex helpers, and
 * BleCommunicator, a worker thread that frames, queues and paces outgoing writes and reassembles
 * responses. Outgoing data runs pushWrite, add, sendData, the queue, run, writeData and then one
 * of the static write helpers chosen by type. Incoming bytes accumulate in readData until the
 * length in the response header is covered, then go to handleNotification. The static writeCount
 * is shared by every instance and by the retrying writeRXCharacteristic2.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL5;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.ConcurrentModificationException;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SevenHL5Const {

    private static final String tag = "SevenHL5Const";

    /**
     * Each constant puts a four-digit short code into the Bluetooth base UUID, e.g. "180D" gives
     * 0000180D-0000-1000-8000-00805f9b34fb.
     */
    public static final UUID SET_0AF0 = uuidFromShortString("0af0");
    public static final UUID SETHL3Service = uuidFromShortString("180D");
    public static final UUID SETService = uuidFromShortString("a500");
    public static final UUID DeviceInformationService = uuidFromShortString("180a");
    public static final UUID SET_FCC0 = uuidFromShortString("fcc0");


    public static final UUID SET_0AF2 = uuidFromShortString("0af2");
    public static final UUID SET_0AF7 = uuidFromShortString("0af7");
    public static final UUID SET_2A05 = uuidFromShortString("2A05");
    public static final UUID SET_0AF6 = uuidFromShortString("0af6");
    public static final UUID SET_0AF1 = uuidFromShortString("0af1");
    public static final UUID SET_2A37 = uuidFromShortString("2a37");
    public static final UUID SET_A501 = uuidFromShortString("a501");
    public static final UUID SET_A502 = uuidFromShortString("a502");
    public static final UUID SET_A503 = uuidFromShortString("a503");
    public static final UUID SET_A504 = uuidFromShortString("a504");
    public static final UUID SET_A505 = uuidFromShortString("a505");
    public static final UUID SET_A506 = uuidFromShortString("a506");
    public static final UUID SET_A507 = uuidFromShortString("a507");
    public static final UUID SET_A508 = uuidFromShortString("a508");
    public static final UUID SET_A509 = uuidFromShortString("a509");
    /**
     * Mixed case in a short code does not matter, because UUID.fromString reads hex digits
     * case-insensitively and UUID equality compares numeric values.
     */
    public static final UUID SET_A50A = uuidFromShortString("a50A");
    public static final UUID SET_A50B = uuidFromShortString("a50B");
    public static final UUID SET_A50C = uuidFromShortString("a50C");
    public static final UUID SET_A50D = uuidFromShortString("a50D");
    public static final UUID SET_A50E = uuidFromShortString("a50E");
    public static final UUID DeviceInfo_2a23 = uuidFromShortString("2a23");
    public static final UUID DeviceInfo_nm = uuidFromShortString("2a24");
    public static final UUID DeviceInfo_sn = uuidFromShortString("2a25");
    public static final UUID DeviceInfo_fw = uuidFromShortString("2a26");
    public static final UUID DeviceInfo_2a27 = uuidFromShortString("2a27");
    public static final UUID DeviceInfo_2a28 = uuidFromShortString("2a28");
    public static final UUID DeviceInfo_2a29 = uuidFromShortString("2a29");
    public static final UUID ClientCharacteristicConfiguration = uuidFromShortString("2902");
    public static final UUID SET_FCC8 = uuidFromShortString("fcc8");
    public static final UUID SET_FCC7 = uuidFromShortString("fcc7");
    public static final UUID SET_FCC6 = uuidFromShortString("fcc6");
    public static final long SEND_DELAY = 5;
    /**
     * Milliseconds: SEND_DELAY_FAIL is the pause before repeating a refused write, and
     * SEND_DELAY_CONTINUE is the gap after each row in the array overload.
     */
    public static final long SEND_DELAY_FAIL = 500;
    public static final long SEND_DELAY_CONTINUE = 80;

    /**
     * Counts consecutive refused writes in the four-argument writeRXCharacteristic2; it is reset
     * there on success, by BleCommunicator.writeData for types 5 and 6, and by every initValue
     * call.
     */
    private static int writeCount = 0;

    /**
     * Expects four hex digits so that the result keeps the standard 8-4-4-4-12 layout.
     */
    public static UUID uuidFromShortString(String shortString) {
        return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", shortString));
    }

    /**
     * Writes the first arrayLength rows of value to A502 in the A500 service, one write per row,
     * blocking at least 80 ms per row; gatt must be non-null here.
     */
    public static void writeRXCharacteristic(byte[][] value, int arrayLength, BluetoothGatt gatt) {

        /* A500 service */
        BluetoothGattService custom_Service = gatt.getService(SETService);
        if(custom_Service == null){
            Log.i(tag,"Rx service not foundaa!");
            return;
        }
        /* A502 characteristic */
        BluetoothGattCharacteristic RxCharacter = custom_Service.getCharacteristic(SET_A502);
        if(RxCharacter == null){
            Log.i(tag,"Rx charateristic not found!");
            return;
        }
        // Write type 1 is WRITE_TYPE_NO_RESPONSE, so the peripheral does not acknowledge each
        // write and the fixed sleeps pace the rows.
        RxCharacter.setWriteType(1);
        for(int i=0; i<arrayLength; i++) {
            RxCharacter.setValue(value[i]);
            // writeCharacteristic returns false when Android cannot start the request, for example
            // while another GATT operation is pending; the single repeat after 500 ms has its
            // result ignored.
            boolean status = gatt.writeCharacteristic(RxCharacter);
            Log.d(tag, "status == "+status);

            if(!status){
                Log.i(tag,"Fail writeRXCharacteristic");
                try {
                    Thread.sleep(SEND_DELAY_FAIL);
                } catch (InterruptedException e) {
                }
                gatt.writeCharacteristic(RxCharacter);

            }

            try {
                Thread.sleep(SEND_DELAY_CONTINUE);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Same A500/A502 target for one array, with a null check on gatt, one repeat after 500 ms on
     * refusal and no pause after a successful write.
     */
    public static void writeRXCharacteristic(byte[] value, BluetoothGatt gatt) {
        if(gatt == null){
            Log.i(tag,"Gatt is null in writeRXCharacteristic");
            return;
        }
        // A500 service
        BluetoothGattService custom_Service = gatt.getService(SETService);
        if(custom_Service == null){

            Log.i(tag,"Rx service not foundbb!");
            return;
        }
        // A502 characteristic
        BluetoothGattCharacteristic RxCharacter = custom_Service.getCharacteristic(SET_A502);
        if(RxCharacter == null) {
            Log.i(tag,"Rx charateristic not found!");
            return;
        }
        RxCharacter.setValue(value);
        RxCharacter.setWriteType(1);
        boolean status = gatt.writeCharacteristic(RxCharacter);
        Log.d(tag, "status == "+status);
        if(!status){
            try {
                Thread.sleep(SEND_DELAY_FAIL);
            } catch (InterruptedException e) {

            }
            gatt.writeCharacteristic(RxCharacter);
        }
    }

    /**
     * Writes value to any service and characteristic pair, keeping the write type the
     * characteristic already has. On refusal it sleeps 500 ms and calls itself again while the
     * shared writeCount stays below 5.
     */
    public static void writeRXCharacteristic2(byte[] value, BluetoothGatt gatt, UUID service, UUID character) {
        try {
            if (gatt == null) {
                Log.i(tag, "Gatt is null in writeRXCharacteristic");
                return;
            }

            BluetoothGattService custom_Service = gatt.getService(service);
            if (custom_Service == null) {

                Log.i(tag, "Rx service not foundcc!");
                return;
            }
            BluetoothGattCharacteristic RxCharacter = custom_Service.getCharacteristic(character);
            if (RxCharacter == null) {
                Log.i(tag, "Rx charateristic not found!");
                return;
            }
            RxCharacter.setValue(value);
            boolean status = gatt.writeCharacteristic(RxCharacter);

            Log.d(tag, "status == " + status);
            if (!status) {
                try {
                    Thread.sleep(SEND_DELAY_FAIL);
                    // The thrown Exception only moves control into the counting branch; if the
                    // sleep is interrupted, the count is skipped and the single write after the
                    // catch runs instead.
                    throw new Exception();
                } catch (InterruptedException e) {

                } catch (Exception e1) {
                    // Starting from 0, refusals raise the count to 1, 2, 3 and 4, each with a
                    // recursive call; the fifth refusal makes it 5, the test fails, and control
                    // falls to one last unchecked write.
                    if (++writeCount < 5) {
                        writeRXCharacteristic2(value, gatt, service, character);
                        // Returning keeps this frame from writing again after the recursive call
                        // has already handled the value.
                        return;
                    }
                }

                gatt.writeCharacteristic(RxCharacter);

            } else {
                // A successful write gives the next refusal a fresh set of retries.
                writeCount = 0;
            }
        } catch (ConcurrentModificationException ex) {
            // Restarts the whole lookup and write from the service, without touching writeCount.
            writeRXCharacteristic2(value, gatt, service, character);
        }
    }

    /**
     * Writes to the given characteristic inside service 0AF0 with write type 1; a refused write
     * gets a 500 ms pause and one more unchecked write, and the catch also absorbs an interrupted
     * sleep.
     */
    public static void writeRXCharacteristic2(byte[] value, BluetoothGatt gatt, UUID character) {
        if(gatt == null){
            Log.i(tag,"Gatt is null in writeRXCharacteristic");
            return;
        }

        /* 0AF0 service */
        BluetoothGattService custom_Service = gatt.getService(SET_0AF0);
        if(custom_Service == null){

            Log.i(tag,"Rx service not founddd!");
            return;
        }
        /* the given characteristic */
        BluetoothGattCharacteristic RxCharacter = custom_Service.getCharacteristic(character);
        if(RxCharacter == null) {
            Log.i(tag,"Rx charateristic not found!");
            return;
        }
        RxCharacter.setValue(value);
        RxCharacter.setWriteType(1);
        boolean status = gatt.writeCharacteristic(RxCharacter);
        Log.d(tag, "status == "+status);
        if(!status){
            try {
                Thread.sleep(SEND_DELAY_FAIL);
                throw new Exception();
            } catch (Exception e) {

            }
            gatt.writeCharacteristic(RxCharacter);
        }
    }

    /**
     * Renders each byte as two uppercase hex digits, e.g. {0x0A, 0xFF} gives "0AFF", logs it after
     * the str prefix and returns the hex without the prefix.
     */
    public static String byteLog(String str, byte[] b) {
        String s = "";
        for (int i = 0; i < b.length; i++) {
            s += String.format("%02X", b[i]);
        }
        Log.d(tag, str + s);
        return s;
    }
    /**
     * Produces the same output and log line as byteLog.
     */
    public static String byteLogB(String str, byte[] b) {
        String s = "";
        for (int i = 0; i < b.length; i++) {
            s += String.format("%02X", b[i]);
        }
        Log.d(tag, str + s);
        return s;
    }

    /**
     * Table-driven CRC-32 with the reflected polynomial 0xEDB88320, a start value of 0 and no
     * final inversion, so its results are not the same as java.util.zip.CRC32 for the same bytes.
     */
    public static class CRC32 {

        /**
         * Strips spaces, parses two hex digits per byte, and returns the CRC as eight lowercase
         * hex digits; the left zero padding restores the leading zeros that Long.toHexString
         * drops. An input that is empty after stripping gives null from hexStringToBinary, so
         * crc32 throws NullPointerException.
         */
        public static String getCRCResult(String s){
            /*
             *  s 가 hex string 으로 구성됨 가정함
             *  /2개씩 묶어서 byte 배열로 변환
             *
             */
            s = s.replace(" ", "");	// 공백 고려하지 않음
            s = s.toUpperCase();
            return formatWithZero(Long.toHexString(crc32(hexStringToBinary(s))),8);
        }

        /**
         * Returns the CRC as four bytes, most significant first, by padding to eight hex digits
         * and parsing them back; a CRC of 0x1A2B3C becomes "001a2b3c" and then {0x00, 0x1A, 0x2B,
         * 0x3C}.
         */
        public static byte[] getCRCResult(byte[] bytes){
            return hexStringToBinary(formatWithZero(Long.toHexString(crc32(bytes)),8));

        }

        /**
         * Rebuilds the 256-entry table on every call, then for each byte takes the low eight bits
         * of crc XOR the byte as a table index and XORs that entry with crc shifted right by 8; an
         * empty array returns 0.
         */
        public static long crc32(byte []buf) {
            final long[] CRC_TABLE = new long[256];
            init_crc_table(CRC_TABLE);
            long crc = 0;
            int size = buf.length;

            // The & 0xFF masks the sign extension of negative bytes so the index stays within
            // 0..255.
            for(int i=0;i< size;i++)
                crc = (crc >> 8) ^ CRC_TABLE[(int) ((crc ^ buf[i]) & 0xFF)];

            return crc;
        }

        /**
         * Each entry n is n shifted right eight times, with 0xEDB88320 XORed in whenever the bit
         * shifted out is 1; entry 0 stays 0.
         */
        private static void init_crc_table(final long[] CRC_TABLE) {

            for(int codes = 0 ; codes <= 0xFF ; codes++){
                long  theV=codes;
                for(int bits = 0; bits < 8 ; bits++) {
                    if((theV & 1)==1) {
                        theV = (theV >> 1) ^0xedb88320L;
                    } else {
                        theV = theV >> 1 ;
                    }
                }
                CRC_TABLE[(codes)] = theV;
            }
        }

        /**
         * Pairs characters high nibble first into length/2 bytes, so an odd trailing character is
         * dropped ("ABC" gives {0xAB}); null or empty returns null. Because charToByte gives -1
         * for other characters, a bad low digit turns the whole byte into 0xFF and a bad high
         * digit forces the high nibble to F.
         */
        public static byte[] hexStringToBinary(String hexString) {

            if(hexString == null || hexString.equals("")){
                return null;
            }

            hexString = hexString.toUpperCase();
            int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] buffer = new byte[length];

            for (int i = 0; i < length; ++i) {
                buffer[i] = (byte)(charToByte(hexChars[i * 2]) << 4 | charToByte(hexChars[i * 2 + 1]));
            }

            return buffer;
        }

        /**
         * Reads digits case-insensitively through Character.digit. An empty string returns an
         * empty array rather than null, and an odd length throws StringIndexOutOfBoundsException
         * on the last charAt.
         */
        public static byte[] hexStringToByteArray(String s) {
            int len = s.length();
            byte[] data = new byte[len / 2];
            for (int i = 0; i < len; i += 2) {
                data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4)
                        + Character.digit(s.charAt(i+1), 16));
            }
            return data;
        }

        /**
         * Formatting a byte with %02x prints its unsigned value in lowercase, e.g. -1 gives "ff",
         * and nothing is logged.
         */
        public static String byteArrayToHex(byte[] a) {
            StringBuffer sb = new StringBuffer(a.length * 2);
            for(byte b: a)
                sb.append(String.format("%02x", b));
            return sb.toString();
        }

        /**
         * Left-pads with zeros up to MaxLength, so ("abc", 8) gives "00000abc"; a string already
         * at or over MaxLength comes back unchanged.
         */
        public static String formatWithZero(String s,int MaxLength){

            String appendZero="";

            for(int i=0; i<(MaxLength-s.length());i++){
                appendZero +="0";
            }

            return appendZero+s;
        }

        /**
         * Looks c up among uppercase digits only, so callers uppercase first; lowercase or non-hex
         * characters give -1.
         */
        private static byte charToByte(char c) {
            return (byte)"0123456789ABCDEF".indexOf(c);
        }

        // Convert byte array to "hexadecimal-string".
        public static String toHexString(byte[] b) {
            // Adding 0x100 to the unsigned byte always yields three hex digits, and substring(1)
            // drops the leading 1 while keeping a leading zero, e.g. 0x0A becomes "10a" and then
            // "0a".
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < b.length; i++) {
                result.append(Integer.toHexString((b[i] & 0xFF) + 0x100).substring(1));
            }
            return result.toString();
        }

        /**
         * Treats the first dataLength bytes of respData as a payload followed by a 4-byte CRC,
         * recomputes the CRC over the payload and compares the two. A dataLength below 4 gives a
         * negative array size; with exactly 4 the payload is empty and its CRC is four zero bytes.
         */
        public static boolean chkRespCRC32(byte[] respData, final int dataLength, final int ridx) {
            final int CRCLength = 4;
            final int CRCIdx = dataLength - CRCLength;
            byte[] rawCRC = new byte[CRCIdx];
            byte[] respCRC = new byte[CRCLength];

            for(int i=0; i<CRCIdx; i++) {
                rawCRC[i] = respData[i];
            }

            for(int i=CRCIdx; i<(CRCIdx+CRCLength); i++) {
                respCRC[i-CRCIdx] = respData[i];
            }

            // Both sides become lowercase hex, e.g. {0x00, 0x1A, 0x2B, 0x3C} gives "001a2b3c", so
            // a match needs the received CRC in the same most-significant-first order.
            return toHexString(getCRCResult(rawCRC)).toString().compareTo(toHexString(respCRC).toString()) == 0 ? true : false;
        }

    }

    /**
     * Worker thread owning one outgoing queue per connection: run sends at most one queued chunk
     * per pass and then waits up to 500 ms or until notified. Nothing in the class calls
     * onWriteDone or readData, yet only they advance the pending count and the response buffer;
     * subclasses receive handleNotification for assembled responses and onWriteFinish when the
     * pending count reaches zero.
     */
    public static abstract class BleCommunicator extends Thread{

        String writeString = "";
        String packetString = "";
        /**
         * Payload length read from byte 2 of a response that starts with 0x80; it stays 0 until
         * such a byte has arrived.
         */
        int contentSize = 0;
        /**
         * Number of received bytes held in totalBytes, which is also where the next notification
         * is stored.
         */
        int offset = 0;
        /**
         * Fixed 2048-byte receive buffer replaced by initValue; a response longer than that makes
         * readData throw ArrayIndexOutOfBoundsException.
         */
        byte[] totalBytes;
        /**
         * Chunks queued but not yet confirmed through onWriteDone.
         */
        private int writeDataCnt = 0;
        private BluetoothGattCharacteristic characteristic;

        private BluetoothGatt mGatt;
        /**
         * run leaves its loop at the next check after stopThread sets this.
         */
        private boolean stop;
        /**
         * Type of the chunk being written; writeData picks the target characteristic from it.
         */
        private int writeType = 0;

        /**
         * writeQueue and writeTypes must stay the same length and order so that each poll pairs a
         * chunk with its type.
         */
        private Queue<byte[]> writeQueue = new ConcurrentLinkedQueue<byte[]>();
        // the type each queued packet was pushed with, in the order of writeQueue
        private Queue<Integer> writeTypes = new ConcurrentLinkedQueue<Integer>();

        public abstract void handleNotification(String responseString);

        public abstract void onWriteFinish();

        /**
         * Does not start the thread; initValue allocates the receive buffer and also resets the
         * shared writeCount.
         */
        public BleCommunicator(BluetoothGatt gatt) {
            this.mGatt = gatt;
            this.stop = false;
            initValue();
        }

        public void refresh(BluetoothGatt gatt){
            this.mGatt = gatt;
            refresh();
        }


        /**
         * Discarded chunks never reach onWriteDone, so onWriteFinish is not called for them.
         */
        public void refresh(){
            initValue();

            // Removing the queue's own elements empties it, like clear; both queues are emptied so
            // a later poll cannot pair a new chunk with a stale type.
            writeQueue.removeAll(writeQueue);
            writeTypes.clear();
            writeDataCnt = 0;
        }

        @Override
        public void run() {
            // pushWrite, pushRawData for non-5 types, setNotification and onWriteDone call notify
            // to cut the wait short; otherwise each further chunk waits up to 500 ms.
            while(!stop) {
                {

                    if (writeQueue.peek() != null) {
                        byte[] writeData = writeQueue.poll();
                        Integer type = writeTypes.poll();
                        // With no queued type, the previous writeType stays in force.
                        if (type != null) {
                            writeType = type;
                        }
                        Log.d(tag,"writeData...");
                        writeData(writeData);
                    }

                    // wait needs this object's monitor; a notify that arrives while no wait is in
                    // progress is lost, and the loop falls back on the 500 ms timeout.
                    synchronized (this) {
                        try {
                            wait(500);
                        } catch (InterruptedException e) {
                        }
                    }

                }
            }
            Log.d(tag,"stop...");
        }

        public void stopThread() {
            this.stop = true;
        }

        public void pushWrite(byte[] data) {
            pushWrite(data, 0);
        }

        /**
         * Frames and queues without notifying, so the chunks go out only when the worker next
         * wakes.
         */
        public void add(byte[] data) {
            add(data, 0);
        }

        /**
         * Queues data with no header, sequence bytes or CRC. Type 5 queues the whole array as one
         * entry without notifying. Other types cut it into 20-byte chunks and drop a tail shorter
         * than 20, so 45 bytes give two chunks and the last 5 bytes are not queued.
         */
        public void pushRawData(byte[] data, int type){
            int cnt = 0;


            if(type == 5)
            {
                writeDataCnt++;
                // The type is added before the data, so a chunk that run finds in writeQueue
                // already has its type queued.
                writeTypes.add(type);
                writeQueue.add(data);
            }
            else {
                cnt = data.length / 20;
                int i = 0;

                for(i=0; i<cnt; i++)
                {
                    byte[] buffer = new byte[20];

                    System.arraycopy(data, i * 20, buffer, 0, 20);

                    writeDataCnt++;

                    writeTypes.add(type);
                    writeQueue.add(buffer);
                }

                synchronized (this) {
                    notify();
                }
            }
        }

        /**
         * sendData always returns a whole number of 20-byte chunks, so cnt covers every output
         * byte.
         */
        public void add(byte[] data, int type){
            int cnt = 0;
            byte[] output;

            output = sendData(data, type);
            cnt = output.length/20;

            for(int i=0; i<cnt; i++) {
                byte[] buffer = new byte[20];


                System.arraycopy(output, i * 20, buffer, 0, 20);

                writeDataCnt++;

                writeTypes.add(type);
                writeQueue.add(buffer);
            }
        }

        public void pushWrite(byte[] data, int type) {

            Log.d(tag,"pushWrite!!");
            // A null data still notifies the worker, which only wakes it early.
            if(data != null) {
               add(data, type);
            }

            synchronized (this) {
                notify();
            }
        }

        public void writeData(byte[] data) {

            // Types 5 and 6 go to 0AF6 in service 0AF0 through the retrying writer, with
            // writeCount reset first; other types above 1 go to FCC6 looked up in service 0AF0; 0,
            // 1 and negatives go to A502 in A500.
            if(writeType == 5 || writeType == 6){
                writeCount = 0;
                Log.d("SS", "SDF  " + writeType);
                writeRXCharacteristic2(data, mGatt, SET_0AF0,SET_0AF6 );
            } else if(writeType > 1){
                Log.d("SS", "zcsDF  " + writeType);
                writeRXCharacteristic2(data, mGatt, SET_FCC6);

            }else {
                Log.d("SS", "SDFzz  " + writeType);
                writeRXCharacteristic(data, mGatt);
            }
        }

        /**
         * Appends len bytes to totalBytes and to the hex string, then checks whether the response
         * is complete. The first 20-byte frame carries up to 16 payload bytes and each later one
         * 19, matching sendData's layout.
         */
        public void readData(byte[] recdata, int len) {
            String log;
            int frameCount;

            for(int i=0; i<len; i++) {
                packetString += String.format("%02X", recdata[i]);
                totalBytes[offset + i] = recdata[i];
            }
            offset += len;

            frameCount = offset/20;

            Log.d(tag,"readData!!!" + packetString+" offset="+len+" offset="+offset+" frameIndex=" + frameCount);

            // Comparing formatted hex avoids the sign of byte, because 0x80 is -128 as a Java
            // byte; totalBytes[0] is the first byte of the current response.
            if("80".equals(String.format("%02X", totalBytes[0]))) {
                contentSize = totalBytes[2] & 0xFF;
                log = String.format("contentLen = %d", contentSize);
                Log.d(tag, log);
            }

            // A payload of 16 bytes or fewer completes on the first call, and so does any response
            // whose first byte is not 0x80, since contentSize then stays 0.
            if(contentSize <= (20-4)) {
                setNotification();
            } else {
                // For contentSize 40, the 24 bytes beyond the first frame need (frameCount - 1) *
                // 19 >= 24, so completion waits for frameCount 3, i.e. 60 received bytes.
                if(contentSize - (20-4) <= (frameCount-1)*19) {
                    setNotification();
                }
            }
        }

        /**
         * handleNotification runs on whichever thread called readData, and the receive state is
         * reset before the worker is woken.
         */
        public void setNotification() {
            handleNotification(packetString);
            initValue();
            synchronized (this) {
                notify();
            }
        }

        /**
         * Also zeroes the static writeCount shared with every other instance and with all
         * writeRXCharacteristic2 callers.
         */
        public void initValue() {
            Log.d(tag,"initValue");
            writeCount = 0;
            contentSize = 0;
            packetString = "";
            offset = 0;
            writeString = "";
            totalBytes = new byte[2048];
        }

        /**
         * onWriteFinish fires only when the count lands exactly on 0; extra calls drive it
         * negative and the callback does not fire again.
         */
        public void onWriteDone(){
            synchronized (this) {
                notify();
            }
            writeDataCnt--;

            Log.d(tag,"writeDataCnt !!!! " + writeDataCnt);

            if (writeDataCnt == 0) {
                Log.d(tag,"writeFinish!!!!");
                onWriteFinish();
            }
        }

        /**
         * Lays out one frame over 20-byte chunks: a 4-byte header, the payload and a 4-byte CRC of
         * the payload, with a sequence byte at each later chunk start. Types above 1 use 0x01,
         * length, a type code and a flag byte; other types use 0x80, the type, the length and
         * sequence byte 1.
         */
        private byte[] sendData(byte[] data, int type) {

            byte[] crc;
            // The length byte counts the payload plus 4 CRC bytes; above 255 the three-digit hex
            // is cut to its first two digits, e.g. 300 ("12C") yields 0x12.
            int frameSize = data.length + 4;
            int dataSize = 0;
            byte[] output;
            int outputIndex = 0;

            // A payload of up to 12 bytes fits one chunk (4 + 12 + 4 = 20). Otherwise, a 40-byte
            // payload gives (40 - 12) / 19 + 2 = 3 chunks, 50 of whose 60 bytes are used, and the
            // zero tail is still queued.
            if(frameSize <= 16) {
                outputIndex = 1;
            } else {
                dataSize = data.length - 12;
                outputIndex = dataSize / 19 + 2;
            }

            output = new byte[outputIndex*20];
            // outputIndex switches from chunk count to write position, with 4 as the first slot
            // after the header.
            outputIndex = 4;

            if (type == 3) {
                output[0] = 0x01;
                output[1] = CRC32.hexStringToBinary(String.format("%02X", frameSize))[0];
                output[2] = (byte)(type - 2);
                output[3] = 0x02;

                for (int i=0; i<data.length; i++) {
                    // Every 20-byte boundary takes a sequence byte, e.g. index 20 gets 2 and index
                    // 40 gets 3, leaving 19 data bytes per later chunk.
                    if(outputIndex % 20 == 0) {
                        output[outputIndex] = (byte)(outputIndex/20 + 1);
                        ++outputIndex;
                    }
                    output[outputIndex] = data[i];
                    ++outputIndex;
                }

            } else if( type > 1){
                output[0] = 0x01;
                output[1] = CRC32.hexStringToBinary(String.format("%02X", frameSize))[0];
                output[2] = (byte)(type - 1);
                output[3] = 0x0;

                for (int i=0; i<data.length; i++) {
                    if(outputIndex % 20 == 0) {
                        output[outputIndex] = (byte)(outputIndex/20 + 1);
                        ++outputIndex;
                    }
                    output[outputIndex] = data[i];
                    ++outputIndex;
                }

            } else {
                // The header here is three bytes, and the i == 0 test below puts sequence byte 1
                // at index 3 before the first payload byte.
                output = new byte[output.length];
                outputIndex = 3;

                // STX
                output[0] = (byte)0x80;
                output[1] = (byte)type;

                // len
                output[2] = CRC32.hexStringToBinary(String.format("%02X", frameSize))[0];

                for (int i=0; i<data.length; i++) {
                    if(i == 0 || outputIndex % 20 == 0) {
                        output[outputIndex] = (byte)(outputIndex/20 + 1);
                        ++outputIndex;
                    }
                    output[outputIndex] = data[i];
                    ++outputIndex;
                }
            }

            // The CRC covers only the payload, not the header or sequence bytes, and follows the
            // same boundary rule, so it can spill into the next chunk.
            crc = CRC32.getCRCResult(data);

            for (byte b : crc) {
                if(outputIndex % 20 == 0) {
                    output[outputIndex] = (byte)(outputIndex/20 + 1);
                    ++outputIndex;
                }

                output[outputIndex] = b;
                ++outputIndex;
            }

            SevenHL5Const.byteLog("buf>>",output);

            return output;
        }
    }
}

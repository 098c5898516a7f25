/*
 * Queues byte packets and writes them to characteristic 0af6 of GATT service 0af0 on a connected
 * BLE device. Failed writes are retried through a static writeCount that every writer in the class
 * shares. ExecCommunicator drains its queue on a single-thread executor, either back to back
 * through execute or through settingExecute, where short non-control packets may wait up to a
 * second for a notify on subExcutor. HL7Communicator is its own thread that takes at most one
 * packet per half-second cycle. Helpers build Bluetooth base UUIDs, log bytes as hex and compute a
 * CRC-16 over a packet's body.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.seven.HL7;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.util.Log;

import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SevenHL7Const {

    private static final String tag = "SevenHL7BleCom";
    public static final boolean IS_SYNC_ALL = true;

    /**
     * Expands a 16-bit short id into the Bluetooth base UUID, so "2902" becomes
     * 00002902-0000-1000-8000-00805f9b34fb; it expects four hex digits.
     */
    public static UUID uuidFromShortString(String uuid) {
        return UUID.fromString(String.format("0000%s-0000-1000-8000-00805f9b34fb", uuid));
    }

    /**
     * Service 0af0 with characteristic 0af6 is the write target used by both communicators.
     */
    public static final UUID SET_0AF0 = uuidFromShortString("0af0") , SET_0AF7 = uuidFromShortString("0af7"),SET_0AF6 = uuidFromShortString("0af6"),SET_0AF2 = uuidFromShortString("0af2");
    public static final UUID ClientCharacteristicConfiguration = uuidFromShortString("2902");
    /**
     * Milliseconds writeRXCharacteristic sleeps before retrying a write that the stack rejected.
     */
    public static final long SEND_DELAY_FAIL = 500;

    /**
     * Consecutive failed-write counter shared as a static by every writer and reset below; a
     * success or a refresh sets it to 0, and a count already raised by another writer leaves fewer
     * retries.
     */
    private static int writeCount = 0;
    /**
     * Looks up the service, then the characteristic, and returns after a log if the Gatt, service
     * or characteristic is absent. When writeCharacteristic returns false it sleeps, then recurses
     * while writeCount stays below 5, so starting from 0 there are at most five attempts.
     */
    private static void writeRXCharacteristic(byte[] value, BluetoothGatt mGatt, UUID service_uuid,UUID uuid) {
        BluetoothGattService RxService;
        if(mGatt== null) {
            Log.i(tag, "Gatt is null in writeRXCharacteristic");
            return;
        }
        RxService =  mGatt.getService(service_uuid);
        if (RxService == null) {
            Log.i(tag, "Rx service not foundcc!");
            return;
        }
        BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(uuid);
        if (RxChar == null) {
            Log.i(tag, "Rx charateristic not found!");
            return;
        }
        RxChar.setValue(value);
        boolean status = mGatt.writeCharacteristic(RxChar);
        Log.d(tag, "status == " + status);
        if (status) {
            writeCount = 0;
        } else {
            try {
                // The exception thrown after the sleep routes control into the catch that counts
                // and retries; an interrupted sleep skips that catch, so retrying ends.
                Thread.sleep(SEND_DELAY_FAIL);
                throw new Exception();
            } catch (InterruptedException ex) {

            } catch (Exception e) {
                writeCount++;
                if (writeCount < 5) {
                    writeRXCharacteristic(value, mGatt, service_uuid,uuid);
                }
            }
        }
    }

    /**
     * Builds uppercase two-digit hex with no separators, so {0x0A, -1} gives "0AFF", logs it after
     * the location prefix and returns it; value must not be null.
     */
    public static String byteLog(String location, byte[] value) {
        String logVal = "";
        for (int i = 0; i < value.length; i++) {
            logVal += String.format("%02X", value[i]);
        }
        Log.d(tag, location + logVal);
        return logVal;
    }

    // CRC-16 over the bytes between the first byte and the trailing two bytes
    public static int crc16_compute(byte[] bytes) {
        int crc = 0xFFFF;          // initial value
        int c;
        // Runs from index 1 and stops before the last two bytes, so a packet of three bytes or
        // fewer returns 0xFFFF; for {x, 0x00, y, z} one pass yields 0xE1F0.
        for (int k = 1; k < bytes.length-2; k++) {
            // Swaps the high and low bytes of the 16-bit crc before the next data byte is mixed
            // in.
            c = ((crc << 8) | (crc >>> 8)) & 0xffff;
            c = c ^ (bytes[k] & 0xff);
            c = c ^ ((c & 0xff) >> 4);
            c = c ^ ((c << 12) & 0xffff);
            c = c ^ (((c & 0xff) << 5) & 0xffff);
            crc = c;
        }
        crc &= 0xffff;
        return crc;
    }

    /**
     * Puts the low byte of value at index 0 and the next byte at index 1, leaving indices 2 and 3
     * zero and dropping higher bytes; 0x1234 gives {0x34, 0x12, 0x00, 0x00}.
     */
    public static byte[] changeBigEndian(int value){
        byte[] msgLength = new byte[4];
        for (int i = 0; i < 2; i++) {
            msgLength[i] = (byte) ((value >> i * 8) & 0xFF);
            Log.d("crcResult test", "changeBigEndian: " + String.format("%02x", msgLength[i]) + " " + i);
        }
        return msgLength;
    }


    /**
     * The one-thread executor runs every drain in submission order on a single worker, and
     * subclasses get onExecWriteFinish when a drain finds the queue empty.
     */
    public static abstract class ExecCommunicator {

        /**
         * Its monitor also serves as the lock that settingExecute's short writes wait on.
         */
        public final ExecutorService subExcutor = Executors.newFixedThreadPool(1);
        private BluetoothGatt mGatt;
        private final Queue<byte[]> writeQueue;
        private final Context mContext;
        /**
         * True only while a short non-control packet is awaiting its one-second wait in
         * iternalRoutine.
         */
        public boolean lockState = false;
        public boolean severalState = false;

        private boolean threadRunState = false;

        public ExecCommunicator(BluetoothGatt gatt, Context mContext){
            mGatt = gatt;
            this.mContext = mContext;
            writeQueue = new ConcurrentLinkedQueue<>();
        }

        /**
         * Also swaps in a new Gatt, whereas queueRefresh only clears; clearing threadRunState ends
         * an execute loop after its current write.
         */
        public void refresh(BluetoothGatt mGatt){
            Log.d(tag,"queuerefresh");
            this.threadRunState = false;
            this.mGatt =  mGatt;
            // removeAll given the queue itself empties it.
            writeQueue.removeAll(writeQueue);
            writeCount = 0;
        }

        public void queueRefresh(){
            Log.d(tag,"queuerefresh");
            this.threadRunState = false;
            writeQueue.removeAll(writeQueue);
            writeCount = 0;
        }

        /**
         * Packets need at least two bytes because bytes 0 and 1 are read; a 04 01 packet is logged
         * as an error yet still queued.
         */
        public void add(byte[] value){
            writeQueue.add(value);
            logByte("queue add Value : ",value);

            if((value[0] == 0X04) && value[1] == 0X01) {
                Log.e(tag,"error duplicate");
            }
        }

        public int queueCheck(){
            return writeQueue.size();
        }

        /**
         * Writes the queued packets back to back with no acknowledgement wait, then calls
         * onExecWriteFinish, clears the queue and stops once it runs dry.
         */
        public void execute(){

            threadRunState = true;

            subExcutor.execute(new Runnable() {

                @Override
                public void run() {

                    while (threadRunState) {

                        if (writeQueue.peek() != null) {
                            byte[] tmp = writeQueue.poll();
                            Log.d(tag, "execute execCommand");
                            logByte("execute Method Value : ", tmp);
                            writeData(tmp);
                        }  else {
                            onExecWriteFinish();
                            queueRefresh();
                            threadRunState = false;
                            break;
                        }

                   }
                    queueRefresh();
                }
            });
        }

        /**
         * Unlike execute, hands the drain to iternalRoutine, which recurses once per packet on the
         * executor thread.
         */
        public void settingExecute(){

            threadRunState = true;
            lockState = false;

                subExcutor.execute(new Runnable() {

                    @Override
                    public void run() {
                        iternalRoutine();
                    }
                });

        }

        /**
         * When the queue is empty on entry, or is emptied by a short or long packet, it ends with
         * onExecWriteFinish, a cleared queue and threadRunState false.
         */
        private void iternalRoutine(){

            if (writeQueue.peek() != null) {

                byte[] tmp = writeQueue.poll();


                Log.d(tag, "execute execCommand");
                logByte("execute Method Value : ", tmp);


                //Control Event First! , Check Event Byte
                if(tmp[0] == 0X02 && tmp[1] == 0X01){
                    lockState = false;
                    writeData(tmp);
                    if (writeQueue.peek() != null) {
                        iternalRoutine();
                    }
                    return;
                } else if((tmp[0] == 0X04) && tmp[1] == 0X01) {
                    lockState = false;
                    writeData(tmp);
                    if (writeQueue.peek() != null) {
                        iternalRoutine();
                    }
                    return;
                }

                // short packets wait up to a second for the write to be acknowledged
                if(tmp.length < 50) {

                    // wait releases the subExcutor monitor, so another thread notifying on
                    // subExcutor ends the wait early; otherwise the next packet goes after 1000
                    // ms, and a 49-byte packet waits while a 50-byte one does not.
                    synchronized (subExcutor) {
                        try {
                            Log.d("subExecuter", "wait");
                            lockState = true;
                            writeData(tmp);
                            subExcutor.wait(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } else{
                    // Packets of 50 bytes or more are written without any wait.
                    lockState = false;
                    writeData(tmp);
                }

                if (writeQueue.peek() != null) {
                    iternalRoutine();

                } else if(writeQueue.peek() == null){

                    onExecWriteFinish();
                    queueRefresh();
                    threadRunState = false;
                }


            } else {

                onExecWriteFinish();
                queueRefresh();
                threadRunState = false;
            }
        }

        /**
         * Targets characteristic 0af6 in service 0af0 through the current mGatt, which refresh can
         * replace.
         */
        private void writeData(byte[] value) {
            writeCharacteristic(value,mGatt,SET_0AF0,SET_0AF6);
        }

        /**
         * Same lookup as writeRXCharacteristic, but each retry of a rejected write comes after a
         * 200 ms sleep; retrying stops once the shared writeCount reaches 5 or the sleep is
         * interrupted.
         */
        private static void writeCharacteristic(byte[] value, BluetoothGatt mGatt, UUID service_uuid, UUID uuid) {
            BluetoothGattService RxService;

            if(mGatt== null) {
                Log.i(tag, "Gatt is null in writeCharacteristic");
                return;
            }

            RxService = mGatt.getService(service_uuid);

            if (RxService == null) {
                Log.i(tag, "Rx service not found!");
                return;
            }

            BluetoothGattCharacteristic RxChar = RxService.getCharacteristic(uuid);

            if (RxChar == null) {
                Log.i(tag, "Rx charateristic not found!");
                return;
            }

            RxChar.setValue(value);

            boolean status = mGatt.writeCharacteristic(RxChar);
            Log.d(tag, "status == " + status);
            if (status) {
                writeCount = 0;
            } else {
                try{
                throw new Exception();
                } catch (Exception e) {
                    writeCount++;
                    if (writeCount < 5) {
                        try {
                            Thread.sleep(200);
                            writeCharacteristic(value, mGatt, service_uuid, uuid);
                        } catch (InterruptedException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            }
        }

        /**
         * Like byteLog but puts a space after each byte, so the result looks like "0A FF ", and
         * returns an empty string without logging when value is null.
         */
        public static String logByte(String location, byte[] value) {
            String logVal = "";

            if(value != null){

                for (int i = 0; i < value.length; i++) {
                    logVal += String.format("%02X ", value[i]);
                }

                Log.d(tag, location + logVal);
            }
            return logVal;
        }

        public abstract void onExecWriteFinish();


    }

    /**
     * Each pass of run takes at most one queued packet, writes it, then sleeps 500 ms, repeating
     * until stopThread sets stop.
     */
    public static abstract class HL7Communicator extends Thread{

        private BluetoothGatt mGatt;
        private final int sendPacketCount = 0;
        String writeString = "";

        String packetString = "";

        private final Queue<byte[]> writeQueue;

        private boolean stop;

        int contentSize = 0;
        int offset = 0;
        /**
         * A fresh 2048-byte buffer is allocated on every initValue call.
         */
        byte[] totalBytes;

        /**
         * Counts the non-null packets accepted by pushWrite or enQueuePacket since the last
         * initValue.
         */
        private int writeDataCnt = 0;

        public HL7Communicator(BluetoothGatt Gatt){
            writeQueue = new ConcurrentLinkedQueue<byte[]>();
            mGatt =  Gatt;
            stop = false;
            initValue();
        }

        /**
         * Replaces the Gatt, then resets the counters and clears the queue through the private
         * refresh.
         */
        public void refresh(BluetoothGatt gatt){
            mGatt =  gatt;
            refresh();
        }

        private void refresh(){
            initValue();
            writeQueue.removeAll(writeQueue);
        }

        @Override
        public void run(){
            // stop is checked once per cycle, so stopThread takes effect only after the current
            // write and sleep finish.
            while(!stop){
                if(writeQueue.peek() != null) {
                    byte[] tmp = writeQueue.poll();
                    Log.d(tag, "writeData");
                    writeData(tmp);
                }
                synchronized (this) {
                    try {
                        sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
            Log.d(tag,"stop");
        }

        private void writeData(byte[] value) {
            // Resetting the shared count gives each packet its full five attempts in
            // writeRXCharacteristic.
            writeCount = 0;
            writeRXCharacteristic(value,mGatt,SET_0AF0,SET_0AF6);
        }

        private void initValue(){
            Log.d(tag, "initValue");
            contentSize = 0;
            packetString = "";
            offset = 0;
            writeString = "";
            writeCount = 0;
            writeDataCnt = 0;
            totalBytes = new byte[2048];
        }

        public void stopThread(){
            stop = true;
        }

        public abstract void onWriteFinish();

        /**
         * Calls onWriteFinish only when nothing is left queued at the moment it runs.
         */
        public void onWriteDone(){
            synchronized (this) {
                notify();
            }
            if(writeQueue.peek() == null){
                onWriteFinish();
            }
        }

        /**
         * A null argument is not queued, but the notify still happens; this notify is the only
         * difference from enQueuePacket.
         */
        public void pushWrite(byte[] writeData){
            Log.d(tag,"pushWrite!");
            if(writeData != null){
                writeDataCnt++;
                writeQueue.add(writeData);
            }
            synchronized (this) {
                notify();
            }
        }

        public void enQueuePacket(byte[] packet){
            Log.d(tag, "enQueuePacket!");
            if(packet!= null) {
                writeDataCnt++;
                writeQueue.add(packet);
            } else{
                Log.d(tag,"Data null!!");
            }
        }

    }

}

/*
 * Sends queued BLE write requests one at a time from a single worker thread. The worker writes the
 * head request's packet, waits up to that request's timeout, and writes the same packet again on
 * each wakeup until the request is removed or its send limit is reached, at which point fail
 * reports TIME_OUT. Callers mark a request done through checkRetry, or through beforeCheckRetry
 * followed by afterCheckRetry; both drop the head and wake the worker for the next request. The
 * queue, the retry counter and the fields copied from the head are shared between the worker and
 * callers. Requests must be queued and start called before anything is sent.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.bluetooth.BluetoothGattCharacteristic;
import android.text.TextUtils;

import com.cyridex.redwood.sdk.utils.GLog;

import java.util.LinkedList;

class TJRequestThread {
    public PWBSDKManager mManager;
    public TJRequestManager mTJRequestManager;
    /**
     * All three timeouts are 1000 ms; WAIT_TIME_OUT is replaced by each request's own timeout when
     * that request is sent.
     */
    public static final int REQUEST_TIME_OUT = 1000;
    public static final int REQUEST_SYNC_TIME_OUT = 1000;
    public static final int REQUEST_SYNC_LONG_TIME_OUT = 1000;
    public static final int FIRST_POSITION = 0;
    public int WAIT_TIME_OUT = REQUEST_TIME_OUT;
    /**
     * Replaced by the head request's maxCount on every send, so the limit applies per request.
     */
    private int MAX_COUNT = 3;
    /**
     * Counts passes made for the head request; the worker increments it, and every removal or
     * close resets it to 0, giving each new head a full set of sends.
     */
    private int RETRY_COUNT = 0;

    private LinkedList<TJRequestManager.Request> mRequestTypeList = new LinkedList<>();

    private PoolWorker threads;

    private SDKResultListener mSDKResultListener;

    /**
     * Copied from the head on each send; type picks which fail path runs on a timeout.
     */
    private byte stx, type;
    BluetoothGattCharacteristic gattCharacteristic;

    public TJRequestThread(PWBSDKManager mManager, TJRequestManager tJRequestManager) {
        this.mManager = mManager;
        this.mTJRequestManager = tJRequestManager;
    }

    public TJRequestThread(PWBSDKManager mManager) {
        this.mManager = mManager;
    }

    /**
     * Creates a worker only when none exists, so repeated calls do nothing while one runs; close
     * clears the reference so a later call starts a fresh thread.
     */
    public synchronized void start() {
        GLog.i("threads = " + threads);
        if (null == threads) {
            threads = new PoolWorker("PatronQueue:#");
            threads.setStart(true);
            synchronized (threads) {
                threads.start();
            }
        }
    }

    /**
     * Sends the head without removing it, so every worker pass resends the same packet until a
     * caller removes it. The head's limit, timeout and listener are copied first so that the
     * worker loop and success or fail act on the request just sent. An empty queue only logs.
     */
    private synchronized void request() {
        if (mRequestTypeList.size() > 0) {
            stx = mRequestTypeList.get(0).packet[0];
            type = mRequestTypeList.get(0).type;
            mSDKResultListener = mRequestTypeList.get(0).listener;
            MAX_COUNT = mRequestTypeList.get(0).maxCount;
            WAIT_TIME_OUT = mRequestTypeList.get(0).timeout;

            byte[] mPacket = mRequestTypeList.get(0).packet;

			gattCharacteristic = mManager.getWriteGattCharacteristic();

            if (gattCharacteristic != null) {
                gattCharacteristic.setValue(mPacket);
                // A no-response write gives no GATT confirmation here, so this class learns of
                // completion only when checkRetry or the before/after pair is called.
                gattCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);

                String send = Converter.ByteArrayToHexString(gattCharacteristic.getValue());
                GLog.e("Send Packet = [" + send + "]");

                // A packet that renders as an empty string is dropped instead of written, and the
                // queue moves on.
                if (TextUtils.isEmpty(send)) {
                    checkRetry();
                } else {
                    boolean result = mManager.getBluetoothGatt().writeCharacteristic(gattCharacteristic);
                    GLog.e("send result = " + result);
                }
            } else {
                // Without a write characteristic the head is dropped rather than retried.
                checkRetry();
            }
        } else {
            GLog.e("request is null");
        }
    }

    /**
     * Returns the head packet's first two bytes, or null when the queue is empty or the packet is
     * shorter than two bytes, because the index error is caught.
     */
    public byte[] getFirst2Bytes() {
        try {
            if (mRequestTypeList.size() > 0) {
                byte[] packet = mRequestTypeList.get(0).packet;
                return new byte[]{packet[0], packet[1]};
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the head under the object lock, then wakes the worker outside it, so the next
     * request is sent at once instead of after the wait times out. A worker that is neither
     * waiting nor running is replaced by a new one. When this is called from the worker itself, as
     * fail does on a timeout, its state is RUNNABLE, so nothing is signalled and the loop simply
     * continues. An empty queue stops the worker.
     */
    public void checkRetry() {
        PoolWorker worker = null;
        boolean hasMore;
        synchronized (this) {
            remove();
            hasMore = mRequestTypeList.size() > 0;
            if (hasMore) {
                RETRY_COUNT = 0;
                worker = threads;
            }
        }
        if (hasMore) {
            if (worker != null && worker.isAlive()) {
                synchronized (worker) {
                    if (worker.getState() == Thread.State.TIMED_WAITING || worker.getState() == Thread.State.WAITING) {
                        worker.notify();
                    } else if (worker.getState() != Thread.State.RUNNABLE) {
                        close();
                        start();
                    }
                }
            }
        } else {
            close();
        }
    }

    /**
     * First half of a split checkRetry; call afterCheckRetry next to wake the worker.
     */
    public void beforeCheckRetry() {
        remove();
    }

    /**
     * Also removes the current result listener. Unlike checkRetry, any state other than waiting,
     * including RUNNABLE, causes a restart, and the queue is read without the object lock.
     */
    public void afterCheckRetry() {
        mTJRequestManager.getListenerManager().removeTJResultListener();
        if (mRequestTypeList.size() > 0) {
            RETRY_COUNT = 0;

            if (threads != null && threads.isAlive()) {
                synchronized (threads) {
                    if (threads.getState() == Thread.State.TIMED_WAITING || threads.getState() == Thread.State.WAITING) {
                        threads.notify();
                    } else {
                        close();
                        start();
                    }
                }
            }
        } else {
            close();
        }
    }

    /**
     * Empties the queue, then drops all listeners and sync data when a manager was given, and
     * stops the worker. The manager is null when the one-argument constructor was used.
     */
    public void closeAll() {
        synchronized (this) {
            mRequestTypeList.clear();
        }
        if (mTJRequestManager != null) {
            mTJRequestManager.getListenerManager().removeAllTJResultListener();
            mTJRequestManager.removeAllSyncData();
        }
        close();
    }

    /**
     * isStart is cleared before the interrupt so that the worker's catch block breaks out instead
     * of continuing.
     */
    public void close() {
        RETRY_COUNT = 0;
        if (null != threads) {
            threads.setStart(false);
            synchronized (threads) {
                threads.interrupt();
            }
        }
        threads = null;
    }

    /**
     * Removing from an empty queue does nothing, and the counter still resets.
     */
    private synchronized void remove() {
        RETRY_COUNT = 0;
        try {
            GLog.i("mRequestTypeList.size() = " + mRequestTypeList.size());
            if (mRequestTypeList.size() > 0) {
                GLog.i("remove packet = " + Converter.ByteArrayToHexString(mRequestTypeList.remove(FIRST_POSITION).packet));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Reports SUCCESS to the listener of the request sent last.
     */
    public void success(Object o) {
        if (null != mSDKResultListener)
            mSDKResultListener.onResult(TJSyncType.SUCCESS.byIndex(), o);
    }

    public void success(int resultCode, Object o) {
        if (null != mSDKResultListener)
            mSDKResultListener.onResult(resultCode, o);
    }

    /**
     * On TIME_OUT or ERROR the queue is changed first; any other code is only forwarded. Those
     * steps leave the listener field unchanged, so the failed request's listener still receives
     * the error code, with null data.
     */
    public void fail(int error) {
        GLog.e("error = " + error);
        if (TJSyncType.TIME_OUT.byIndex() == error) {
            // Sync-type requests only drop the current sync; everything else clears the queue
            if (type == -104 || type == -102 || type == -52
                    || type == -50 || (type >= 0x03 && type <= 0x0A)) {
                checkRetry();
                mTJRequestManager.getListenerManager().removeTJResultListener();
                mTJRequestManager.removeSyncData();
            } else {
                // Drops the head, then clears the queue, every listener and all sync data, and
                // stops the worker.
                checkRetry();
                closeAll();
            }
        } else if (TJSyncType.ERROR.byIndex() == error) {
            checkRetry();
            closeAll();
        }

        if (null != mSDKResultListener)
            mSDKResultListener.onResult(error, null);
    }

    /**
     * Only queues the request; the worker must be started with start before it is sent.
     */
    public synchronized void addRequestList(TJRequestManager.Request request) {
        mRequestTypeList.add(request);
        GLog.e("mRequestTypeList size = " + mRequestTypeList.size() + ", request packet = " + Converter.ByteArrayToHexString(request.packet));
    }

    /**
     * Puts the request at the head, so the worker's next pass sends it in place of the current
     * one.
     */
    public synchronized void addFirstRequestList(TJRequestManager.Request request) {
        mRequestTypeList.addFirst(request);
    }

    /**
     * Returns the live list, so changes made through it bypass this object's lock.
     */
    public LinkedList<TJRequestManager.Request> getRequestList() {
        return mRequestTypeList;
    }

    /**
     * Owns the send loop. Its monitor is held for the whole loop, and wait releases it so that
     * checkRetry and close can notify or interrupt.
     */
    private class PoolWorker extends Thread {
        private boolean isStart;

        public PoolWorker(String name) {
            super(name);
        }

        public void setStart(boolean isStart) {
            this.isStart = isStart;
        }

        @Override
        public void run() {
            synchronized (this) {
                while (isStart) {
                    try {
                        GLog.i("RETRY_COUNT = " + RETRY_COUNT);
                        // The post-increment allows MAX_COUNT sends. With MAX_COUNT 3, sends
                        // happen at counts 0, 1 and 2, and the fourth pass reports TIME_OUT. The
                        // worker then ends unless requests are still queued to send.
                        if (RETRY_COUNT++ >= MAX_COUNT) {
                            // Runs with the worker's monitor held; if fail emptied the queue,
                            // close has already cleared isStart and the loop ends here.
                            TJRequestThread.this.fail(TJSyncType.TIME_OUT.byIndex());
                            if (!isStart) {
                                break;
                            }
                        } else {
                            TJRequestThread.this.request();

                            synchronized (this) {
                                // Returns on timeout, notify or interrupt; after a timeout the
                                // next pass resends the same head.
                                this.wait(WAIT_TIME_OUT);
                            }
                        }
                    } catch (InterruptedException e) {
                        // An interrupt while the worker is still started is ignored, and the loop
                        // goes on.
                        if (isStart) {
                            continue;
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        TJRequestThread.this.closeAll();
                        break;
                    }
                }
            }
        }
    }
}

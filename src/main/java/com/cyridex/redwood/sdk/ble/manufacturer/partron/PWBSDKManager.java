/*
 * Drives a Bluetooth LE band over GATT. It enables notifications on the band's receive
 * characteristic, sends a connection request, then builds command packets and hands them to a
 * request manager that retries and reports each reply to a caller's listener. Every command goes
 * through getSendPacket and then requestBandPacket, and both check the request manager's
 * firmware-updating flag. Raw bytes from the band come in through parseCharacteristicPacket and go
 * to the response manager. Many commands pick one of two packet forms by whether the band type
 * passes isOverBmhc3, and keep the choice in the shared msgType field. A firmware upload uses
 * setOTAData, then onOTAStart and repeated doWriteGattCharacteristic calls, which write packets
 * without response on a work queue.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.cyridex.redwood.sdk.utils.GLog;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Meant to be reached through getInstance, but the constructor is public, so callers can also make
 * separate instances, and each one starts its own handler thread.
 */
public class PWBSDKManager {
    private static final String TAG = PWBSDKManager.class.getSimpleName();
    /**
     * Holds the instance made by the first getInstance call. Later calls return it and ignore
     * their context and profile arguments. The lint suppression is needed because this static
     * field keeps a Context reachable.
     */
    @SuppressLint("StaticFieldLeak")
    private static PWBSDKManager sInstance;
    /**
     * A single shared slot for the sub-command of TJ_MSG_REQ requests. Each caller overwrites
     * subMsg[0] right before building its packet.
     */
    private final Object[] subMsg = new Object[1];
    /**
     * Chooses the service and characteristic UUIDs through PWB250Const. Through isOverBmhc3, it
     * also chooses which packet form each command uses.
     */
    private TJBandType mBandType = TJBandType.BMHC;
    private Context mContext;
    private BluetoothGatt mBluetoothGatt;
    /**
     * Filled step by step by the model-info chain. It is cleared when the model-name reply
     * arrives.
     */
    private ArrayList<String> mDeviceInfoList = new ArrayList<>();
    private SDKResultListener mListener;
    /**
     * Runs on the "Partron Handler" thread started in the constructor. The delayed connect request
     * after enabling notifications is posted here.
     */
    private Handler mBleReceiveHandler;
    /**
     * Holds the command chosen by whichever band-type-dependent method ran last. Each such method
     * writes it and then reads it back within the same call.
     */
    private byte msgType;
    private TJRequestManager mTJRequestManager;
    private TJResponseManager mTJResponseManager;
    private UserProfile mUserProfile;

    /**
     * Must be set by setOTAData before onOTAStart, because onProgress and
     * doWriteGattCharacteristic read its page and length fields without a null check.
     */
    private OTAData mOTAData;
    /**
     * The next packet index within the current page. It is reset to 0 when an upload starts and
     * after the last packet of a page.
     */
    private int mOTAPacketIndex = 0;
    private int[] mProgressData = new int[2];
    /**
     * Page size in bytes. It is used both to find a page's offset in totalBuff and to work out
     * progress.
     */
    private int mPageTotalLen = 2048;
    private WorkQueue mWorkQueue = WorkQueue.getInstance();


    /**
     * Creates its own HandlerThread whose looper backs mBleReceiveHandler. It passes this instance
     * to both managers so they can call back into it.
     */
    public PWBSDKManager(Context context, UserProfile profile) {
        HandlerThread handlerThread = new HandlerThread("Partron Handler");
        handlerThread.start();

        mContext = context;
        mBleReceiveHandler = new Handler(handlerThread.getLooper());
        mTJRequestManager = new TJRequestManager(this);
        mTJResponseManager = new TJResponseManager(this);
        mUserProfile = profile;
        // Both managers were just created, so init creates nothing on this path. It only matters
        // when a manager field is null.
        init();
    }

    /**
     * The method is synchronized so that two threads calling at once cannot each create an
     * instance.
     */
    public static synchronized PWBSDKManager getInstance(Context context, UserProfile profile) {
        if (sInstance == null) {
            sInstance = new PWBSDKManager(context, profile);
        }
        return sInstance;
    }

    public TJBandType getBandType() {
        return mBandType;
    }

    public void setBandType(TJBandType tJBandType) {
        this.mBandType = tJBandType;
    }

    public Handler getHandler() {
        return mBleReceiveHandler;
    }

    public Context getContext() {
        return mContext;
    }

    private void init() {
        if (mTJRequestManager == null) {
            mTJRequestManager = new TJRequestManager(this);
        }
        if (mTJResponseManager == null) {
            mTJResponseManager = new TJResponseManager(this);
        }
    }

    public TJRequestManager getRequestManager() {
        return mTJRequestManager;
    }

    public TJResponseManager getResponseManager() {
        return mTJResponseManager;
    }

    /**
     * Returns the stored profile if there is one. With none, each call builds a new default
     * profile (age 35, height 180, weight 85, gender 1) and logs it. That default is not stored,
     * so any change to it is lost.
     */
    protected UserProfile getUserProfile() {
        UserProfile profile = mUserProfile;
        if (profile == null) {
            profile = new UserProfile();
            profile.setAge(35);
            profile.setHeight(180);
            profile.setWeight(85);
            profile.setGender(1);
            GLog.i("UserProfile, age : " + profile.getAge() + " ,height : " + profile.getHeight() + " ,weight : " + profile.getWeight() + " ,sex : " + profile.getGender());
        }
        return profile;
    }

    /**
     * The entry point for bytes received from the band. They are dropped if no response manager
     * exists.
     */
    public void parseCharacteristicPacket(byte[] packetData) {
        if (mTJResponseManager != null) {
            mTJResponseManager.parsePacketFromBand(packetData);
        }
    }

    /**
     * Finds the transmit characteristic inside the band's service. It throws NullPointerException
     * if mBluetoothGatt is null or the service is not found.
     */
    public BluetoothGattCharacteristic getWriteGattCharacteristic() {
        return mBluetoothGatt.getService(PWB250Const.getServiceUUID(mBandType)).getCharacteristic(PWB250Const.getTxUUID(mBandType));
    }

    /**
     * Turns on notifications in two steps: local delivery through setCharacteristicNotification,
     * and at the band by writing the client characteristic configuration descriptor. After 500 ms
     * it sends the connect request. Each failure path reports FAIL with null, so listener must not
     * be null.
     */
    public void setCharacteristicNotification(final TJSyncCompleteListener listener) {
        if (mBluetoothGatt == null) {
            GLog.i("BluetoothAdapter not initialized");
            listener.onSyncComplete(TJSyncType.FAIL, null);
            return;
        }

        // Logs the device and every discovered service; the result does not change.
        GLog.e("mBluetoothGatt.getDevice() = " + mBluetoothGatt.getDevice());

        for (BluetoothGattService fd : mBluetoothGatt.getServices()) {
            GLog.e("fd = " + fd);
        }

        final BluetoothGattService rxService = mBluetoothGatt.getService(PWB250Const.getServiceUUID(mBandType));
        GLog.e("RxTxService = " + rxService);

        if (rxService != null) {
            BluetoothGattCharacteristic rxChar = rxService.getCharacteristic(PWB250Const.getRxUUID(mBandType));
            if (mBluetoothGatt != null) {
                mBluetoothGatt.setCharacteristicNotification(rxChar, true);
                BluetoothGattDescriptor descriptor = rxChar.getDescriptor(PWB250Const.CLIENT_CHARACTERISTIC_CONFIG);
                GLog.e("descriptor = " + descriptor);
                if (descriptor != null) {
                    // Writing ENABLE_NOTIFICATION_VALUE to the configuration descriptor is the
                    // standard BLE way to make the peripheral push notifications. writeDescriptor
                    // is asynchronous, and its result is not awaited.
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    mBluetoothGatt.writeDescriptor(descriptor);

                    // The fixed 500 ms delay comes before the first request, after the descriptor
                    // write was started. The connect call then runs on a new thread rather than on
                    // the handler thread itself.
                    mBleReceiveHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    requestBandConnect(listener);
                                }
                            }).start();
                        }
                    }, 500);

                } else {
                    GLog.i("descriptor is null.");
                    listener.onSyncComplete(TJSyncType.FAIL, null);
                }
            } else {
                GLog.i("BT GATT is null.");
                listener.onSyncComplete(TJSyncType.FAIL, null);
            }
        } else {
            GLog.i("Service is null.");
            listener.onSyncComplete(TJSyncType.FAIL, null);
        }
    }


    public BluetoothGatt getBluetoothGatt() {
        return mBluetoothGatt;
    }

    public void setBluetoothGatt(BluetoothGatt gatt) {
        mBluetoothGatt = gatt;
    }

    /**
     * Runs a chain: model name, then version info, then serial number. Each step starts the next
     * only after a SUCCESS reply that echoes its own sub-command. Any failure or mismatch stops the
     * chain silently, and mListener is never called.
     */
    public void requestModelInfo(SDKResultListener listener) {
        // Stored for requestSnInfo, which delivers the final list. A new call replaces any earlier
        // listener.
        mListener = listener;

        subMsg[0] = PWB250Const.TJ_SUB_MODEL_NAME_MSG;
        requestBandPacket(PWB250Const.TJ_MSG_REQ,
                getSendPacket(PWB250Const.TJ_MSG_REQ, subMsg), new SDKResultListener() {
                    @Override
                    public void onResult(int result, Object obj) {
                        // The list is cleared on any reply, even a failure, so each chain starts
                        // from an empty list.
                        mDeviceInfoList.clear();
                        TJSyncType tResult = TJSyncType.byType(result);
                        GLog.e("tResult = " + tResult);

                        if (tResult == TJSyncType.SUCCESS && obj != null) {
                            byte[] data = (byte[]) obj;
                            // data[1] holds the sub-command the band echoes back, and & 0xff
                            // compares it as unsigned. The model name is the five bytes at indices
                            // 4 to 8, decoded with the platform charset.
                            if ((data[1] & 0xff) == PWB250Const.TJ_SUB_MODEL_NAME_MSG) {
                                byte[] snBuff = Arrays.copyOfRange(data, 4, 9);
                                mDeviceInfoList.add(new String(snBuff, Charset.defaultCharset()));
                                requestVersionInfo();
                            }
                        }
                    }
                }, 3, 1000);

    }

    /**
     * Normally called after a successful model-name reply. The entries it adds assume the list
     * already holds the model name at index 0.
     */
    public void requestVersionInfo() {
        subMsg[0] = PWB250Const.TJ_SUB_VERSION_INFO_MSG;
        requestBandPacket(PWB250Const.TJ_MSG_REQ,
                getSendPacket(PWB250Const.TJ_MSG_REQ, subMsg), new SDKResultListener() {
                    @Override
                    public void onResult(int result, Object obj) {
                        TJSyncType tResult = TJSyncType.byType(result);
                        GLog.e("tResult = " + tResult);

                        if (tResult == TJSyncType.SUCCESS && obj != null) {
                            byte[] data = (byte[]) obj;
                            if ((data[1] & 0xff) == PWB250Const.TJ_SUB_VERSION_INFO_MSG) {
                                // Takes the sixteen bytes at indices 4 to 19. The string is not
                                // trimmed, so zero padding bytes become characters and count
                                // toward the length used later.
                                byte[] snBuff = Arrays.copyOfRange(data, 4, 20);
                                mDeviceInfoList.add(new String(snBuff, Charset.defaultCharset()));
                                requestSnInfo();
                            }
                        }

                    }
                }, 3, 1000);
    }

    /**
     * The last step of the chain. Its result is only delivered when mListener is set.
     */
    public void requestSnInfo() {
        subMsg[0] = PWB250Const.TJ_SUB_SN_INFO_MSG;
        requestBandPacket(PWB250Const.TJ_MSG_REQ,
                getSendPacket(PWB250Const.TJ_MSG_REQ, subMsg), new SDKResultListener() {
                    @Override
                    public void onResult(int result, Object obj) {
                        TJSyncType tResult = TJSyncType.byType(result);
                        GLog.e("tResult = " + tResult);

                        if (tResult == TJSyncType.SUCCESS && obj != null) {
                            byte[] data = (byte[]) obj;
                            if ((data[1] & 0xff) == PWB250Const.TJ_SUB_SN_INFO_MSG) {
                                if (mListener != null) {
                                    // Takes the fourteen bytes at indices 4 to 17. new
                                    // String(byte[]) also uses the platform default charset.
                                    byte[] snBuff = Arrays.copyOfRange(data, 4, 18);
                                    mDeviceInfoList.add(new String(snBuff));

                                    // Entry 1 (the string from the version reply) supplies its last
                                    // six characters as a fourth entry. For example, a 16-character
                                    // string yields characters 10 to 15. A string shorter than 6
                                    // makes substring throw.
                                    int len = mDeviceInfoList.get(1).length();
                                    String serialNumber = mDeviceInfoList.get(1).substring(len - 6, len);
                                    mDeviceInfoList.add(serialNumber);

                                    GLog.i("mDeviceInfoList = " + mDeviceInfoList.toString());
                                    // The listener receives the live mDeviceInfoList in the order
                                    // model name, version, serial number, last six characters.
                                    mListener.onResult(TJSyncType.SUCCESS.byIndex(), mDeviceInfoList);
                                }
                            }
                        }
                    }
                }, 3, 1000);
    }

    /**
     * During a firmware update the listed commands are answered at once with FW_UPDATE_IN_PROGRESS
     * and never queued, so listener must not be null. Other commands, including the newer-band
     * forms such as TJ_MSG_NOTI_REQ_600, still go to the request manager with the data
     * getSendPacket returned.
     */
    private void requestBandPacket(byte cmd, byte[] data, SDKResultListener listener, int retryCount, int retryInterval) {
        if (getRequestManager().isFirmWareUpdating()
                && (cmd == PWB250Const.BLE_MSG_CALL_REQ || cmd == PWB250Const.BLE_MSG_CALL_ACCEPT_REQ
                || cmd == PWB250Const.BLE_MSG_SMS_REQ || cmd == PWB250Const.BLE_MSG_APP_NOTI_REQ
                || cmd == PWB250Const.SMS_START_REQ || cmd == PWB250Const.BLE_MSG_SNS_START_REQ
                || cmd == PWB250Const.BLE_MSG_URBAN_GOAL_REQ)) {
            //	On-going update firmware...
            listener.onResult(TJSyncType.FW_UPDATE_IN_PROGRESS.byIndex(), null);

            GLog.i("band firmware update in progress....");
            return;
        }
        // The retry count and interval are passed on as given; almost every caller uses 3 and
        // 1000, and the text and firmware-start commands use 3000.
        getRequestManager().requestPacket(cmd, data, listener, retryCount, retryInterval);
    }

    private byte[] getSendPacket(byte cmd, Object[] args) {
        // While updating, only the OTA start and data packets are built. Every other command gets
        // null data here.
        if (getRequestManager().isFirmWareUpdating()) {
            if (cmd != PWB250Const.BLE_OTA_START_REQ && cmd != PWB250Const.BLE_OTA_DATA_REQ)
                return null;
        }
        return getRequestManager().getSendPacket(cmd, args);
    }

    /**
     * Only bands that pass isOverBmhc3 get an RTC request. Older bands get FAIL at once, with no
     * null check on listener in that branch. A local array is used here instead of the shared
     * subMsg slot.
     */
    public void setRtc(final TJSyncCompleteListener listener) {
        if (TJBandType.isOverBmhc3(mBandType)) {
            this.msgType = PWB250Const.TJ_MSG_REQ;
            Object[] object = {PWB250Const.TJ_SUB_RTC_MSG};

            try {
                requestBandPacket(msgType, getSendPacket(PWB250Const.TJ_MSG_REQ, object), new SDKResultListener() {
                    @Override
                    public void onResult(int result, Object obj) {
                        if (listener != null) {
                            TJSyncType tResult = TJSyncType.byType(result);
                            listener.onSyncComplete(tResult, obj);
                        }
                    }
                }, 3, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            listener.onSyncComplete(TJSyncType.FAIL, null);
        }
    }

    /**
     * Newer bands send TJ_MSG_REQ with TJ_SUB_CONNECTION_MSG. Older bands send
     * BLE_MSG_CONNECTION_REQ with value[0] left null.
     */
    public void requestBandConnect(final TJSyncCompleteListener listener) {
        // On SUCCESS it reports SUCCESS. On any other result it reports FAIL and calls closeAll on
        // the band request thread, so listener must not be null.
        Object[] value = new Object[1];
        if (TJBandType.isOverBmhc3(mBandType)) {
            this.msgType = PWB250Const.TJ_MSG_REQ;
            value[0] = PWB250Const.TJ_SUB_CONNECTION_MSG;
        } else {
            this.msgType = PWB250Const.BLE_MSG_CONNECTION_REQ;
        }
        requestBandPacket(msgType, getSendPacket(msgType, value), new SDKResultListener() {
            @Override
            public void onResult(int result, Object obj) {
                if (result == TJSyncType.SUCCESS.byIndex()) {
                    GLog.e("CONNECTION_REQ ==> SUCCESS");
                    listener.onSyncComplete(TJSyncType.SUCCESS, null);
                } else {
                    GLog.e("CONNECTION_REQ ==> DISCONNECTED");
                    listener.onSyncComplete(TJSyncType.FAIL, null);

                    if (getRequestManager() != null)
                        getRequestManager().getBandRequestThread().closeAll();
                }
            }
        }, 3, 1000);
    }

    /**
     * Newer bands send TJ_MSG_REQ_600 with URBAN_SUB_SYNC_INFO_MSG. Older bands send
     * BLE_MSG_URBAN_SYNC_INFO_REQ with value[0] left null.
     */
    public synchronized void getCurrentData(final TJSyncCompleteListener listener) {
        Object[] value = new Object[1];
        if (TJBandType.isOverBmhc3(mBandType)) {
            this.msgType = PWB250Const.TJ_MSG_REQ_600;
            value[0] = PWB250Const.URBAN_SUB_SYNC_INFO_MSG;
        } else {
            this.msgType = PWB250Const.BLE_MSG_URBAN_SYNC_INFO_REQ;
        }
        requestBandPacket(msgType, getSendPacket(msgType, value), new SDKResultListener() {
            @Override
            public void onResult(int result, Object obj) {
                if (listener != null) {
                    listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }
        }, 3, 1000);
    }

    /**
     * Sends TJ_MSG_REQ with the TJ_SUB_ACT_START_MSG sub-command for every band type and passes
     * the reply object on unchanged.
     */
    public synchronized void getSyncData(final TJSyncCompleteListener listener) {
        subMsg[0] = PWB250Const.TJ_SUB_ACT_START_MSG;

        requestBandPacket(PWB250Const.TJ_MSG_REQ, getSendPacket(PWB250Const.TJ_MSG_REQ, subMsg), new SDKResultListener() {
            @Override
            public void onResult(int result, Object obj) {
                if (listener != null) {
                    listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }
        }, 3, 1000);
    }

    /**
     * The arguments are the sub-command followed by the setting item. The request manager turns
     * them into bytes.
     */
    public void setBandSettings(TjSettingItem tjSettingItem, final TJSyncCompleteListener listener) {
        Object[] value = new Object[2];
        value[0] = PWB250Const.TJ_SUB_MSG_SETTING_SET_MSG;
        value[1] = tjSettingItem;
        try {
            requestBandPacket(PWB250Const.TJ_MSG_REQ, getSendPacket(PWB250Const.TJ_MSG_REQ, value), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getBandSettings(final TJSyncCompleteListener listener) {
        Object[] value = new Object[1];
        value[0] = PWB250Const.TJ_SUB_MSG_SETTING_GET_MSG;
        try {
            requestBandPacket(PWB250Const.TJ_MSG_REQ, getSendPacket(PWB250Const.TJ_MSG_REQ, value), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null argument array, which getSendPacket hands on to the request manager.
     */
    public void getFirmwareVersion(final TJSyncCompleteListener listener) {
        try {
            requestBandPacket(PWB250Const.BLE_MSG_VERSION_REQ, getSendPacket(PWB250Const.BLE_MSG_VERSION_REQ, null), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOTAData(OTAData data) {
        mOTAData = data;
    }

    /**
     * Starts the current page from packet 0, writes the first packet and reports progress once.
     * mOTAData.pageNum must already point at the page to send.
     */
    public void onOTAStart() {
        mOTAPacketIndex = 0;
        doWriteGattCharacteristic();

        onProgress();
    }

    /**
     * Progress is (index + pageNum * 2048) / totalDataLen * 100, cut to an int. Example: pageNum
     * 1, index 0, totalDataLen 10240 gives 2048 / 10240 = 20. A total of 0 does not throw: 0/0
     * casts to 0, and any other value over 0 casts to Integer.MAX_VALUE.
     */
    private void onProgress() {
        mProgressData[0] = mOTAPacketIndex + (mOTAData.pageNum * mPageTotalLen);
        mProgressData[1] = mOTAData.totalDataLen;
        int progress = (int) ((float) mProgressData[0] / (float) mProgressData[1] * 100);

        // Unlike onOTAComplete and onOTAFail, which use removeTJResultListener, this reads the
        // listener with getTJSyncResultListener.
        SDKResultListener listener = getRequestManager().getListenerManager().getTJSyncResultListener();
        if (listener != null) {
            listener.onResult(TJSyncType.FW_UPDATE_PROGRESS.byIndex(), progress);
        }
    }

    /**
     * Closes the GATT connection and clears the field, so setBluetoothGatt must be called again
     * before further GATT use. Exceptions from close are printed, not rethrown.
     */
    private void close() {
        try {
            if (mBluetoothGatt != null) {
                mBluetoothGatt.close();
                mBluetoothGatt = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports SUCCESS to the removed listener, then calls closeAll. The firmware-updating flag is
     * left as it is; clearAll is the method that also clears it.
     */
    public void onOTAComplete() {
        SDKResultListener listener = getRequestManager().getListenerManager().removeTJResultListener();
        if (listener != null) {
            listener.onResult(TJSyncType.SUCCESS.byIndex(), null);
        }

        if (getRequestManager() != null) {
            getRequestManager().getBandRequestThread().closeAll();
        }
    }

    /**
     * Also reached from doWriteGattCharacteristic whenever sending a packet throws.
     */
    public void onOTAFail() {
        SDKResultListener listener = getRequestManager().getListenerManager().removeTJResultListener();
        if (listener != null) {
            listener.onResult(TJSyncType.FAIL.byIndex(), null);
        }

        if (getRequestManager() != null) {
            getRequestManager().getBandRequestThread().closeAll();
        }
    }

    /**
     * Each call sends one packet of the current page and moves the index on. Once the index
     * reaches pagePacketNum, it only resets the index to 0 and sends nothing; pageNum is not
     * changed here.
     */
    public void doWriteGattCharacteristic() {
        try {
            GLog.i("[" + mOTAPacketIndex + " / " + mOTAData.pagePacketNum + "]");

            if (mOTAPacketIndex < mOTAData.pagePacketNum) {

                // On a page's first packet, the page's bytes are copied out of totalBuff into a
                // new 2048-byte pageBuff before any packet of that page is built.
                if (mOTAPacketIndex == 0) {
                    byte[] buff2 = new byte[mPageTotalLen];
                    // With index 0 this reduces to 2048 * pageNum. For example, page 3 starts at
                    // offset 6144.
                    int pos = ((mOTAPacketIndex + 1) * 12) - 12 + (mPageTotalLen * mOTAData.pageNum);

                    if (mOTAData.pageNum == mOTAData.totalPageNum) // 마지막 페이지인가...
                    {
                        // Copies only remindTotalDataLen bytes, so the rest of the page buffer
                        // stays zero. If that length is over 2048, or the copy runs past
                        // totalBuff, arraycopy throws and the catch below calls onOTAFail.
                        System.arraycopy(mOTAData.totalBuff, pos, buff2, 0, mOTAData.remindTotalDataLen);
                    } else {
                        System.arraycopy(mOTAData.totalBuff, pos, buff2, 0, mPageTotalLen);
                    }

                    mOTAData.pageBuff = buff2;
                }

                Object[] value = new Object[1];
                value[0] = mOTAPacketIndex;
                byte[] buff = getRequestManager().getSendPacket(PWB250Const.BLE_OTA_DATA_REQ, value);
                // The progress array is updated here, but onProgress is not called, so only
                // onOTAStart sends a progress result.
                mProgressData[0] = mOTAPacketIndex + (mOTAData.pageNum * mPageTotalLen);
                mProgressData[1] = mOTAData.totalDataLen;

                // The index moves on before the write is queued, so the next call builds the
                // following packet even if this write has not run yet.
                mOTAPacketIndex++;

                response(buff);
            } else {
                mOTAPacketIndex = 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            onOTAFail();
        }
    }

    /**
     * The transmit characteristic, looked up on the first response call and then reused. A later
     * setBluetoothGatt does not refresh it.
     */
    BluetoothGattCharacteristic characteristic;

    /**
     * If the characteristic is not found, the data is not sent and nothing is reported.
     */
    public synchronized void response(byte[] data) {

        if (characteristic == null) {
            characteristic = getWriteGattCharacteristic();
        }

        if (characteristic != null) {
            characteristic.setValue(data);
            // WRITE_TYPE_NO_RESPONSE writes without a GATT-level acknowledgement from the band, so
            // pacing depends on when the next call arrives.
            characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            mWorkQueue.execute(new PoolWorkerRunnable(-1) {
                @Override
                public void run() {
                    super.run();
                    // The GATT object is read when the queued task runs, not when it is queued.
                    // The write's boolean result is only logged.
                    boolean status = getBluetoothGatt().writeCharacteristic(characteristic);
                    GLog.i("status = " + status);
                }
            });
        }
    }

    // =====================================================
    // SET / FIRMWARE UPDATE

    public void setBandFirmwareUpdate(byte[] data, final TJSyncCompleteListener listener) {
        Object[] args = new Object[]{data};
        try {
            requestBandPacket(PWB250Const.BLE_OTA_START_REQ, getSendPacket(PWB250Const.BLE_OTA_START_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (getRequestManager() != null) {
                        if (TJSyncType.byType(result) != TJSyncType.FW_UPDATE_PROGRESS) {
                            getRequestManager().getBandRequestThread().checkRetry();
                            getRequestManager().setFirmWareUpdating(false);
                        }
                    }

                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =====================================================
    // SET / DISPLAY

    public void setBandDisplayOrientation(boolean flag, final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        Object[] args = new Object[1];
        args[0] = flag;
        try {
            requestBandPacket(PWB250Const.BLE_MSG_OLED_DISPLAY_REQ, getSendPacket(PWB250Const.BLE_MSG_OLED_DISPLAY_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // =====================================================
    // SET / NOTIFICATION

    public void callRinging(byte[] data, final TJSyncCompleteListener listener) {
        Object[] args;
        if (TJBandType.isOverBmhc3(mBandType)) {
            args = new Object[]{PWB250Const.NOTI_SUB_CALL_MSG, data};
            this.msgType = PWB250Const.TJ_MSG_NOTI_REQ_600;
        } else {
            args = new Object[]{data};
            this.msgType = PWB250Const.BLE_MSG_CALL_REQ;
        }

        if (data == null) {
            listener.onSyncComplete(TJSyncType.ERROR, null);
            return;
        }

        try {
            requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On older bands args[0] stays null, so only the command tells the band which request this is.
     */
    public void callOffhook(final TJSyncCompleteListener listener) {
        Object[] args = new Object[1];
        if (TJBandType.isOverBmhc3(mBandType)) {
            args[0] = PWB250Const.NOTI_SUB_CALL_ACCEPT_MSG;
            this.msgType = PWB250Const.TJ_MSG_NOTI_REQ_600;
        } else {
            this.msgType = PWB250Const.BLE_MSG_CALL_ACCEPT_REQ;
        }

        try {
            requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null) {
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                    }
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null argument array for every band type.
     */
    public void getSleepSync(final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        try {
            requestBandPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, getSendPacket(PWB250Const.BLE_MSG_URBAN_SLEEP_SYNC_START_REQ, null), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes an array holding one null element, not a null array as getSleepSync does.
     */
    public void smsNotification(final TJSyncCompleteListener listener) {
        Object[] args = new Object[1];
        try {
            requestBandPacket(PWB250Const.BLE_MSG_SMS_REQ, getSendPacket(PWB250Const.BLE_MSG_SMS_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logging buff runs outside the try, so a null buff throws NullPointerException to the caller
     * before any request. The init flag is only sent in the newer form.
     */
    public void setSnsText(byte[] buff, boolean init, final TJSyncCompleteListener listener) {
        Object[] args;
        GLog.e("sns = " + new String(buff));
        if (TJBandType.isOverBmhc3(mBandType)) {
            args = new Object[]{PWB250Const.NOTI_SUB_SNS_START_MSG, buff, init};
            this.msgType = PWB250Const.TJ_MSG_NOTI_REQ_600;
        } else {
            args = new Object[]{buff};
            this.msgType = PWB250Const.BLE_MSG_SNS_START_REQ;
        }

        try {
            requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As in setSnsText, a null buff throws while being logged, before any request.
     */
    public void setSmsText(byte[] buff, final TJSyncCompleteListener listener) {
        Object[] args = new Object[2];
        GLog.e("sms = " + new String(buff));
        if (TJBandType.isOverBmhc3(mBandType)) {
            args[0] = PWB250Const.NOTI_SUB_SMS_START_MSG;
            args[1] = buff;
            this.msgType = PWB250Const.TJ_MSG_NOTI_REQ_600;
        } else {
            args[0] = buff;
            this.msgType = PWB250Const.SMS_START_REQ;
        }

        try {
            requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 3000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void appNoti(final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        Object[] args = new Object[1];
        try {
            requestBandPacket(PWB250Const.BLE_MSG_APP_NOTI_REQ, getSendPacket(PWB250Const.BLE_MSG_APP_NOTI_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The boolean is boxed into the single argument for the request manager to encode.
     */
    public void setTiltSetting(boolean flag, final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        Object[] args = new Object[1];
        args[0] = flag;
        try {
            requestBandPacket(PWB250Const.BLE_MSG_TILT_REQ, getSendPacket(PWB250Const.BLE_MSG_TILT_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setGoalStep(int step, final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        Object[] args = new Object[1];
        args[0] = step;
        try {
            requestBandPacket(PWB250Const.BLE_MSG_URBAN_GOAL_REQ, getSendPacket(PWB250Const.BLE_MSG_URBAN_GOAL_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the heart-rate threshold followed by the on/off flag.
     */
    public void setWarningHeartRate(int warningHeartRate, boolean useYn, final TJSyncCompleteListener listener) {
        final boolean[] isResult = {false};
        Object[] args = new Object[2];
        args[0] = warningHeartRate;
        args[1] = useYn;

        try {
            requestBandPacket(PWB250Const.BLE_MSG_USER_PPG_REQ, getSendPacket(PWB250Const.BLE_MSG_USER_PPG_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    isResult[0] = true;
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls closeAll and clears the firmware-updating flag. The only other place that clears it is
     * the callback in setBandFirmwareUpdate.
     */
    public void clearAll() {
        if (getRequestManager() != null) {
            getRequestManager().getBandRequestThread().closeAll();
            getRequestManager().setFirmWareUpdating(false);
        }
    }


    /**
     * The newer form sends the sub-command, the item and the target; the older form sends only the
     * item and the target. targetValue is boxed as a Float.
     */
    public void startExercise(ExerciseItem type, float targetValue, final TJSyncCompleteListener listener) {
        GLog.e("item = " + type);
        Object[] args;
        if (TJBandType.isOverBmhc3(mBandType)) {
            args = new Object[3];
            this.msgType = PWB250Const.TJ_MSG_EXERCISE_REQ_600;
            args[0] = PWB250Const.EXERCISE_SUB_AtoB_START_MSG;
            args[1] = type;
            args[2] = targetValue;
        } else {
            args = new Object[2];
            this.msgType = PWB250Const.BLE_MSG_EXERCISE_AtoB_START_REQ;
            args[0] = type;
            args[1] = targetValue;
        }

        try {
            requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends start and end as two boxed ints, in that order.
     */
    public void setSleepTimeSetting(int startTime, int endTime, final TJSyncCompleteListener listener) {
        Object[] args = new Object[2];
        args[0] = startTime;
        args[1] = endTime;
        try {
            requestBandPacket(PWB250Const.BLE_MSG_SLEEP_TIME_REQ, getSendPacket(PWB250Const.BLE_MSG_SLEEP_TIME_REQ, args), new SDKResultListener() {
                @Override
                public void onResult(int result, Object obj) {
                    if (listener != null)
                        listener.onSyncComplete(TJSyncType.byType(result), obj);
                }
            }, 3, 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method has no try/catch, unlike startExercise, so exceptions from building or queueing
     * reach the caller.
     */
    public void stopExercise(final TJSyncCompleteListener listener) {
        Object[] args = new Object[1];
        if (TJBandType.isOverBmhc3(mBandType)) {
            this.msgType = PWB250Const.TJ_MSG_EXERCISE_REQ_600;
            args[0] = PWB250Const.EXERCISE_SUB_AtoB_STOP_MSG;
        } else {
            this.msgType = PWB250Const.BLE_MSG_EXERCISE_AtoB_STOP_REQ;
        }
        requestBandPacket(msgType, getSendPacket(msgType, args), new SDKResultListener() {
            @Override
            public void onResult(int result, Object obj) {
                if (listener != null)
                    listener.onSyncComplete(TJSyncType.byType(result), obj);
            }
        }, 3, 1000);
    }
}

/*
 * Manages one BLE GATT connection on Android and acts as its own GATT callback, leaving device
 * protocol steps such as pairing, settings, data sync, commands and service handling to subclasses
 * through abstract hooks. Connect and disconnect requests that take a BleCallback run on a private
 * HandlerThread. That thread starts the GATT operation and then waits on the bleHandler monitor.
 * onConnectionStateChange, arriving on a Bluetooth callback thread, updates isConnected, mGatt and
 * the retry counters and then notifies that monitor to wake the waiter. The GATT callback
 * overrides are final: most forward first to an optional external callback, and connection and
 * discovery events then reach the subclass through onConnected, onDisConnected and
 * onServicesDiscovered. Only one of the pairing callback and the sync-data callback is held at a
 * time, and failures go to whichever is present.
 */
package com.cyridex.redwood.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.EventType;
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType;
import com.cyridex.redwood.sdk.utils.GLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * connect() and connect(BleCallback) pass this object itself to connectGatt, so the state-change
 * handling below runs for gatts opened through those two methods; connect(BluetoothGattCallback)
 * hands events to its argument instead.
 */
public abstract class BleDeviceConnectSync extends BluetoothGattCallback {

    private static final String TAG = "BleDeviceConnectSync";
    /**
     * Every connect and disconnect path turns this device's MAC address into a BluetoothDevice
     * through bluetoothAdapter; connect() and connect(BluetoothGattCallback) return early when it
     * is null, while the BleCallback variants need it set.
     */
    private DeviceInfo          currentDevice;
    /** The model name this object was registered with; currentDevice becomes each unit it links. */
    private String              modelDeviceNm;
    /**
     * Used for system service lookups, connectGatt and Toast; isConnected() and isConnectStatus()
     * call getSystemService on it, so those need a non-null context.
     */
    private Context             mContext;

    /**
     * Filled only by isReady(), which the constructor calls; every getRemoteDevice call goes
     * through it, so connecting needs a context that yielded an adapter.
     */
    private BluetoothAdapter    bluetoothAdapter;
    private BluetoothManager    bluetoothManager;
    /**
     * The live GATT handle, set from connectGatt results and the setters and re-stored at the
     * start of every onConnectionStateChange, then cleared after close on a disconnect or failure.
     */
    private BluetoothGatt		mGatt;

    public DeviceUserInfo       deviceUserInfo;

    /**
     * Counts disconnects with status 133 or 22; it is reset by a clean disconnect, by
     * disconnectDevice() without a gatt and by refreshDevice(), but not by a successful connect.
     */
    private int                 reConnectCnt       = 0;
    /**
     * Becomes true on the tenth counted failure; while true the connect paths delay 2000 ms before
     * connectGatt, connect(BleCallback) reports onFail after a failed wait, and further 133 or 22
     * statuses fall into the generic error branch.
     */
    private boolean             reConnect          = false;

    /**
     * Cached link flag kept by onConnectionStateChange and the disconnect methods; the worker
     * reads it after waking to choose between success and failure.
     */
    private boolean             isConnected        = false;
    /**
     * Selects how isConnected() checks the link: true queries the system state of mGatt's device,
     * false scans the system's connected GATT devices for currentDevice's address.
     */
    private boolean             isContinueConnected= false;
    private boolean             isSetting          = false;
    /**
     * Result of the last isReady() call, reset to false at the start of each call.
     */
    private boolean             ready              = false;

    /**
     * At most one of mPairCallback and mSyncDataCallback is non-null: every site that assigns one
     * of them sets one and nulls the other.
     */
    private BlePairCallback     mPairCallback;
    private BleSyncDataCallback mSyncDataCallback;
    /**
     * Last BleCallback given to connect or disconnectDevice; the retry path in
     * onConnectionStateChange passes it to connect again, so a retried attempt reports to the
     * original caller.
     */
    private BleCallback 		connectCallback;

    /**
     * What-codes for the bleHandler worker; MSG_WRITE_DESCRIPTOR is the case that performs work,
     * while the two descriptor result codes only log.
     */
    public static final int     MSG_FAIL_WRITEDESCRIPTOR    = 1;
    public static final int     MSG_SUCCESS_WRITEDESCRIPTOR = 2;
    public static final int     MSG_WRITE_DESCRIPTOR = 3;
    public static final int     MSG_CONNECT = 4;

    /**
     * Handler on the JCONNECT-Worker thread whose object also serves as the monitor: worker tasks
     * wait on it and onConnectionStateChange notifies it, so the same instance must stay in place
     * for the life of the object.
     */
    private Handler			    bleHandler;
    private DeviceCommand currentCommand;


    /**
     * The installed callback receives each forwarded GATT event before this class acts on it; null
     * stops forwarding.
     */
    public void setBluetoothGattCallback(BluetoothGattCallback mGattCallback) {
        this.mGattCallback  = mGattCallback;
    }

    private BluetoothGattCallback mGattCallback;

    @SuppressWarnings("unused")
    private BleDeviceConnectSync() {
    }

    /**
     * Chains to the two-argument constructor, so isReady() and the worker thread are set up before
     * the pairing callback is stored.
     */
    public BleDeviceConnectSync(DeviceInfo device, BlePairCallback pairCallback, Context context) {
        this(device, context);
        this.mPairCallback =	pairCallback;
        this.mContext      =	context;
        this.mGatt         =	null;
    }

    /**
     * 멤버변수 初期化
     * @param device
     * @param context
     */
    public BleDeviceConnectSync(DeviceInfo device, Context context) {
        this.currentDevice  = device;
        // The name is captured once here; later setCurrentDevice calls change currentDevice but
        // leave this name as it was.
        this.modelDeviceNm  = device != null ? device.getDeviceNm() : null;
        this.mContext       = context;
        this.isReConnected  = false;

        // Relies on mContext being assigned just above; with a null context the adapter stays null
        // and ready stays false.
        isReady();	// bluetoothAdapter 取得

        // Each instance starts its own worker thread, and tasks posted to bleHandler run on it one
        // after another, so a task that is waiting holds back every later one.
        HandlerThread thread = new HandlerThread("JCONNECT-Worker");
        thread.start();
        bleHandler = new Handler(thread.getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_FAIL_WRITEDESCRIPTOR:
                        GLog.d("MSG_FAIL_WRITEDESCRIPTOR");
                        return false;
                    case MSG_SUCCESS_WRITEDESCRIPTOR:
                        GLog.d("MSG_SUCCESS_WRITEDESCRIPTOR");
                        return false;
                    case MSG_WRITE_DESCRIPTOR:
                        GLog.d("MSG_WRITE_DESCRIPTOR");
                        // The descriptor from msg.obj is written on the current gatt, which must
                        // be set, and the worker then blocks with no timeout until the monitor is
                        // notified; in this class notify is issued only from
                        // onConnectionStateChange.
                        if (msg.obj != null) {
                            BluetoothGattDescriptor descriptor = (BluetoothGattDescriptor)msg.obj;
                            getBluetoothGatt().writeDescriptor(descriptor);
                            // wait() must be called while holding the monitor, otherwise it throws
                            // IllegalMonitorStateException; waiting releases the monitor so the
                            // callback thread can enter and notify.
                            synchronized (bleHandler) {
                                try {
                                    bleHandler.wait();
                                } catch (InterruptedException e) {

                                }
                            }
                        }
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Assigned false in the constructor and in reConnect(), and read through isReConnected().
     */
    private boolean isReConnected;

    public boolean isReady() {
        ready = false;
        // With a null context it returns false before clearing bluetoothAdapter, so an adapter
        // found earlier is kept. Otherwise the manager and adapter are looked up again on every
        // call. Example: with Bluetooth switched off the adapter is non-null but isEnabled() is
        // false, so false is returned while bluetoothAdapter is still refreshed for later
        // getRemoteDevice calls.
        if(mContext == null) {
            return ready;
        }
        this.bluetoothAdapter = null;
        bluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager == null) {
            Toast.makeText(mContext, "Bluetooth not available (bluetoothManager)", Toast.LENGTH_LONG).show();
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if(bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            ready = true;
        }
        return ready;
    }

    /**
     * Replaces the handle only; isConnected and the retry state are left as they are.
     */
    public void setGatt(BluetoothGatt gatt) {
        mGatt = gatt;
    }

    public BlePairCallback getCallback(){
        return mPairCallback;
    }

    public void setPairCallback(BlePairCallback callback) {
        this.mSyncDataCallback  =   null;
        this.mPairCallback      =   callback;
    }

    public BleSyncDataCallback getSyncDataCallback() {
        return mSyncDataCallback;
    }

    public void setSyncDataCallback(BleSyncDataCallback callback) {
        this.mPairCallback      =   null;
        this.mSyncDataCallback  =   callback;
    }

    /**
     * Switches isConnected() between the per-gatt state query and the address scan.
     */
    public void setContinueConnected(boolean isContinued) {
        this.isContinueConnected = isContinued;
    }

    public boolean isContinueConnected() {
        return isContinueConnected;
    }

    public boolean isSetting() {
        return isSetting;
    }

    public void setSetting(boolean setting) {
        isSetting = setting;
    }

    public DeviceUserInfo getDeviceUserInfo() {
        return deviceUserInfo;
    }

    /**
     * Stores the info for getDeviceUserInfo and then passes the same object to the subclass hook.
     */
    public void setUserInfo(DeviceUserInfo info) {
        this.deviceUserInfo =   info;
        this.setDeviceUserInfo(info);
    }

    /**
     * Called from the GATT onServicesDiscovered override after forwarding, whatever its status.
     */
    public abstract void onServicesDiscovered();

    /**
     * Called from onConnectionStateChange on a successful connect, and also directly by the
     * connect methods when the link is already up or when the connect(BleCallback) worker sees
     * success, so one link can produce more than one call.
     */
    public abstract void onConnected(BluetoothGatt gatt,int status, int newState);

    /**
     * Called on a clean disconnect, by disconnectDevice() when no gatt is held, and by
     * refreshDevice().
     */
    public abstract void onDisConnected();

    /**
     * Reports to whichever of the two callbacks is set; with neither set the message is only
     * logged. The GATT error branch and the reflection helpers also report through here.
     */
    public void onPairFail(String message) {
        GLog.e("onPairFail : "+message);
        if (mPairCallback != null) {
            mPairCallback.onPairFail(message);
        }
        if (mSyncDataCallback != null) {
            mSyncDataCallback.onFail(message);
        }
    }

    /**
     * Acts only when a pairing callback is set: it first requests a bond with the gatt's device,
     * then reports success; a sync-data callback receives nothing.
     */
    public void onPairSuccess(DeviceInfo deviceInfo) {
        if (mPairCallback != null)
        {
            if (getBluetoothGatt() != null) {
                GLog.w("onPairSuccess() => getBluetoothGatt().getDevice() : "+ getBluetoothGatt().getDevice());
                if (getBluetoothGatt().getDevice() != null) getBluetoothGatt().getDevice().createBond();
            }
            mPairCallback.onPairSuccess(deviceInfo);
        }
    }

    /**
     * Media control events reach only the pairing callback.
     */
    public void onMediaControl(MediaControlType mediaControlType) {
        GLog.d("onMediaControl() mPairCallback : "+mPairCallback+" / type : "+mediaControlType);
        if (mPairCallback != null) {
            mPairCallback.onMediaControl(mediaControlType);
        }
    }

    /**
     * 현재 디바이스의 연결 상태를 확인한다.
     * @return
     */
    public boolean isConnected() {
        // With isContinueConnected and a gatt, the system's GATT connection state for that device
        // decides the result; without a gatt, or without a known address in the other mode, the
        // cached isConnected flag is returned.
        if(isContinueConnected) {
            if(mGatt != null) {
                BluetoothManager bluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                if(mGatt.getDevice() == null) return false;
                int state = bluetoothManager.getConnectionState(mGatt.getDevice(), BluetoothProfile.GATT);
                return state == BluetoothProfile.STATE_CONNECTED;
            }
        } else {
            // The other mode scans the system's list of connected GATT devices for currentDevice's
            // address.
            if(currentDevice != null && currentDevice.getMacaddress() != null) {
                return isConnectStatus(currentDevice.getMacaddress());
            }
        }
        return isConnected;
    }

    /**
     * 지정된 주소의 디바이스가 GATT로 연결되어 있는지 확인한다.
     * @return
     */
    public boolean isConnectStatus(String macAddress) {
        // Assigning the bluetoothManager field here also replaces the one stored by isReady().
        bluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager != null) {
            if(bluetoothManager != null) {
                List<BluetoothDevice> connDevice = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                if(connDevice != null) {
                    GLog.d("connected connDevice length="+connDevice.size());
                    for (BluetoothDevice bc : connDevice){
                        GLog.d("connected device=="+bc.getName()+" address["+bc.getAddress()+"]");
                        // compareTo equal to 0 means exact, case-sensitive string equality, so an
                        // address stored in a different letter case from the one the system
                        // reports is not found.
                        if(bc.getAddress().compareTo(macAddress) == 0) {
                            return true;
                        }
                    }
                } else {
                    GLog.d("connected connDevice is null");
                }
            } else {
                GLog.d("connected bluetoothManager null");
            }
        }
        return false;
    }

    /**
     * 디바이스 페어링을 수행한다.
     * @param callback     콜백
     */
    public void pairDevice(BlePairCallback callback) {
        // pairDevice, settingDevice, syncDevice and execCommand all follow this order: the
        // callback is installed, clearing the other kind, before the subclass hook runs, so any
        // result or failure the hook triggers reaches it.
        this.mSyncDataCallback = null;
        this.mPairCallback     = callback;	//	pairing call back

        onPairDevice(callback);
    }

    /**
     * 디바이스 설정
     *
     * @param callback     콜백
     * @param set      설정할 파라매터
     */
    public void settingDevice(BlePairCallback callback, DeviceSettings set) {
        this.mSyncDataCallback  =   null;
        this.mPairCallback      =   callback;

        onSettingDevice(callback, set);
    }

    /**
     * 디바이스의 데이터를 동기화한다.
     * @param callback     콜백
     * @param command      명령
     */
    public void syncDevice(BleSyncDataCallback callback, DeviceCommand command) {
        this.mPairCallback      =   null;
        this.mSyncDataCallback  =   callback;

        onSyncDevice(callback, command);
    }

    /**
     * 지정된 명령을 수행한다
     * @param callback     콜백
     * @param command      명령
     */
    public void execCommand(BlePairCallback callback, DeviceCommand command, String args[]) {
        this.mSyncDataCallback  =   null;
        this.mPairCallback      =   callback;

        onExecCommand(callback, command, args);
    }

    public void disconnectDevice() {
        GLog.d("disconnectDevice this.mGatt : "+this.mGatt);
        // With a gatt, disconnect is requested and the reference dropped without close;
        // onConnectionStateChange later re-stores its gatt argument and closes it. Without a gatt,
        // the local state is reset and onDisConnected runs at once.
        if(this.mGatt != null) {
            this.mGatt.disconnect();
            this.mGatt = null;
        } else {
            isConnected = false;
            reConnectCnt = 0;
            reConnect = false;
            onDisConnected();
        }
    }

    /**
     * Acts only while a gatt is held: it clears the retry state and calls onDisConnected, leaving
     * the gatt open and isConnected unchanged.
     */
    public void refreshDevice() {
        GLog.d("refreshDevice");
        if(this.mGatt != null) {
            reConnectCnt = 0;
            reConnect = false;
            onDisConnected();
        }
    }


    /**
     * Adopts an already opened gatt and treats it as connected by calling onConnected with success
     * values; isConnected itself is not set here.
     */
    public void connect(BluetoothGatt gatt) {
        setBluetoothGatt(gatt);
        onConnected(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * The gatt is opened with the given callback, so this class's state handling does not see its
     * events. The call is posted to the main looper, 2000 ms later when reConnect is set, and
     * mGatt is assigned only when that posted task runs, after this method returns.
     */
    public void connect(final BluetoothGattCallback gattCallback) {
        if(currentDevice == null) {
            GLog.d("currentDevice is not setting");
            return;
        }
        if(!isConnected()) {
            final BluetoothDevice bDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());
            if(reConnect) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // autoConnect false makes a direct connection attempt, and TRANSPORT_LE
                        // selects the LE transport on dual-mode devices.
                        mGatt = bDevice.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                    }
                }, 2000);
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = bDevice.connectGatt(mContext, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
                    }
                });
            }
        } else {
            GLog.d("currentDevice is already connected");
            // When already connected, onConnected is repeated only if a gatt is held.
            if(mGatt != null) {
                onConnected(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            }
        }
    }

    public void connect(final BleCallback connectCallback) {
        // This fast path uses the cached flag rather than the system query in isConnected(), and
        // it reports success before calling onConnected.
        if(isConnected && mGatt != null) {
            GLog.d("already Connected gatt="+mGatt);
            connectCallback.onSuccess(EventType.CONNECT, null);
            onConnected(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
            return;
        }

        // Needs bluetoothAdapter and currentDevice set. The callback is stored before its null
        // check, so the retry path in onConnectionStateChange can reuse it.
        final BluetoothDevice bDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());
        this.connectCallback = connectCallback;
        if(connectCallback == null) {
            GLog.d("connectCallback is null");
            return;
        }
        GLog.d("bDevice : " + bDevice);
        if(bDevice != null) {
            // With reConnect set, the worker first waits up to 2000 ms. It then opens the gatt
            // with this object as callback and waits up to 60000 ms for onConnectionStateChange to
            // notify the monitor.
            bleHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Because the monitor is held from connectGatt until wait() releases it, a
                    // state change arriving in between blocks in its own synchronized block until
                    // then, so its notify is not lost.
                    synchronized (bleHandler) {
                        try {
                            if (reConnect) {
                                bleHandler.wait(2000);
                            }
                            mGatt = bDevice.connectGatt(mContext, false, BleDeviceConnectSync.this, BluetoothDevice.TRANSPORT_LE);
                            GLog.d("mGatt : "+String.valueOf(mGatt));
                            bleHandler.wait(60000);
                        } catch (InterruptedException e) {

                        }
                    }
                    // After waking or timing out: success reports and calls onConnected, failure
                    // with reConnect reports onFail, and failure otherwise calls connect() on the
                    // stored gatt with no report yet. Example: the 60000 ms wait ends with no
                    // state change and reConnect false, so mGatt.connect() runs and the callback
                    // hears nothing from this attempt.
                    GLog.d("isConnected : " + String.valueOf(isConnected)+ " / reConnect : " + String.valueOf(reConnect));
                    if(isConnected) {
                        connectCallback.onSuccess(EventType.CONNECT, null);
                        onConnected(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
                    }
                    else {
                        if(reConnect) {
                            connectCallback.onFail("connect fail");
                        }
                        else {
                            if (mGatt != null) {
                                GLog.d("mGatt.connect()");
                                mGatt.connect();
                            }
                        }
                    }
                }
            });
        }
        else {
            // When no device is resolved, any stored gatt reference is dropped and the callback
            // receives onFail.
            if(mGatt != null) {
                mGatt = null;
            }
            GLog.d("currentDevice is null");
            if(connectCallback != null) {
                connectCallback.onFail("currentDevice is null");
            }
        }
    }

    public void disconnectDevice(final BleCallback connectCallback) {
        // If this object already thinks it is disconnected, any gatt is disconnected, closed and
        // dropped, and success is reported at once.
        if(!isConnected) {
            isConnected = false;
            if(this.mGatt != null) {
                this.mGatt.disconnect();
                this.mGatt.close();
            }
            this.mGatt = null;
            connectCallback.onSuccess(EventType.DISCONNECT, null);
            return;
        }

        // While connected, the device is resolved again; without a gatt, success is reported at
        // once.
        BluetoothDevice bDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());

        this.connectCallback = connectCallback;
        if(bDevice != null) {
            if(mGatt == null) {
                isConnected = false;
                connectCallback.onSuccess(EventType.DISCONNECT, null);
            } else {
                // Gatt Disconnect
                bleHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The worker disconnects and waits up to 3000 ms for the state-change
                        // callback, which clears isConnected on a clean disconnect. Example: if no
                        // callback arrives within 3000 ms, isConnected is still true, so
                        // onFail("disconnect fail") is sent, and the flag is then set to false
                        // anyway.
                        synchronized (bleHandler) {
                            try {
                                // mGatt is read once into a local because the callback thread can
                                // null the field at any moment.
                                BluetoothGatt gatt = mGatt;
                                if (gatt != null) {
                                    gatt.disconnect();
                                    bleHandler.wait(3000);
                                }
                            } catch (InterruptedException e) {
                            }
                        }
                        GLog.d("MSG_DISCONNECT=======");
                        if(!isConnected) connectCallback.onSuccess(EventType.DISCONNECT, null);
                        else connectCallback.onFail("disconnect fail");
                        isConnected = false;
                    }
                });
            }
        } else {
            if(mGatt != null) {
                mGatt = null;
            }
            isConnected = false;
            connectCallback.onSuccess(EventType.DISCONNECT, null);
        }

    }

    /**
     * Works like connect(BluetoothGattCallback) but with this object as callback and a null check
     * on the resolved device; when already connected, it calls onConnected with the current mGatt.
     */
    public void connect() {
        if(currentDevice == null) {
            GLog.d("currentDevice is not setting");
            return;
        }
        if(!isConnected()) {
            final BluetoothDevice bDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());
            if(bDevice != null) {
                if(reConnect) {
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mGatt = bDevice.connectGatt(mContext, false, BleDeviceConnectSync.this, BluetoothDevice.TRANSPORT_LE);
                        }
                    }, 2000);
                } else {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mGatt = bDevice.connectGatt(mContext, false, BleDeviceConnectSync.this, BluetoothDevice.TRANSPORT_LE);
                        }
                    });
                }
            }
        } else {
            GLog.d("currentDevice is already connected");
            onConnected(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }
    }

    public boolean isReConnected() {
        return isReConnected;
    }

    /**
     * Clears the GATT cache of Android's BLE stack through the hidden
     * BluetoothGatt.refresh() method, forcing a new service discovery.
     *
     * @return the result of refresh(), or false if it could not be invoked
     */
    private boolean refreshDeviceCache(){
        if( getBluetoothGatt()  == null){
            return false;
        }else{
            try {
                BluetoothGatt localBluetoothGatt = getBluetoothGatt() ;
                Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
                if (localMethod != null) {
                    // If the lookup or the call fails, the exception is logged and reported
                    // through onPairFail, and false is returned.
                    boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                    return bool;
                }
            }
            catch (Exception localException) {
                Log.e(TAG, "An exception occured while refreshing device");
                onPairFail(localException.getMessage());
            }
            return false;
        }
    }

    /**
     * Creates a bond with the connected device via reflection.
     */
    public void bondDevice() {
        // Without a gatt nothing is bonded. Reflection errors are reported through onPairFail.
        BluetoothGatt gatt = getBluetoothGatt();
        BluetoothDevice localBluetoothDevice = gatt != null ? gatt.getDevice() : null;
        GLog.d("getBluetoothGatt="+getBluetoothGatt());
        if(localBluetoothDevice == null)
            GLog.d("device ");
        else {
            try {
                // getMethod with null parameter types finds the no-argument createBond; its
                // boolean result is not read.
                Method m = localBluetoothDevice.getClass().getMethod("createBond", (Class[]) null);
                m.invoke(localBluetoothDevice, (Object[]) null);
            } catch (Exception e) {
                onPairFail(e.getMessage());
            }
        }
    }

    /**
     * Removes the bond with the connected device via reflection.
     */
    public void unbondDevice() {
        // Requires a gatt to be set; errors from the reflective removeBond call go to onPairFail.
        BluetoothDevice localBluetoothDevice = getBluetoothGatt().getDevice();
        if(localBluetoothDevice != null) {
            try {
                Method m = localBluetoothDevice.getClass().getMethod("removeBond", (Class[]) null);
                m.invoke(localBluetoothDevice, (Object[]) null);
            } catch (Exception e) {
                onPairFail(e.getMessage());
            }
        }
    }

    /**
     * Enables or disables notification on a characteristic and writes the
     * given value (or 0x0000 when disabling) to its descriptor.
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     */
    public boolean writeDescriptor(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, byte[] writeValue, boolean isNotify) {
        // Local notification delivery is switched first. Then writeValue is written to the
        // descriptor, or two zero bytes when isNotify is false, in which case writeValue is
        // ignored. The return is the writeDescriptor result, and false when the service or
        // characteristic is missing; the gatt and the descriptor must exist.
        BluetoothGattService bluetoothGattSrv = getBluetoothGatt().getService(serviceUuid);
        boolean result = false;
        if (bluetoothGattSrv != null) {
            BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
            if (bluetoothGattChar != null) {
                getBluetoothGatt().setCharacteristicNotification(bluetoothGattChar, isNotify);	//	enable/disable notifications locally
                BluetoothGattDescriptor bluetoothGattDesc = bluetoothGattChar.getDescriptor(descriptorUuid);
                if(isNotify) {
                    bluetoothGattDesc.setValue(writeValue);
                } else {
                    bluetoothGattDesc.setValue(new byte[]{0x00,0x00});
                }
                result = getBluetoothGatt().writeDescriptor(bluetoothGattDesc);
            } else {
                GLog.d("Characteristic NULL");
            }
        } else {
            GLog.d("Service NULL");
        }
        return result;
    }

    /**
     * Enables or disables indication on a characteristic.
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     */
    public boolean setNotification(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, boolean isNotify) {
        // Unlike writeDescriptor, the returned value comes from setCharacteristicNotification
        // only, and the descriptor write result is not checked. This method writes the indication
        // enable value, the same steps as setIndicate.
        BluetoothGattService bluetoothGattSrv = getBluetoothGatt().getService(serviceUuid);
        boolean result = false;
        if (bluetoothGattSrv != null) {
            BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
            if (bluetoothGattChar != null) {
                result = getBluetoothGatt().setCharacteristicNotification(bluetoothGattChar, isNotify);	//	enable/disable notifications locally
                BluetoothGattDescriptor bluetoothGattDesc = bluetoothGattChar.getDescriptor(descriptorUuid);
                if(isNotify) {
                    bluetoothGattDesc.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    bluetoothGattDesc.setValue(new byte[]{0x00,0x00});
                }
                getBluetoothGatt().writeDescriptor(bluetoothGattDesc);
            } else {
                GLog.d( "Characteristic NULL");
            }
        } else {
            GLog.d( "Service NULL");
        }
        return result;
    }

    /**
     * Enables or disables notification on a characteristic.
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     */
    public boolean setNotify(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, boolean isNotify) {
        // Writes the notification enable value; otherwise the same as setIndicate, including
        // returning only the local setCharacteristicNotification result.
        BluetoothGattService bluetoothGattSrv = getBluetoothGatt().getService(serviceUuid);
        boolean result = false;
        if (bluetoothGattSrv != null) {
            BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
            if (bluetoothGattChar != null) {
                result = getBluetoothGatt().setCharacteristicNotification(bluetoothGattChar, isNotify);	//	enable/disable notifications locally
                BluetoothGattDescriptor bluetoothGattDesc = bluetoothGattChar.getDescriptor(descriptorUuid);
                if(isNotify) {
                    bluetoothGattDesc.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    bluetoothGattDesc.setValue(new byte[]{0x00,0x00});
                }
                getBluetoothGatt().writeDescriptor(bluetoothGattDesc);
            } else {
                GLog.d( "Characteristic NULL");
            }
        } else {
            GLog.d( "Service NULL");
        }
        return result;
    }

    /**
     * Enables or disables indication on a characteristic.
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     */
    public boolean setIndicate(UUID serviceUuid, UUID characteristicUuid, UUID descriptorUuid, boolean isNotify) {
        // Writes the indication enable value when enabling and two zero bytes when disabling;
        // requires a gatt and the descriptor.
        BluetoothGattService bluetoothGattSrv = getBluetoothGatt().getService(serviceUuid);
        boolean result = false;
        if (bluetoothGattSrv != null) {
            BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
            if (bluetoothGattChar != null) {
                result = getBluetoothGatt().setCharacteristicNotification(bluetoothGattChar, isNotify);	//	enable/disable notifications locally
                BluetoothGattDescriptor bluetoothGattDesc = bluetoothGattChar.getDescriptor(descriptorUuid);
                if(isNotify) {
                    bluetoothGattDesc.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    bluetoothGattDesc.setValue(new byte[]{0x00,0x00});
                }
                getBluetoothGatt().writeDescriptor(bluetoothGattDesc);
            } else {
                GLog.d( "Characteristic NULL");
            }
        } else {
            GLog.d( "Service NULL");
        }
        return result;
    }

    /**
     * This method  is just a function to move easily in the GATT
     * hierarchy
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     */
    public void readCharacteristic(UUID serviceUuid, UUID characteristicUuid) {
        // Does nothing when the gatt, service or characteristic is missing; the value arrives
        // later in onCharacteristicRead, which passes it on only to mGattCallback.
        BluetoothGatt bluetoothGatt = getBluetoothGatt();
        if (bluetoothGatt != null) {
            BluetoothGattService bluetoothGattSrv = bluetoothGatt.getService(serviceUuid);
            if (bluetoothGattSrv != null) {
                BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
                if (bluetoothGattChar != null) {
                    bluetoothGatt.readCharacteristic(bluetoothGattChar);
                }
            }
        }
    }

    /**
     * This method  is just a function to move easily in the GATT
     * hierarchy
     *
     * @param serviceUuid The UUID service which will contains the characteristic
     * @param characteristicUuid The UUID of the characteristic to write
     * @param messageToSend
     */
    public void writeCharacteristic(UUID serviceUuid, UUID characteristicUuid, byte[] messageToSend) {
        // Does nothing when any lookup fails; completion is reported later through
        // onCharacteristicWrite to mGattCallback.
        BluetoothGatt bluetoothGatt = getBluetoothGatt();
        if (bluetoothGatt != null) {
            BluetoothGattService bluetoothGattSrv = bluetoothGatt.getService(serviceUuid);
            if (bluetoothGattSrv != null) {
                BluetoothGattCharacteristic bluetoothGattChar = bluetoothGattSrv.getCharacteristic(characteristicUuid);
                if (bluetoothGattChar != null) {
                    bluetoothGattChar.setValue(messageToSend);
                    bluetoothGatt.writeCharacteristic(bluetoothGattChar);
                }
            }
        }
    }

    /**
     * Writes a characteristic whose value the caller has already set; requires a gatt.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic bluetoothGattChar) {
        BluetoothGatt bluetoothGatt = getBluetoothGatt();
        bluetoothGatt.writeCharacteristic(bluetoothGattChar);
    }

    public Context getContext() {
        return this.mContext;
    }

    public BluetoothGatt getBluetoothGatt() {
        return mGatt;
    }

    public void setBluetoothGatt(BluetoothGatt gatt){
        this.mGatt 	= gatt;
    }

    public DeviceInfo getCurrentDevice() {
        return currentDevice;
    }

    public String getModelDeviceNm() {
        return modelDeviceNm;
    }

    /**
     * Results come back through onServicesDiscovered(gatt, status), which then calls the subclass
     * hook.
     */
    public void discoverService(){
        if(mGatt != null) {
            mGatt.discoverServices();
        } else {
            GLog.d("discoverService mGatt is null");
        }
    }

    // reConnect
    public void reConnect(){
        // Reuses the held gatt through its connect() when one exists; otherwise it opens a new one
        // through connect(), which waits 2000 ms first when reConnect is set.
        isReConnected = false;
        if(mGatt != null) {
            mGatt.connect();
        } else {
            connect();
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, final int status, final int newState) {
        GLog.d("onConnectionStateChange()  status : "+status+" / newState : "+newState);

        // The external callback sees the raw event before any local state changes.
        if (mGattCallback != null) {
            mGattCallback.onConnectionStateChange(gatt, status, newState);
        }

        // Storing the incoming gatt lets the branches below close it even after disconnectDevice()
        // dropped the reference.
        setBluetoothGatt(gatt);
        if (status == BluetoothGatt.GATT_SUCCESS) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {	// 接続
                isConnected = true;
                GLog.d("STATE_CONNECTED===========");
                onConnected(gatt, status, newState);
                // notify wakes a single waiter, which is enough because only the one worker thread
                // ever waits on this monitor, in connect(BleCallback),
                // disconnectDevice(BleCallback) or a descriptor write.
                synchronized (bleHandler) {
                    bleHandler.notify();
                }
            } else if(newState == BluetoothProfile.STATE_DISCONNECTED) {	// 切断
                GLog.d("STATE_DISCONNECTED===========");
                // A clean disconnect closes the gatt, resets the retry state and clears the flag
                // before the subclass is told.
                if(mGatt != null) {
                    mGatt.disconnect();
                    mGatt.close();
                    mGatt = null;
                }
                reConnectCnt = 0;
                reConnect = false;
                isConnected = false;
                onDisConnected();
                synchronized (bleHandler) {
                    bleHandler.notify();
                }
            }
        } else if ((status == 133 || status == 22) && newState == BluetoothProfile.STATE_DISCONNECTED && !reConnect) {
            // status 133/22 on disconnect: retry, switching to delayed reconnect after 10 attempts
            GLog.d("reConnect===========");
            // Example: the first nine failures raise the count to 9 and keep the closed gatt's
            // reference. The tenth sets reConnect and drops the reference, and the scheduled retry
            // then waits 2000 ms in the worker before connectGatt. From then on, a 133 or 22
            // status no longer matches this branch and ends in the error branch with onPairFail.
            reConnectCnt++;
            if (reConnectCnt == 10) {
                reConnect = true;
            }
            if(mGatt != null) {
                mGatt.disconnect();
                mGatt.close();
                if(reConnect) {
                    mGatt = null;
                }
            }
            // The waiting worker is woken first; a fresh connect(connectCallback) follows 2000 ms
            // later on the main looper.
            synchronized (bleHandler) {
                bleHandler.notify();
            }
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    connect(connectCallback);
                }
            }, 2000);
        } else {                                                            // error
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                if(mGatt != null) {
                    isConnected = false;
                    mGatt.disconnect();
                    mGatt.close();
                    mGatt = null;
                }
            }
            GLog.d("gatt error===========");
            onPairFail("gatt error");
            if(mGatt != null) {
                isConnected = false;
                mGatt.disconnect();
                mGatt.close();
                mGatt = null;
            }
            synchronized (bleHandler) {
                bleHandler.notify();
            }
        }
    }

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, final int status) {
        GLog.d("onServicesDiscovered===========");
        if (mGattCallback != null) {
            mGattCallback.onServicesDiscovered(gatt, status);
        }
        onServicesDiscovered();
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("onCharacteristicRead===========" + status);

        if (mGattCallback != null) {
            mGattCallback.onCharacteristicRead(gatt, characteristic, status);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt,	BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("onCharacteristicWrite===========" + status);

        if (mGattCallback != null) {
            mGattCallback.onCharacteristicWrite(gatt, characteristic, status);
        }
    }

    public abstract void onError();

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        GLog.d("onCharacteristicChanged===========");

        if (mGattCallback != null) {
            mGattCallback.onCharacteristicChanged(gatt, characteristic);
        }
	}

    @Override
    public final void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        GLog.d("onDescriptorRead===========");

        if (mGattCallback != null) {
            mGattCallback.onDescriptorRead(gatt, descriptor, status);
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, final BluetoothGattDescriptor descriptor, int status) {
        GLog.d("onDescriptorWrite===========");

        if (mGattCallback != null) {
            mGattCallback.onDescriptorWrite(gatt, descriptor, status);
        }
    }

    @Override
    public final void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        GLog.d("onReliableWriteCompleted===========");

        if (mGattCallback != null) {
            mGattCallback.onReliableWriteCompleted(gatt, status);
        }
    }

    @Override
    public final void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        GLog.d("onReadRemoteRssi===========");

        if (mGattCallback != null) {
            mGattCallback.onReadRemoteRssi(gatt, rssi, status);
        }
    }

    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        GLog.d("onMtuChanged===========");
    }

	/**
	 * Falls back to the constant 6 when currentDevice is null.
	 */
	public int getDeviceType() {
		if(currentDevice != null) {
			return currentDevice.getDeviceType();
		}
		else return 6;
	}

    /**
     * Receives the same object just stored by setUserInfo.
     */
    protected abstract void setDeviceUserInfo(DeviceUserInfo deviceUserInfo);

    protected abstract void onPairDevice(BlePairCallback callback);

    protected abstract void onSettingDevice(BlePairCallback callback, DeviceSettings set);

    protected abstract void onSyncDevice(BleSyncDataCallback callback, DeviceCommand command);

    protected abstract void onExecCommand(BlePairCallback callback, DeviceCommand command, String args[]);

    /**
     * Later connect and disconnect calls resolve this device's address, while modelDeviceNm keeps
     * the name captured by the constructor.
     */
    public void setCurrentDevice(DeviceInfo currentDevice) {
        this.currentDevice = currentDevice;
    }
}

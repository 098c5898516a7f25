/*
 * Manages one BLE GATT connection to the device whose MAC address is in currentDevice, and serves
 * as its own GATT callback. connect() resolves the address with the adapter found by isReady and
 * posts connectGatt to the main looper. The final onConnectionStateChange turns platform events
 * into ConnectState reports for the BleSyncDataCallback and into the subclass hooks onConnected
 * and onDisConnected, closing the gatt on disconnect and retrying once after a status-133
 * disconnect. Subclasses drive the protocol: after onConnected they call discoverService, receive
 * onServicesDiscovered(), then use the UUID-based notify, indicate, read and write helpers on the
 * current mGatt. mGatt, isConnected and reConnect are changed both by the public methods and by
 * the GATT callbacks.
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
import android.os.Looper;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState;
import com.cyridex.redwood.sdk.utils.GLog;

import java.util.List;
import java.util.UUID;

/**
 * Passed to connectGatt as the callback, so the platform invokes the overrides below on this same
 * instance.
 */
public abstract class BleDeviceSyncData extends BluetoothGattCallback
{
    private static final String TAG = "JDeviceSyncData";

    private Context mContext;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Result of the last isReady call: true only when a manager and adapter were found and the
     * adapter is enabled.
     */
    private boolean ready;
    private BluetoothGatt mGatt;

    /**
     * Set true only by a successful STATE_CONNECTED event and cleared on disconnect; isConnected()
     * does not read it and queries BluetoothManager instead.
     */
    private boolean isConnected=false;

    /**
     * Incremented when the automatic retry starts and reset to 0 by any status-0 event, a clean
     * disconnect, refreshDevice, or disconnectDevice without a gatt.
     */
    private int reConnectCnt = 0;

    /**
     * True once the automatic retry has started; it makes connect() wait before calling
     * connectGatt and blocks a second automatic retry until it is cleared.
     */
    private boolean reConnect=false;
    /**
     * Chooses how isConnected() checks the link: through mGatt's own connection state, or by
     * searching the GATT-connected device list for the MAC address.
     */
    private boolean isContinueConnected = false;

    private DeviceInfo currentDevice;

    private DeviceUserInfo deviceUserInfo;
    private boolean saveLogFile =true;


    private BleSyncDataCallback mCallback;
    private BleDeviceSyncData()
    {

    }

    /**
     * Chains to the two-argument constructor, which already runs isReady, then sets the callback
     * and runs isReady again.
     */
    public BleDeviceSyncData(DeviceInfo deviceInfo, BleSyncDataCallback callback, Context context)
    {
        this(deviceInfo,context);
        mCallback = callback;
        isReady();
    }
    /**
     * Construction succeeds even when Bluetooth is off; isReady is called only so that
     * bluetoothAdapter is set before connect() uses it.
     */
    public BleDeviceSyncData(DeviceInfo deviceInfo, Context context)
    {
        currentDevice = deviceInfo;
        mContext = context;
        isReady();
    }

    /**
     * Looks up the manager and adapter again on every call, replacing bluetoothAdapter, possibly
     * with null. Returns false for a null context, a missing manager or adapter, or a disabled
     * adapter.
     */
    public boolean isReady()
    {
        ready=false;
        if(mContext== null) {
            return false;
        }
        // Cleared first so that a missing manager leaves null here instead of an earlier adapter.
        bluetoothAdapter=null;
        bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager != null)
        {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if(bluetoothAdapter!= null)
        {
            ready = bluetoothAdapter.isEnabled();
        }

        return ready;
    }

    public BleSyncDataCallback getSyncDataCallback(){
        return mCallback;
    }

    public void setSyncDataCallback(BleSyncDataCallback callback){
        mCallback = callback;
    }



    /**
     * Only changes which check isConnected() performs; it starts or stops no connection.
     */
    public void setContinueConnected(boolean mode){
        isContinueConnected = mode;
    }
    public boolean isContinueConnected(){
        return isContinueConnected;
    }

    /**
     * With a gatt it asks for a disconnect, and the flags are reset later when the
     * STATE_DISCONNECTED event reaches onConnectionStateChange; without one, the flags are reset
     * here. onDisConnected is called immediately in both cases, and again by that event when it
     * arrives.
     */
    public void disconnectDevice()
    {
        GLog.d("disconnectDevice");
        // Only logs; the steps below still run.
        if(!isConnected) {
            GLog.d("already disconnectDevice");
        }
        if(mGatt != null) {
            GLog.d("test debug mGatt.disconnect()");
            mGatt.disconnect();
        }else{
            isConnected=false;
            reConnectCnt=0;
            reConnect=false;
        }
        onDisConnected();
    }

    /**
     * Clears the retry state and calls onDisConnected, but leaves mGatt open; it does nothing when
     * no gatt exists.
     */
    public void refreshDevice() {
        GLog.d("refreshDevice");
        if(mGatt != null) {
            reConnectCnt=0;
            reConnect=false;
            onDisConnected();
        }
    }

    /**
     * Adopts an already open gatt and calls the subclass's onConnected with status 0, without
     * setting isConnected or reporting a ConnectState.
     */
    public void connect(BluetoothGatt gatt) {
        setBluetoothGatt(gatt);
        onConnected(gatt,0, BluetoothProfile.STATE_CONNECTED );
    }

    public DeviceUserInfo getDeviceUserInfo()
    {
        return deviceUserInfo;
    }
    /**
     * Keeps the info for getDeviceUserInfo and passes it to the subclass through
     * setDeviceUserInfo.
     */
    public void setUserInfo(DeviceUserInfo info)
    {
        deviceUserInfo=info;
        setDeviceUserInfo(info);
    }

    /**
     * In continuous mode this is false whenever mGatt is null, for example between closing and
     * recreating the gatt during the retry. Otherwise the result depends only on whether the
     * current MAC address appears among the GATT-connected devices.
     */
    public boolean isConnected(){

        if(isContinueConnected){
            if(mGatt != null) {
                BluetoothManager bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
                if(mGatt.getDevice() == null)
                    return false;

                int conn = bluetoothManager.getConnectionState(mGatt.getDevice(),BluetoothProfile.GATT);

                if(conn== BluetoothGatt.STATE_CONNECTED) {
                    return true;
                }
            }
        }else{
            if(currentDevice!= null && currentDevice.getMacaddress() != null){
                return isConnectStatus(currentDevice.getMacaddress());
            }
        }

        return false;
    }

    /**
     * Also stores the freshly fetched manager in the field. It returns false when the manager or
     * the device list is missing.
     */
    public boolean isConnectStatus(String bAddress)
    {
        BluetoothManager bluetoothManager = (BluetoothManager)mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothManager = bluetoothManager;

        if(bluetoothManager!=null)
        {
            if(bluetoothManager!=null)
            {
                List<BluetoothDevice> connDevice=bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                if(connDevice!=null)
                {
                    GLog.d("connected connDevice length="+connDevice.size());
                    for(BluetoothDevice device:connDevice)
                    {
                        GLog.d( "connected address="+bAddress+" device=="+device.getName()+" address["+device.getAddress()+"]");

                        // compareTo returns 0 only for identical strings, so the two addresses
                        // must match exactly, including letter case.
                        if(device.getAddress().compareTo(bAddress)==0)
                        {
                            return true;
                        }
                    }
                }else {
                    GLog.e( "connected connDevice is null");
                }
            }else
            {
                GLog.e( "connected bluetoothManager null");
            }
        }
        return false;
    }


    /**
     * Does nothing without a currentDevice. When already connected it skips connectGatt and calls
     * onConnected with the existing mGatt. Otherwise connectGatt runs later on the main looper, so
     * mGatt is still unassigned when this method returns; autoConnect is false, which asks for a
     * direct connection attempt.
     */
    public void connect()
    {

        if(currentDevice==null) {
            GLog.d("currentDevice is not setting");
            return;
        }
        GLog.d("SyncData connect!");
        if(isConnected()==false) {
            // Uses the adapter from the last isReady call, so isReady must have found one.
            BluetoothDevice bDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());

            if(bDevice==null){
                GLog.d( "getRemoteDevice is null");
                onFail("Connect fail");
                return;
            }

            // A first attempt is posted without delay; the reConnect path below waits 2000 ms.
            if(reConnect != true) {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = bDevice.connectGatt(mContext, false, BleDeviceSyncData.this);
                    }
                });
            }else{
                // wait before retrying the connection
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = bDevice.connectGatt(mContext, false, BleDeviceSyncData.this);
                    }
                }, 2000);
            }
        }else{
            onConnected(mGatt,0, BluetoothProfile.STATE_CONNECTED );
        }
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * The callback receives the message before teardown starts, so it sees the error ahead of any
     * DISCONNECTED state report.
     */
    public void onFail(String errorMessage) {
        if(mCallback != null){
            mCallback.onFail(errorMessage);
        }
        disconnectDevice();
    }



    public BleSyncDataCallback getCallback() {
        return mCallback;
    }






    /**
     * Works like setNotify, but enabling writes the caller's bytes as the descriptor value. The
     * return value is only the local setCharacteristicNotification result; the descriptor write
     * completes later in onDescriptorWrite. It needs a non-null gatt.
     */
    public boolean writeDescriptor(UUID serviceUUID,UUID charUUID,UUID descriptorUUID, byte[] des, boolean enable)
    {
        boolean resultValue=false;
        BluetoothGattService service = getBluetoothGatt().getService(serviceUUID);
        if(service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null) {
                resultValue = getBluetoothGatt().setCharacteristicNotification(characteristic, enable);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
                if (enable) {
                    descriptor.setValue(des);
                } else {
                    descriptor.setValue(new byte[]{0x00, 0x00});
                }
                getBluetoothGatt().writeDescriptor(descriptor);
            }
            else{
                Log.d(TAG, "Characteristic NULL");
            }
        }
        else{
            Log.d(TAG, "Service NULL");
        }
        return resultValue;
    }

    /**
     * Enabling registers locally for notifications and writes ENABLE_NOTIFICATION_VALUE to the
     * given descriptor; disabling writes two zero bytes. It returns false when the service or
     * characteristic is missing, and it needs a non-null gatt.
     */
    public boolean setNotify(UUID serviceUUID,UUID charUUID, UUID descriptorUUID, boolean enable)
    {
        boolean resultValue=false;
        BluetoothGattService service = getBluetoothGatt().getService(serviceUUID);
        if(service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null) {
                resultValue = getBluetoothGatt().setCharacteristicNotification(characteristic, enable);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
                if (enable) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor.setValue(new byte[]{0x00, 0x00});
                }
                getBluetoothGatt().writeDescriptor(descriptor);
            }
            else{
                Log.d(TAG, "Characteristic NULL");
            }
        }
        else{
            Log.d(TAG, "Service NULL");
        }
        return resultValue;
    }

    /**
     * Same steps as setNotify, but enabling writes ENABLE_INDICATION_VALUE.
     */
    public boolean setIndicate(UUID serviceUUID,UUID charUUID, UUID descriptorUUID, boolean enable)
    {
        boolean resultValue=false;
        BluetoothGattService service = getBluetoothGatt().getService(serviceUUID);
        if(service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null) {
                resultValue = getBluetoothGatt().setCharacteristicNotification(characteristic, enable);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
                if (enable) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                } else {
                    descriptor.setValue(new byte[]{0x00, 0x00});
                }
                getBluetoothGatt().writeDescriptor(descriptor);
            }
            else{
                Log.d(TAG, "Characteristic NULL");
            }
        }
        else{
            Log.d(TAG, "Service NULL");
        }
        return resultValue;
    }

    /**
     * Identical to setNotify: enabling writes ENABLE_NOTIFICATION_VALUE (setIndicate is there for
     * indications).
     */
    public boolean setNotification(UUID serviceUUID, UUID charUUID, UUID descriptorUUID, boolean enable) {
        boolean resultValue = false;
        BluetoothGattService service = getBluetoothGatt().getService(serviceUUID);
        if (service != null) {
            BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if (characteristic != null) {
                resultValue = getBluetoothGatt().setCharacteristicNotification(characteristic, enable);
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
                if (enable) {
                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                } else {
                    descriptor.setValue(new byte[]{0x00, 0x00});
                }
                getBluetoothGatt().writeDescriptor(descriptor);
            } else {
                Log.d(TAG, "Characteristic NULL");
            }
        } else {
            Log.d(TAG, "Service NULL");
        }
        return resultValue;
    }

    /**
     * Does nothing when the gatt, service or characteristic is missing. The value arrives later in
     * onCharacteristicRead, which subclasses override because the version here only logs.
     */
    public void readCharacteristic(UUID serviceUUID, UUID uuid) {
        BluetoothGatt gatt=getBluetoothGatt();
        if(gatt!=null) {
            BluetoothGattService mBluetoothGattService=gatt.getService(serviceUUID);
            if(mBluetoothGattService!=null) {
                BluetoothGattCharacteristic mCharacteristic = mBluetoothGattService.getCharacteristic(uuid);
                if (mCharacteristic != null) {
                    gatt.readCharacteristic(mCharacteristic);
                }
            }
        }
    }
    /**
     * Silently skipped when the gatt, service or characteristic is missing. The value is set on
     * the characteristic, and the write result comes later in onCharacteristicWrite.
     */
    public void writeCharacteristic(UUID serviceUUID,UUID uuid, byte[] value)
    {
        BluetoothGatt gatt=getBluetoothGatt();
        if(gatt!=null) {
            BluetoothGattService mBluetoothGattService = gatt.getService(serviceUUID);
            if (mBluetoothGattService != null) {
                BluetoothGattCharacteristic mCharacteristic = mBluetoothGattService.getCharacteristic(uuid);
                if (mCharacteristic != null) {
                    mCharacteristic.setValue(value);
                    gatt.writeCharacteristic(mCharacteristic);
                }
            }
        }
    }

    /**
     * Sends the characteristic with the value the caller already set; it needs a non-null gatt.
     */
    public void writeCharacteristic(BluetoothGattCharacteristic characteristic)
    {
        getBluetoothGatt().writeCharacteristic(characteristic);
    }

    /**
     * Called from setUserInfo after the info has been stored.
     */
    public abstract void setDeviceUserInfo(DeviceUserInfo deviceUserInfo);

    public abstract void onDataReceive(DeviceInfo currentDevice, BleSyncDataCallback mCallback);

    public BluetoothGatt getBluetoothGatt() {
        return mGatt;
    }
    /**
     * onConnectionStateChange calls this on every event, so the field follows the gatt that the
     * platform reports.
     */
    public void setBluetoothGatt(BluetoothGatt gatt)
    {
        mGatt=gatt;
    }
    public DeviceInfo getCurrentDevice()
    {
        return currentDevice;
    }
    public void setCurrentDevice(DeviceInfo info)
    {
        currentDevice=info;
    }


    /**
     * Called by the state callback after a successful connect, and directly by both connect
     * methods.
     */
    public abstract void onConnected(BluetoothGatt gatt,int status, int newState);
    /**
     * Called from disconnectDevice, refreshDevice and every disconnect event except the one that
     * starts the retry.
     */
    public abstract void onDisConnected();
    public abstract void onError();

    /**
     * The result arrives in onServicesDiscovered(gatt, status), which forwards it to the abstract
     * hook.
     */
    public void discoverService()
    {
        if(mGatt!=null) {
            mGatt.discoverServices();
        }
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnectionStateChange===========" + "status=" + status + "  newState=" + newState);
        setBluetoothGatt(gatt);
        if(status!=0) {
            GLog.d("gatt error===========");

            // status 133 on disconnect: retry the connection once
            if(status == 133 && newState == 0 && reConnect==false) {
                GLog.d("reConnect===========");

                reConnectCnt++;
                reConnect=true;
                // The failed gatt is closed and dropped so that connect() opens a new one instead
                // of reusing it.
                mGatt.close();
                mGatt=null;
                connect();
            }else{
                Log.d(TAG, "test debug1 disconnectDevice");
                connectionStateChange(ConnectState.DISCONNECTED);
                if(mGatt !=null) {
                    mGatt.close();
                    mGatt = null;
                }
                isConnected=false;
                onDisConnected();
            }
        }else{
            // Every status-0 event resets the count, including states other than connected and
            // disconnected.
            reConnectCnt=0;
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                isConnected=true;
                connectionStateChange(ConnectState.CONNECTED_SUCCESS);
                onConnected(gatt,status,newState);
            }
            else if(newState ==BluetoothProfile.STATE_DISCONNECTED) {
                Log.d(TAG, "test debug2 disconnectDevice");
                connectionStateChange(ConnectState.DISCONNECTED);
                if(mGatt !=null) {
                    mGatt.close();
                    mGatt = null;
                }
                reConnectCnt=0;
                reConnect=false;
                isConnected=false;
                onDisConnected();
            }
            // Logs the BluetoothManager query from isConnected(), not the field set above.
            GLog.d("connected =="+isConnected());
        }
    }

    /**
     * Protected so that subclasses can report their own states; nothing is reported when no
     * callback is set.
     */
    protected void connectionStateChange(ConnectState connectState){
        BleSyncDataCallback callback = getCallback();
        if(callback != null)
            callback.onConnectStateChange(connectState);
    }

    /**
     * Only logs; subclasses may override this and unregisterService.
     */
    public void registerService()
    {
        GLog.d( "registerService===========");
    }
    public void unregisterService()
    {
        GLog.d("unregisterService===========");
    }

    public abstract void onServicesDiscovered();

    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        GLog.d("onServicesDiscovered===========");
        onServicesDiscovered();
    }

    /**
     * This and the other overrides below only log; subclasses override the ones they need, such as
     * onCharacteristicChanged for values enabled through setNotify.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("onCharacteristicRead===========");
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        GLog.d("onCharacteristicWrite===========");
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        GLog.d("onCharacteristicChanged===========");
    }

    @Override
    public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        GLog.d("onDescriptorRead===========");
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        GLog.d("onDescriptorWrite===========");
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        GLog.d("onReliableWriteCompleted===========");
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
        GLog.d("onReadRemoteRssi===========");
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        GLog.d("onMtuChanged===========");
    }
}

/*
 * Manages one BLE device's GATT link on Android. It checks that the adapter is enabled and opens a
 * GATT connection on the main looper. It receives connection-state callbacks itself and forwards
 * connected, disconnected, services-discovered and pairing results to the abstract hooks and an
 * optional BlePairCallback. The single mGatt field is shared by every operation: connect,
 * setGatt/setBluetoothGatt and each connection-state callback set it, and it is cleared to null
 * after close. The descriptor and characteristic helpers only find anything once discoverService
 * has completed on a live gatt. A status 133 disconnect triggers one delayed retry, guarded by
 * reConnect.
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
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.utils.GLog;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

/**
 * Extends BluetoothGattCallback so that the no-argument connect() can pass this instance as the
 * GATT callback. onConnectionStateChange and onServicesDiscovered are final, so subclasses react
 * through the abstract hooks instead.
 */
public abstract class BleDeviceConnect extends BluetoothGattCallback {

	private static final String TAG = "BleDeviceConnect";

	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothGatt mGatt;

	private Context mContext;
	private DeviceInfo currentDevice;

    /**
     * Incremented on each status-133 retry and reset to 0 on a clean disconnect, disconnectDevice
     * without a gatt, or refreshDevice.
     */
    private int reConnectCnt = 0;
    /**
     * True while a status-133 retry is pending. It makes connect() wait 2000 ms and sends a second
     * 133 to the error branch.
     */
    private boolean reConnect = false;
	/**
	 * Set true on STATE_CONNECTED and false on disconnect. isConnected() does not read it; it
	 * queries the system instead.
	 */
	private boolean isConnected = false;
	/**
	 * Chooses how isConnected() checks the link: by the current gatt's device state, or by
	 * scanning connected devices for the MAC address.
	 */
	private boolean isContinueConnected = false;
    private boolean isReConnected;
    private boolean isSetting = false;

    /**
     * Holds the last result of isReady().
     */
    private boolean ready = false;
    private DeviceUserInfo deviceUserInfo;
    private BlePairCallback mPairCallback;

    public abstract void setExecCommand(final DeviceCommand command, final String[] args);

    public abstract void onServicesDiscovered();
    public abstract void onConnected(BluetoothGatt gatt, int state, int newState);
    public abstract void onDisConnected();
    public abstract void onError();

    public abstract void setDeviceUserInfo(DeviceUserInfo userInfo);

	/**
	 * Subclasses must go through a public constructor, so a device and context are always
	 * supplied.
	 */
	private BleDeviceConnect(){

	}

    /**
     * Delegates first, so isReady() has already filled bluetoothAdapter before the callback is
     * stored.
     */
    public BleDeviceConnect(final DeviceInfo currentDevice, final BlePairCallback callback, final Context context){
        this(currentDevice, context);
        mPairCallback = callback;
    }
    
	public BleDeviceConnect(final DeviceInfo currentDevice, final Context context){
        this.currentDevice = currentDevice;
        this.mContext = context;
        this.isReConnected = false;
    	
        // Run here because connect() calls bluetoothAdapter.getRemoteDevice. With a null context
        // or no manager, the adapter is left unset.
        isReady();
    }

    /**
     * Fetches the manager and adapter again on every call. Returns true only when an adapter
     * exists and is enabled. A null context returns false before the adapter field is touched, so
     * a previous adapter stays in place.
     */
    public boolean isReady() {

        ready = false;

        if ( mContext == null)  return false;

        // Cleared first so that a missing manager leaves the adapter null rather than stale.
        bluetoothAdapter = null;
        bluetoothManager = (BluetoothManager)mContext.getSystemService(mContext.BLUETOOTH_SERVICE); 
        if(bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        if( bluetoothAdapter != null ) {
            if ( bluetoothAdapter.isEnabled() == true ) {
                ready = true;
            }
        }
        return ready;
    }

    public void setGatt(final BluetoothGatt gatt){
    	mGatt = gatt;
    }

    public BlePairCallback getCallback(){
    	return mPairCallback;
    }

	public void setPairCallback(final BlePairCallback callback) {
		this.mPairCallback = callback;
	}
	
    public void setContinueConnected(final boolean isContinueConnected) {
        this.isContinueConnected = isContinueConnected;
    }

    public boolean isContinueConnected() {
        return isContinueConnected;
    }
    
    public boolean isSetting() {
        return isSetting;
    }
    
    public void setSetting(final boolean isSetting) {
        this.isSetting = isSetting;
    }
    
    public DeviceUserInfo getDeviceUserInfo() {
        return deviceUserInfo;
    }
    
    /**
     * Stores the info and forwards it to the subclass hook, so getDeviceUserInfo and the subclass
     * hold the same object.
     */
    public void setUserInfo(final DeviceUserInfo deviceUserInfo) {
        this.deviceUserInfo = deviceUserInfo;
        setDeviceUserInfo(deviceUserInfo);
    }
    
    /**
     * With isContinueConnected true, it asks the manager for the GATT state of mGatt's device; no
     * gatt means false. Otherwise it matches the stored MAC against the connected-device list.
     * Example: isContinueConnected false and MAC "AA:BB" present in the list gives true, even when
     * mGatt is null.
     */
    public boolean isConnected() {
        if( isContinueConnected == true) {
            if( this.mGatt != null ) {
                BluetoothManager bluetoothManager = (BluetoothManager)mContext.getSystemService(mContext.BLUETOOTH_SERVICE);
                final BluetoothDevice tempDevice = mGatt.getDevice();
                if ( tempDevice == null )   return false;
                final int tempState = bluetoothManager.getConnectionState(tempDevice,BluetoothProfile.GATT);
                if( tempState == BluetoothProfile.STATE_CONNECTED )
                    return true;
            }
        }
        else{
            if( currentDevice != null && currentDevice.getMacaddress() != null) {
                return isConnectStatus(currentDevice.getMacaddress());
            }
        }
        return false;
    }

    /**
     * Walks every device with a GATT connection and returns true on the first address where
     * compareTo gives 0, which is an exact, case-sensitive match. It also overwrites the
     * bluetoothManager field as a side effect. isConnected passes a non-null address only.
     */
    public boolean isConnectStatus(final String address) {
        List<BluetoothDevice> connDevice;
        bluetoothManager = (BluetoothManager) mContext.getSystemService(mContext.BLUETOOTH_SERVICE);
        if( bluetoothManager != null){
            if ( bluetoothManager != null){
                connDevice = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                if( connDevice != null) {
                    GLog.d("connected connDevice length="+connDevice.size());
                    for(final BluetoothDevice tempDevice : connDevice) {
                        GLog.d("connected device==" + tempDevice.getName()+" address["+tempDevice.getAddress()+"]");
                        if ( tempDevice.getAddress().compareTo(address) == 0 )
                            return true;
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

    //======================================================================
    public void disconnectDevice() {
        // With a gatt, disconnect() only sends a request; the close and flag reset happen later in
        // the STATE_DISCONNECTED callback, which also calls onDisConnected again. Without a gatt,
        // the flags are reset here at once. In both cases the hook runs immediately.
        GLog.d("disconnectDevice");
        if( mGatt != null ) {
            mGatt.disconnect();
        } else {
            isConnected = false;
            reConnectCnt = 0;
            reConnect = false;
        }

        onDisConnected();
    }
    
    /**
     * Acts only when a gatt exists. It clears the retry state and notifies the subclass, but does
     * not disconnect or close the gatt and does not call refreshDeviceCache.
     */
    public void refreshDevice() {
        GLog.d("refreshDevice");
        if( mGatt != null ) {
            reConnectCnt = 0;
            reConnect = false;

            onDisConnected();
        }
    }

     /**
      * Adopts a gatt that is already open and fakes a successful connected event, so the subclass
      * runs the same setup as after a real connection.
      */
     public void connect(final BluetoothGatt gatt){
        setBluetoothGatt(gatt);
        onConnected(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
    }

    /**
     * Same flow as connect(), but GATT events go to the given callback rather than this instance.
     * The 133 retry in onConnectionStateChange therefore applies only when that callback is this
     * object.
     */
    public void connect(final BluetoothGattCallback callback) {
        if( currentDevice == null ) {
            GLog.d( "currentDevice is not setting");
            return;
        }
        if( isConnected() == false ) {
            // Needs bluetoothAdapter from isReady(). getRemoteDevice throws
            // IllegalArgumentException on a malformed MAC string.
            final BluetoothDevice tempDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());
            if(tempDevice == null) {
                GLog.d( "getRemoteDevice is null");
                onPairFail("Connect fail");
                return;
            }

            if( reConnect == true ) {
                // On a retry, the new attempt starts 2000 ms after onConnectionStateChange closed
                // the failed gatt; a first attempt is only posted.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // mGatt is assigned later on the main thread, so right after connect
                        // returns it still holds its old value, which is null after a close.
                        mGatt = tempDevice.connectGatt(mContext, false, callback);
                    }
                }, 2000 );
            }
            else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = tempDevice.connectGatt(mContext, false, callback);
                    }
                });
            }
        } else {
            GLog.d( "currentDevice is already connected");
            if( mGatt != null )
                onConnected(mGatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        }
    }

    /**
     * Uses this instance as the callback, so state changes come back to onConnectionStateChange
     * here, which drives the 133 retry and the hooks.
     */
    public void connect() {
    	if( currentDevice == null ) {
    		GLog.d( "currentDevice is not setting");
    		return;
    	}
    	if( isConnected() == false ) {
            final BluetoothDevice tempDevice = bluetoothAdapter.getRemoteDevice(currentDevice.getMacaddress());
            if(tempDevice == null) {
                GLog.d( "getRemoteDevice is null");
                onPairFail("Connect fail");
                return;
            }
            if( reConnect == true ) {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = tempDevice.connectGatt(mContext, false, BleDeviceConnect.this);
                    }
                }, 2000 );
            }
            else{
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mGatt = tempDevice.connectGatt(mContext, false, BleDeviceConnect.this);
                    }
                });
            }
    	} else {
    		GLog.d( "currentDevice is already connected");
    		// Passes mGatt unchecked, so the subclass can receive null when the address scan
    		// reported a link that this object never opened.
    		onConnected(mGatt,BluetoothGatt.GATT_SUCCESS,BluetoothProfile.STATE_CONNECTED);
    	}
    }

    public boolean isReConnected() {
    	return  isReConnected;
    }

    /**
     * Calls the hidden refresh() method by reflection and returns its boolean. Returns false when
     * there is no gatt or the call throws; an exception is also reported as a pairing failure.
     */
    private boolean refreshDeviceCache(){
        if( this.getBluetoothGatt() == null )   return false;
        try {
            BluetoothGatt localBluetoothGatt = getBluetoothGatt();
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                boolean bool = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
                return bool;
            }
        } catch (Exception localException) {
            android.util.Log.e( TAG, "An exception occured while refreshing device");
            onPairFail( localException.getMessage());
        }
        return false;
    }

    //BluetoothDevice에 Makes a bond with Bluetooth device
    public void bondDevice(){
    	// Bonds with the current gatt's device through a reflective createBond call and returns
    	// quietly when there is no gatt. A reflection or invocation error is passed to onPairFail.
    	final BluetoothGatt  gatt = getBluetoothGatt();
    	final BluetoothDevice device = gatt != null ? gatt.getDevice() : null;
        android.util.Log.d( TAG, "getBluetoothGatt="+getBluetoothGatt());
    	if(device == null) {
            android.util.Log.d( TAG, "device ");
    		return;
    	}
        
        try {
            // 파라미터는 없슴
            Method m = device.getClass().getMethod ("createBond", null);
            m.invoke(device, null);
        } catch (Exception e) {
            onPairFail(e.getMessage());
        }    	
    }
    
    //BluetoothDevice에 removes bond to Bluetooth device
    public void unbondDevice() {
    	// Unlike bondDevice, this dereferences the gatt directly, so it needs a non-null gatt.
    	final BluetoothGatt  gatt = getBluetoothGatt();
    	final BluetoothDevice device = gatt.getDevice();
    	if(device == null) {
    		return;
    	}
        
        try {
            // 파라미터는 없슴
            Method m = device.getClass().getMethod("removeBond", null);
            m.invoke(device, null);
        } catch (Exception e) {
            onPairFail(e.getMessage());
        }    	
    }
    
  //Characteristic에 writeDescriptor
    public boolean writeDescriptor(UUID serviceUUID, UUID charUUID,UUID descriptorUUID, byte[] value, boolean enable) {
    	// Needs a non-null gatt with discovered services and an existing descriptor. It turns on
    	// local notification routing, then writes the caller's bytes, or 0x00 0x00 when disabling.
    	// The return value reflects only setCharacteristicNotification, not whether the descriptor
    	// write was queued.
    	final BluetoothGatt gatt = getBluetoothGatt();
    	final BluetoothGattService  service = gatt.getService(serviceUUID);
        boolean isSuccess = false;
    	if(service != null){
            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null){

            	// This only changes local delivery; the peer starts sending only after the
            	// descriptor write below reaches it.
            	isSuccess = gatt.setCharacteristicNotification(characteristic,enable);
            	final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
            	if(enable){
            		descriptor.setValue(value);
            	}else{
            		// Two zero bytes are the client characteristic configuration value that turns
            		// off both notifications and indications.
            		descriptor.setValue(new byte[] {  (byte) 0x00, (byte) 0x00 });
            	}
            	gatt.writeDescriptor(descriptor);
            }  else {
            	android.util.Log.d( TAG, "Characteristic NULL");
            }
        }  else {
        	android.util.Log.d( TAG, "Service NULL");
    	}
        
       return isSuccess;
    }

  //Characteristic에 setNotification for a characteristic when it changes on the server
    public boolean setNotification(UUID serviceUUID, UUID charUUID,UUID descriptorUUID, boolean enable) {
    	// Same flow as writeDescriptor, with the standard ENABLE_NOTIFICATION_VALUE written when
    	// enabling.
    	final BluetoothGatt gatt = getBluetoothGatt();
    	final BluetoothGattService  service = gatt.getService(serviceUUID);
        boolean isSuccess = false;
    	if(service != null){
            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null){

            	isSuccess = gatt.setCharacteristicNotification(characteristic,enable);
            	final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
            	if(enable){
            		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            	}else{
            		descriptor.setValue(new byte[] {  (byte) 0x00, (byte) 0x00 });
            	}
            	gatt.writeDescriptor(descriptor);
            }  else {
            	android.util.Log.d( TAG, "Characteristic NULL");
            }
        }  else {
        	android.util.Log.d( TAG, "Service NULL");
    	}
        
       return isSuccess;
    }

    //Characteristic에 setNotify for a characteristic when it changes on the server
    public boolean setNotify(UUID serviceUUID, UUID charUUID,UUID descriptorUUID, boolean enable) {
    	// Same flow as setNotification, with the same descriptor values.
    	final BluetoothGatt gatt = getBluetoothGatt();
    	final BluetoothGattService  service = gatt.getService(serviceUUID);
        boolean isSuccess = false;
    	if(service != null){
            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null){

            	isSuccess = gatt.setCharacteristicNotification(characteristic,enable);
            	final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
            	if(enable){
            		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            	}else{
            		descriptor.setValue(new byte[] {  (byte) 0x00, (byte) 0x00 });
            	}
            	gatt.writeDescriptor(descriptor);
            }  else {
            	android.util.Log.d( TAG, "Characteristic NULL");
            }
        }  else {
        	android.util.Log.d( TAG, "Service NULL");
    	}
        
       return isSuccess;
    }

    /**
     * Like setNotification, but writes ENABLE_INDICATION_VALUE; indications are confirmed by the
     * receiving side, while notifications are not.
     */
    public boolean setIndicate(UUID serviceUUID, UUID charUUID,UUID descriptorUUID, boolean enable) {
    	final BluetoothGatt gatt = getBluetoothGatt();
    	final BluetoothGattService  service = gatt.getService(serviceUUID);
        boolean isSuccess = false;
    	if(service != null){
            final BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            if(characteristic != null){

            	isSuccess = gatt.setCharacteristicNotification(characteristic,enable);
            	final BluetoothGattDescriptor descriptor = characteristic.getDescriptor(descriptorUUID);
            	if(enable){
            		descriptor.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
            	}else{
            		descriptor.setValue(new byte[] {  (byte) 0x00, (byte) 0x00 });
            	}
            	gatt.writeDescriptor(descriptor);
            }  else {
            	android.util.Log.d( TAG, "Characteristic NULL");
            }
        }  else {
        	android.util.Log.d( TAG, "Service NULL");
    	}
        
       return isSuccess;
    }
    
    // Request a read on a given {@code BluetoothGattCharacteristic}
    public void readCharacteristic(final UUID serviceUUID, final UUID charUUID){
    	// Does nothing when the gatt, service or characteristic is missing. The value arrives in
    	// onCharacteristicRead, which here only logs, so a subclass must override it to use the
    	// data.
    	final BluetoothGatt gatt = getBluetoothGatt();
    	if(gatt != null){
    		final BluetoothGattService service = gatt.getService(serviceUUID);
            if(service != null){
            	final BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            	if(characteristic != null){
            		gatt.readCharacteristic(characteristic);
            	}
            }
    	}
    }
    
    // Write to a given {@code BluetoothGattCharacteristic},
   public void writeCharacteristic(final UUID serviceUUID, final UUID charUUID, final byte[] value){
	   	// Sets the value on the cached characteristic, then queues the write; the outcome arrives
	   	// in onCharacteristicWrite. A missing gatt, service or characteristic skips the write
	   	// quietly.
	   	final BluetoothGatt gatt = getBluetoothGatt();
    	if(gatt != null){
    		final BluetoothGattService service = gatt.getService(serviceUUID);
            if(service != null){
            	BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
            	if(characteristic != null){
                    characteristic.setValue(value);
            		gatt.writeCharacteristic(characteristic);
            	}
            }
    	}
   }

    // Write to a given {@code BluetoothGattCharacteristic},

    public void writeCharacteristic(final BluetoothGattCharacteristic characteristic){	   	
	 	// Writes a characteristic the caller has already filled; needs a non-null gatt.
	 	getBluetoothGatt().writeCharacteristic(characteristic);
	}

    public Context getContext(){
    	return mContext;
    }

    /**
     * A no-op when no pair callback was supplied; onPairSuccess below behaves the same way.
     */
    public void onPairFail(final String message) {
        if( mPairCallback != null ) {
        	mPairCallback.onPairFail(message);
        }
    }
    public void onPairSuccess(final DeviceInfo device) {
        if( mPairCallback != null ) {
        	mPairCallback.onPairSuccess(device);
        }
    }
    public BluetoothGatt getBluetoothGatt() {
		return mGatt;
	}

	public void setBluetoothGatt(BluetoothGatt mGatt) {
		this.mGatt = mGatt;
	}

    public DeviceInfo getCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(DeviceInfo currentDevice) {
        this.currentDevice = currentDevice;
    }
    // Discovers services offered by a remote device as well as their characteristics and descriptors.
    public void discoverService(){
    	// Discovery results arrive in onServicesDiscovered, which calls the subclass hook. Until
    	// then, the getService lookups in the helpers return null.
    	if(mGatt != null){
    		mGatt.discoverServices();
    	}else{
	        android.util.Log.d("BleDeviceConnect", "discoverService mGatt is null");
    	}
    	
    }
    
    /**
     * Reuses the existing gatt through its connect() when one exists; otherwise it runs the full
     * connect path, including the retry delay if reConnect is set.
     */
    public void reConnect() {
    	this.isReConnected = false;
    	if(mGatt != null){
    		mGatt.connect();
    	}else{
    		connect();
    	}
    }
    
    
    //=====================================================================================
    //Callback Methods

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        GLog.d("onConnectionStateChange===========" + newState);
    	// Adopts the gatt from every event so that mGatt always refers to the object that raised
    	// it.
    	setBluetoothGatt(gatt);
        if (status != BluetoothGatt.GATT_SUCCESS) {
            // status 133 on disconnect: retry the connection once
            if (status == 133 && newState == 0 && reConnect == false) {
                GLog.d("reConnect===========");
                reConnectCnt = reConnectCnt + 1;
                reConnect = true;
                // Closed before being nulled so the stack releases this client; the retry opens a
                // fresh gatt.
                mGatt.close();
                mGatt = null;
                connect();
            } else {
                GLog.d("gatt error===========");
                onPairFail("gatt error");
                if( mGatt != null ) {
                    mGatt.close();
                    mGatt = null;
                }
            }
        } else {
            // Any success status with another state, such as connecting, is ignored.
            if (newState == BluetoothGatt.STATE_CONNECTED) {
                isConnected = true;
                GLog.d("STATE_CONNECTED===========");
                onConnected(gatt, status, newState);
            } else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
                GLog.d("STATE_DISCONNECTED===========");
                // Closing here means the next connect opens a new gatt. Clearing reConnect lets a
                // later 133 retry once again.
                if( mGatt != null ) {
                    mGatt.close();
                    mGatt = null;
                }
                reConnectCnt = 0;
                reConnect = false;
                isConnected = false;
                onDisConnected();
            }
        }
    }
    // New services discovered
    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        // The status is not checked, so the hook also runs when discovery failed.
        GLog.d("onServicesDiscovered===========");
        onServicesDiscovered();
    }

    /**
     * The remaining callbacks only log. Subclasses override them to handle read results, write
     * completions, and other events.
     */
    @Override
    public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
        GLog.d("onCharacteristicRead===========");
    }

    @Override
	public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status){
        GLog.d("onCharacteristicWrite===========");
    }

    /**
     * Notifications and indications enabled through setNotification, setNotify or setIndicate are
     * delivered here.
     */
    @Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic){
        GLog.d("onCharacteristicChanged===========");
    }

    @Override
	public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status){
        GLog.d("onDescriptorRead===========");
    }

    @Override
	public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor,int status){
        // Reports completion of the descriptor writes queued by writeDescriptor and the
        // notify/indicate helpers.
        GLog.d("onDescriptorWrite===========");
    }

    @Override
    public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        GLog.d("onReliableWriteCompleted===========");
    }

    @Override
    public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status){
        GLog.d("onReadRemoteRssi===========");
    }

    @Override
    public void onMtuChanged(BluetoothGatt gatt, int mtu, int status){
        GLog.d("onMtuChanged===========");
    }

}

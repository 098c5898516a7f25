/*
 * Connects one BLE device through Android GATT in one of two roles: pairing or command work
 * through a BleDeviceConnect, or data sync through a BleDeviceSyncData. setDevice or addDevice
 * must run first, since the connect, sync and command methods all dereference connect and
 * syncData. Each of connectDevice, sync and execCommand may first tear down a live link and then
 * post a delayed task on bleHandler that opens or reuses the GATT link. One shared mGattCallback
 * receives every GATT event and sends it to syncData when currentMode is SYNC_MODE, and to connect
 * otherwise. The thread side (connectExecute and run) polls two queues every 500 ms and turns
 * queued entries into connectDevice or sync calls.
 */
package com.cyridex.redwood.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.utils.GLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The thread body only drains the queues; the GATT work itself runs in tasks posted to bleHandler
 * and in the binder callbacks of mGattCallback.
 */
public class BleDeviceConnectWorker extends Thread {

	/**
	 * Only read and written through getDeviceNm and setDeviceNm; nothing else here uses it.
	 */
	private String deviceNm;
	/**
	 * Holds the last result of isReady, which recomputes it from scratch on every call.
	 */
	private boolean ready = false;
    /**
     * Set to true when a connect, sync or command task is scheduled, and set to false by every
     * branch of onConnectionStateChange.
     */
    private boolean isConnected = false;
    /**
     * Loop flag for run: true from the constructor until connectExecute clears it, and set again
     * by stopThread.
     */
    private boolean stop = false;
    /**
     * When false, connectDevice and execCommand always drop a live link before reconnecting; when
     * true, they drop it only in SYNC_MODE.
     */
    private boolean continueConnected = false;

	private final Context mContext;
	private BluetoothManager bluetoothManager;
	private BluetoothAdapter bluetoothAdapter;
	private BluetoothDevice bluetoothDevice;
	/**
	 * Public and shared: it is handed to connect or syncData and is reassigned by each task, by
	 * getBluetoothGatt and by a clean disconnect.
	 */
	public BluetoothGatt mBluetoothGatt;
	private BleDeviceConnect connect;
	private BleDeviceSyncData syncData;

	/**
	 * Filled by connectExecute and drained by run; a ConcurrentLinkedQueue lets the caller's
	 * thread and the worker thread use it without locking.
	 */
	private final Queue<BleDeviceConnect> connectQueue;
	private final Queue<BleDeviceSyncData> syncQueue;
	/**
	 * addDevice only ever appends this worker itself, so after setDevice the list holds one entry,
	 * and each further addDevice without reset adds this worker again.
	 */
	private final List<BleDeviceConnectWorker> jBluetoothDeviceList;

	public static final int UNKNOWN_MODE = -1;
	public static final int PAIR_MODE = 0;
	public static final int SYNC_MODE = 1;
	public static final int SETTING_MODE = 2;
	public static final int COMMAND_MODE = 3;

	/**
	 * Chooses where mGattCallback sends GATT events: SYNC_MODE sends them to syncData, and any
	 * other value, including UNKNOWN_MODE at start, sends them to connect.
	 */
	public int currentMode = UNKNOWN_MODE;
    private String macaddress; 	// 연결 대상 기기 주소
    /**
     * Set only from outside through isAvailableDevice(boolean); this class only returns it and
     * never reads it itself.
     */
    private boolean isAvailableDevice = false;

    /**
     * The thread is not started here; stop stays true until connectExecute, and continueConnected
     * defaults to true until addDevice overrides it.
     */
    public BleDeviceConnectWorker(Context mContext) {
	    this.mContext = mContext;
        connectQueue = new ConcurrentLinkedQueue<>();
        syncQueue = new ConcurrentLinkedQueue<>();
        stop = true;
        jBluetoothDeviceList = new ArrayList<>();
        macaddress = null;
	    continueConnected = true;
    }
    
    /**
     * 현재 실행중인 모드 확인
     */
    public boolean isSyncData() {

        // isConnectStatus uses the bluetoothManager that isReady fills in, so this returns false
        // until isReady has run at least once.
        if(isConnectStatus(macaddress) && currentMode == SYNC_MODE) {
            return true;
        }
        return false;
    }


    public boolean isContinueConntected() {
	    return continueConnected;
    }

    public boolean isAvailableDevice() {
        return isAvailableDevice;
    }

    /**
     * Setter for the flag, despite the is-prefix; it returns nothing.
     */
    public void isAvailableDevice(boolean isAvailableDevice) {
        this.isAvailableDevice = isAvailableDevice;
    }

    // 페어링 성공한 기기와 연결 시도하려는 기기와 연결쌍이 같은지 체크함
    public boolean isAvailableDevice(DeviceInfo deviceInfo) {
        // A null DeviceInfo never matches.
        if(deviceInfo == null) {
            return false;
        }
        if(jBluetoothDeviceList != null && jBluetoothDeviceList.size() > 0) {
            for (BleDeviceConnectWorker tempWorker : jBluetoothDeviceList) {
                // Colons are stripped from both sides, so "AA:BB:CC:DD:EE:FF" matches
                // "AABBCCDDEEFF"; the comparison stays case-sensitive.
                if (tempWorker.macaddress.replaceAll(":", "").equals(deviceInfo.getMacaddress().replaceAll(":", ""))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * connect 장치 설정
     */
    public void setDevice(BleDeviceConnect connect, BleDeviceSyncData syncData, boolean continueConnected) {
        // reset empties the list and both queues first, so after this call the worker tracks
        // exactly this one device.
        reset();
        addDevice(connect, syncData, continueConnected);
    }

    /**
     * BLE Device Add
     */
    public void addDevice(BleDeviceConnect connect, BleDeviceSyncData syncData, boolean continueConnected) {
        Log.d("BleDeviceConnectWorker", "addDevice=" + connect.getCurrentDevice().getDeviceNm());
        this.connect = connect;
        this.syncData = syncData;
        // The target address always comes from connect's current device, even though syncData
        // carries its own device that sync uses later.
        this.macaddress = connect.getCurrentDevice().getMacaddress();
        this.continueConnected = continueConnected;

        // Both helpers get the same continueConnected value, so the pairing and sync paths agree
        // on whether to keep the link.
        this.connect.setContinueConnected( continueConnected );
        this.syncData.setContinueConnected( continueConnected );

        // Installs a no-op pair callback only when none is set, so a caller's callback is kept and
        // events are otherwise silently dropped.
        if(this.connect.getCallback() == null) {
            this.connect.setPairCallback(new BlePairCallback() {
                @Override
                public void onPairSuccess(DeviceInfo deviceInfo) { }

                @Override
                public void onPairFail(String errorStr) { }

                @Override
                public void onMediaControl(MediaControlType controlType) { }

            });
        }

        // Same rule for the sync side: an existing sync callback is left in place.
        if(this.syncData.getCallback() == null) {
            this.syncData.setSyncDataCallback(new BleSyncDataCallback() {
                @Override
                public void onRcvDataList(PacketType packetType, List<BaseItem> list) { }

                @Override
                public void onRcvData(PacketType packetType, BaseItem item) { }

                @Override
                public void onFail(String errorStr) { }

                @Override
                public void onConnectStateChange(ConnectState connectState) { }

            });
        }

        // Appends this worker, not the connect object; connectExecute later reads connect back
        // from each entry.
        jBluetoothDeviceList.add(this);
    }
    
    
    /**
     * 설정된 디바이스 수만큰 loop 드는 Counter
     */
    public int connectExecute() {
        Log.d("BleDeviceConnectWorker", "connectExecute=" + connect.getCurrentDevice().getDeviceNm());
        // Thread.start may run only once per Thread object, so connectExecute can be used once per
        // worker instance.
        int loopCount = 0;
    	stop = false;	
        start();

        BleDeviceConnectWorker jBluetoothDevice;
        BleDeviceConnect tempConnect = null;
        Iterator<BleDeviceConnectWorker> it = jBluetoothDeviceList.iterator();

		// Each list entry adds its connect to the queue; for example, two addDevice calls without
		// reset list this worker twice, so the same connect is queued twice and 2 is returned.
		while(it.hasNext()) {
			jBluetoothDevice = (BleDeviceConnectWorker) it.next();
			Log.d("BleDeviceConnectWorker", "jBluetoothDevice=");
			tempConnect = jBluetoothDevice.getConnect();
			connectQueue.add(tempConnect);	
			loopCount++;
		}
		
		// The count equals the number of list entries, one queued connect per entry.
		return loopCount;
    }

    /**
     * Queue를 Looping 하다가 실행 명령이 들어오면 QUEUE에서 객체를 얻어와서 연결을 시킨다.
     */
    @Override
	public void run() {
    	BleDeviceConnect tempConnect;
        BleDeviceSyncData tempSyncData;

		// Each pass handles at most one connect and one sync entry, then waits; with three queued
		// connects, the last one is handled on the third pass, about a second later.
		while(!stop) {
			if (connectQueue.peek() != null) {
				tempConnect = connectQueue.poll();
                Log.d("BleDeviceConnectWorker", "connectQueue...");
				// 해당 연결 시도
				// 연결 끊고 연결해줌				
                connectDevice(tempConnect);
			}
            // The polled sync entry is only removed from the queue; sync() always works on this
            // worker's own syncData field.
            if (syncQueue.peek() != null) {
                tempSyncData = syncQueue.poll();
                Log.d("BleDeviceConnectWorker", "connectQueue...");
                // 해당 연결 시도
                // 연결 끊고 연결해줌
                sync();
            }

			// Waits up to 500 ms on this worker's monitor; an interrupt only ends the wait early,
			// and the loop goes on until stop is true.
			synchronized (this) {
				try {
					this.wait(500);
				} catch (InterruptedException e) {
				}
			}
		}
		Log.d("BleDeviceConnectWorker", "stop...");
    }
    
    /**
     * sync 모드 및 연결 센싱 thread 종료 
     */
    public void stopThread() {
        // run checks the flag only between waits, so the loop may take up to 500 ms to end; no
        // connection is closed here.
        this.stop = true;
    }
    
    /**
     * Device의 ection 연결을 끊는다
     */
    public void disconnectDevice() {
        if (connect != null) {
            connect.disconnectDevice();
        }
        if (syncData != null) {
            syncData.disconnectDevice();
        }
    }

    /**
     * 미리 지정한 페어링 정보를 초기화 함.
     */
    public void reset() {
        // removeAll with the collection itself empties it; the thread, currentMode and any open
        // GATT link are left as they are.
        jBluetoothDeviceList.removeAll(jBluetoothDeviceList);
        connectQueue.removeAll(connectQueue);
        syncQueue.removeAll(syncQueue);
        macaddress = null;
        isConnected = false;
    }
    
    /**
     * Bluetooth 장치롤 준비되었는지 확인
     */
    public boolean isReady() {

        // Each call starts from false, so a cached true never survives a failed check.
        ready = false;
        
        if (mContext == null) {
        	Log.d("BleDeviceConnectWorker", "JBleManager is not initialized");
            return ready;
        }
        
        // Clearing the adapter first means a missing BluetoothManager leaves bluetoothAdapter
        // null, and the method then returns false below.
        bluetoothAdapter = null;
        bluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
        if(bluetoothManager == null) { 
            Toast.makeText(mContext, "Bluetooth not available (bluetoothManager)", Toast.LENGTH_LONG).show();
        } else { 
            bluetoothAdapter = bluetoothManager.getAdapter();
        }

        // Returns true only when an adapter exists and Bluetooth is switched on; every connect,
        // sync and command method checks this and does nothing when it is false.
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            return ready;
        } 
        ready = true;
        return ready;
     }

    /**
     * 해당 device 의 연결 상태를 확임한다.
     */

    public boolean isConnectStatus(String deviceAddress) {
        // A null address, as left by the constructor or by reset, always counts as not connected.
        if(deviceAddress == null) {
            return false;
        }
        List<BluetoothDevice> connDevice;
        if(bluetoothManager != null)
        {
            if(bluetoothManager != null)
            {
                // Asks the system for devices connected over the GATT profile, so a device counts
                // as connected here even if another app opened the link.
                connDevice = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
                if(connDevice != null) {
                    Log.d("BleDeviceConnectWorker", "connected connDevice length=" + connDevice.size() );
                    Iterator<BluetoothDevice> it = connDevice.iterator();
                    while(it.hasNext()) {
                        BluetoothDevice connectDev = it.next();
                        Log.d("BleDeviceConnectWorker", "connected device==" + connectDev.getName() + " address["+ connectDev.getAddress() +"]");
                        // Both addresses have their colons removed before an exact, case-sensitive
                        // comparison; compareTo returning 0 means the strings are equal.
                        if(connectDev.getAddress().replaceAll(":", "").compareTo(deviceAddress.replaceAll(":", "")) == 0) {
                            return true;
                        }
                    }
                } else {
                    Log.d("BleDeviceConnectWorker", "connected connDevice is null");
                }
            } else {
                Log.d("BleDeviceConnectWorker", "connected bluetoothManager null");
            }
        }
        return false;
    }


    public void connect() {
    	// Does nothing until addDevice or setConnect has supplied a connect object.
    	if (connect != null) {
            connectDevice(connect);
    	}
    }
    
    /**
     * Bluetooth 장치롤 연결함.
     */
    public void connectDevice(BleDeviceConnect connect) {
        
        // The delay stays 0 when no teardown is needed, so the connect task runs as soon as
        // bleHandler's looper takes it.
        int delay = 0;

        if (isReady()) {
        	// A live link is dropped first when sync owns it (SYNC_MODE) or when links are not
        	// meant to persist; the 2000 ms delay then gives the teardown time before
        	// reconnecting.
        	if( (currentMode == BleDeviceConnectWorker.SYNC_MODE || continueConnected != true) && isConnectStatus(macaddress) ) {
    	        disconnectDevice();
    			delay = 2000;

                // Replaces the sync callback with a no-op, so events that syncData raises after
                // this no longer reach the previous sync listener.
                syncData.setSyncDataCallback(new BleSyncDataCallback() {
                    @Override
                    public void onRcvDataList(PacketType packetType, List<BaseItem> list) { }

                    @Override
                    public void onRcvData(PacketType packetType, BaseItem item) { }

                    @Override
                    public void onFail(String errorStr) { }

                    @Override
                    public void onConnectStateChange(ConnectState connectState) { }

                });
        	}

			// Captures whatever callback is current, which may be the caller's, addDevice's no-op
			// or a wrapper from an earlier call; the wrapper below forwards to it.
			final BlePairCallback callback = this.connect.getCallback();

			// Each call wraps the previous callback again, so after two connectDevice calls the
			// inner wrapper also runs and onDisConnected is called twice per result.
			this.connect.setPairCallback(new BlePairCallback() {

				@Override
				public void onPairSuccess(DeviceInfo deviceInfo) {
    				Log.d("BleDeviceConnectWorker", "pairSuccess");
                    if(callback != null) {
                        callback.onPairSuccess(deviceInfo);
                    }
					// After the caller has seen the pairing result, connect is told the link is
					// finished, whether pairing succeeded or failed.
					BleDeviceConnectWorker.this.connect.onDisConnected();
				}

				@Override
				public void onPairFail(String errorStr) {
    				Log.d("BleDeviceConnectWorker", "errorStr=" + errorStr);
                    if(callback != null) {
                        callback.onPairFail(errorStr);
                    }
					BleDeviceConnectWorker.this.connect.onDisConnected();
				}

                @Override
                public void onMediaControl(MediaControlType controlType) {
                    if(callback != null) {
                        callback.onMediaControl(controlType);
                    }
                }
            });

            // Bluetooth 장치의 주소를 참조해서 GATT 연결을 시도할 장치 얻기
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(this.connect.getCurrentDevice().getMacaddress());
            // 참조한 Bluetooth 장치가 없으면 함수 종료
            if (bluetoothDevice == null)
            {
                // The failure is reported through connect's wrapped callback, so the caller's
                // onPairFail runs and then onDisConnected.
                this.connect.onPairFail("fail");
            }
            else
            {
            	isConnected = true;
            	// bleHandler posts to the looper of the thread that built this worker, so the task
            	// runs there and not on this worker thread.
            	bleHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
					 	// Set before the GATT link opens, so connection events reach connect
					 	// rather than syncData.
					 	currentMode = BleDeviceConnectWorker.PAIR_MODE;
					 	// An existing GATT object held by connect is reused; connectGatt, with
					 	// autoConnect false, opens a new one only when connect has none.
					 	mBluetoothGatt = BleDeviceConnectWorker.this.connect.getBluetoothGatt();
					 	if(mBluetoothGatt == null) {
			            	mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false, mGattCallback );
					 	}
        				try {
        					// This is the static Thread.sleep, so it pauses bleHandler's looper
        					// thread for 500 ms, not this worker.
        					sleep(500);
        				}catch(InterruptedException e) {}
						if(mBluetoothGatt != null) {
							BleDeviceConnectWorker.this.connect.setBluetoothGatt( mBluetoothGatt );
							// Passes a null command and an empty array, so connect starts plain
							// pairing with no device command.
							BleDeviceConnectWorker.this.connect.setExecCommand(null, new String[]{});
							BleDeviceConnectWorker.this.connect.connect(mBluetoothGatt);
						}
						else {
		                    BleDeviceConnectWorker.this.connect.onPairFail("fail");
						}
						// The mode is set when the delayed task starts, before the GATT connection
						// is opened, and again here.
						currentMode = BleDeviceConnectWorker.PAIR_MODE;
					}
            	}, delay);
            }
        }
    }

    /**
     * Device 연결하여서 Data Sync 하기
     */
    public void sync() {
        // Unlike connectDevice, sync drops any live link regardless of mode or continueConnected.
        int delay = 0;
        if (isReady()) {
            // 현재 연겨되어있다면 끊고
            if(isConnectStatus(macaddress)) {
                disconnectDevice();
                delay = 2000;

                // Silences connect's pair callback during the reconnect, so pairing events raised
                // by the teardown reach no listener.
                connect.setPairCallback(new BlePairCallback() {
                    @Override
                    public void onPairSuccess(DeviceInfo deviceInfo) {
                    }

                    @Override
                    public void onPairFail(String errorStr) {
                    }

                    @Override
                    public void onMediaControl(MediaControlType controlType) {

                    }
                });
            }
            // Installs a logging-only callback when none is set; it logs each non-null received
            // item as a map and ignores every other event.
            if(this.syncData.getCallback() == null) {
                this.syncData.setSyncDataCallback(new BleSyncDataCallback() {

                    @Override
                    public void onRcvData(PacketType packetType, BaseItem item) {
                        if(item != null) {
                            Log.d("BleDeviceConnectWorker", "onRcvData==" + BleCommonUtil.ConvertObjectToMap(item) );
                        }
                    }

                    @Override
                    public void onConnectStateChange(ConnectState connectState) {

                    }

                    @Override
                    public void onFail(String errorStr) {
                    }
                    @Override
                    public void onRcvDataList(PacketType packetType, List<BaseItem> list) {}
                });
            }

            // 연결 시도
            isConnected = true;
            // The same delay rule applies: 0 ms for a fresh link, 2000 ms after a teardown.
            bleHandler.postDelayed(() -> {
                bluetoothDevice = bluetoothAdapter.getRemoteDevice(syncData.getCurrentDevice().getMacaddress());
                if (bluetoothDevice != null)
                {
                    // Always opens a new GATT link, unlike connectDevice and execCommand, which
                    // reuse connect's existing one.
                    mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false, mGattCallback );
                    syncData.connect( mBluetoothGatt );
                }
                else
                {
                    // Without a remote device, syncData is left with no GATT object before the
                    // failure is reported.
                    syncData.setBluetoothGatt( null);
                    syncData.onFail("connect fail");
                }
                // The mode changes only after the GATT link is requested, so routing to syncData
                // starts at the end of this task.
                currentMode = BleDeviceConnectWorker.SYNC_MODE;
            }, delay);
        }
    }

    /**
     * 장비 명령을 전달한다.
     */
    public void execCommand(final DeviceCommand deviceCommand, final String[] data) {
		// Follows the same teardown, wrap and post steps as connectDevice, but hands connect a
		// command and switches to COMMAND_MODE.
		int delay = 0;
        if (isReady()) {
        	// The same rule as in connectDevice decides whether the live link is dropped before
        	// the command connection.
        	if( (currentMode == BleDeviceConnectWorker.SYNC_MODE || continueConnected != true) && isConnectStatus(macaddress) ) {
    			disconnectDevice();
    			delay = 2000;

                syncData.setSyncDataCallback(new BleSyncDataCallback() {
                    @Override
                    public void onRcvDataList(PacketType packetType, List<BaseItem> list) { }

                    @Override
                    public void onRcvData(PacketType packetType, BaseItem item) { }

                    @Override
                    public void onFail(String errorStr) { }

                    @Override
                    public void onConnectStateChange(ConnectState connectState) { }

                });
        	}

			// The callback captured here is whatever is current, so the fallback branches below
			// run only when connect has no callback at all.
			final BlePairCallback callback = this.connect.getCallback();

			// Unlike connectDevice, this wrapper calls onDisConnected or disconnects only when no
			// callback was set; with a callback it only forwards the result.
			this.connect.setPairCallback(new BlePairCallback() {

				@Override
				public void onPairSuccess(DeviceInfo deviceInfo) {
    				Log.d("BleDeviceConnectWorker", "execCommand pairSuccess");
                    if(callback != null) {
                        callback.onPairSuccess(deviceInfo);
                    }
                    else {
                        // With no caller to notify, a non-persistent link is torn down on both
                        // helpers, while a persistent one is only marked disconnected on connect.
                        if(connect.isContinueConnected() != true) {
                            disconnectDevice();
                        }
                        else {
                            connect.onDisConnected();
                        }
                    }
				}

				@Override
				public void onPairFail(String errorStr) {
    				Log.d("BleDeviceConnectWorker", "errorStr=" + errorStr);
                    if(callback != null) {
                        callback.onPairFail(errorStr);
                    }
                    else {
                        if(connect.isContinueConnected() != true) {
                            disconnectDevice();
                        }
                        else {
                            connect.onDisConnected();
                        }
                    }
				}

                @Override
                public void onMediaControl(MediaControlType controlType) {
                    if(callback != null) {
                        callback.onMediaControl(controlType);
                    }
                }
            });

            // Bluetooth 장치의 주소를 참조해서 GATT 연결을 시도할 장치 얻기
            bluetoothDevice = bluetoothAdapter.getRemoteDevice(this.connect.getCurrentDevice().getMacaddress());
            // 참조한 Bluetooth 장치가 없으면 함수 종료
            if (bluetoothDevice == null)
            {
                // The failure goes through the wrapper just installed, so a callback-less connect
                // also runs the disconnect fallback.
                connect.onPairFail("fail");
            }
            else
            {
            	// Set before the task runs, and cleared again by onConnectionStateChange.
            	isConnected = true;
            	bleHandler.postDelayed(() -> {
                 	currentMode = BleDeviceConnectWorker.COMMAND_MODE;
                 	// An existing GATT object held by connect is reused, so a command can go over
                 	// a link that connectDevice opened.
                 	mBluetoothGatt = connect.getBluetoothGatt();
                 	if(mBluetoothGatt == null) {
		            	mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false, mGattCallback );
                 	}
                 	try {
                         // Thread.sleep again blocks bleHandler's looper thread for 500 ms; any
                         // exception is only logged.
                         sleep(500);
                     }
                 	catch(Exception e) {
                 	    GLog.e("exception : " + e.getMessage());
                     }
                 	if(mBluetoothGatt != null) {
                        connect.setBluetoothGatt( mBluetoothGatt );
                        // The command and its data are stored before connect.connect, which
                        // receives only the GATT object.
                        connect.setExecCommand(deviceCommand, data);
                        connect.connect(mBluetoothGatt);
                    }
                 	else {
                        connect.onPairFail("fail");
                    }
                    // COMMAND_MODE is not SYNC_MODE, so GATT events for this command go to
                    // connect. It is also set when the delayed task starts.
                    currentMode = BleDeviceConnectWorker.COMMAND_MODE;
                }, delay);
            }
        }
    }

    /**
     * Despite its name, each call opens a new GATT connection and overwrites mBluetoothGatt;
     * isReady must have run first, because bluetoothAdapter stays null until then.
     */
    public BluetoothGatt getBluetoothGatt() {
        bluetoothDevice = bluetoothAdapter.getRemoteDevice(connect.getCurrentDevice().getMacaddress());
        if (bluetoothDevice == null)
        {
            mBluetoothGatt = null;
        }
        else {
            // currentMode is not changed here, so events from this link are routed by whatever
            // mode was last set.
            mBluetoothGatt = bluetoothDevice.connectGatt(mContext, false, mGattCallback);
        }
        return mBluetoothGatt;
    }


	/**
	 * Returns the connect object last set by addDevice or setConnect; connectExecute reads it from
	 * each list entry.
	 */
	public BleDeviceConnect getConnect() {
		return connect;
	}

	public void setConnect(BleDeviceConnect connect) {
		this.connect = connect;
	}

	public BleDeviceSyncData getSyncData() {
		return syncData;
	}

	public void setSyncData(BleDeviceSyncData syncData) {
		this.syncData = syncData;
	}

	public String getDeviceNm() {
		return deviceNm;
	}

	public void setDeviceNm(String deviceNm) {
		this.deviceNm = deviceNm;
	}

    // Various callback methods defined by the BLE API.
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
    	
    	/**
    	 *   해당 callback 들은 syncData 혹은 connect의 callback 을 호출함으로서
    	 *   connect/sync 가 이벤트를 넘겨 받을 수 있도록 처리한다. 
    	 */
        @Override
        public void onPhyUpdate(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        	// PHY events are passed on as onReliableWriteCompleted with only the status; the txPhy
        	// and rxPhy values are not forwarded.
        	super.onPhyUpdate(gatt, txPhy, rxPhy, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onPhyUpdate");
            if(currentMode == SYNC_MODE) {
                syncData.onReliableWriteCompleted(gatt, status);
            }
            else {
                connect.onReliableWriteCompleted(gatt, status);
            }

        }
        @Override
        public void onPhyRead(BluetoothGatt gatt, int txPhy, int rxPhy, int status) {
        	// Handled the same way as onPhyUpdate: only the status reaches the receiver, as a
        	// reliable-write completion.
        	super.onPhyRead(gatt, txPhy, rxPhy, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onPhyRead");
            if(currentMode == SYNC_MODE) {
                syncData.onReliableWriteCompleted(gatt, status);
            }
            else {
                connect.onReliableWriteCompleted(gatt, status);
            }
        }
        
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        	// These callbacks arrive on a system binder thread, so currentMode and the
        	// mBluetoothGatt written here are shared with bleHandler's thread.
        	super.onConnectionStateChange(gatt, status, newState);
        	Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onConnectionStateChange");
        	// On success, a disconnect also drops the stored GATT object, while any other new
        	// state only clears isConnected.
        	if (status == BluetoothGatt.GATT_SUCCESS) {
        	    if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    mBluetoothGatt = null;
    		    	isConnected = false;
        	    }
        	    else {
    		    	isConnected = false;
            	}
        	}
        	else {
        	    // On failure, statuses 8 and 133 only get their own log lines, and every failure
        	    // clears isConnected.
        	    if( newState == BluetoothProfile.STATE_DISCONNECTED ) {
					if( status == 8 ) {
						Log.d("BleDeviceConnectWorker", "not found Device");
					}
					else if( status == 133 ) {
						Log.d("BleDeviceConnectWorker", "gatt error");
					}
            	}
		    	isConnected = false;
        	}
            // The receiver is chosen after local bookkeeping, so the receiver sees mBluetoothGatt
            // already cleared on a clean disconnect.
            if(currentMode == SYNC_MODE) {
                syncData.onConnectionStateChange(gatt, status, newState);
            }
            else {
                connect.onConnectionStateChange(gatt, status, newState);
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onServicesDiscovered");
            // Service discovery results go to the same receiver as the connection events, based on
            // currentMode when each event arrives.
            if(currentMode == SYNC_MODE) {
                syncData.onServicesDiscovered(gatt, status);
            }
            else {
                connect.onServicesDiscovered(gatt, status);
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onCharacteristicRead");
            // Characteristic reads follow the same routing, so the mode must already be set when
            // reads are issued.
            if(currentMode == SYNC_MODE) {
                syncData.onCharacteristicRead(gatt, characteristic, status);
            }
            else {
                connect.onCharacteristicRead(gatt, characteristic, status);
            }
        }
        
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        	super.onCharacteristicWrite(gatt, characteristic, status);
        	Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onCharacteristicWrite");
            // Write confirmations are routed by mode like every other event.
            if(currentMode == SYNC_MODE) {
                syncData.onCharacteristicWrite(gatt, characteristic, status);
            }
        	else {
         		connect.onCharacteristicWrite(gatt, characteristic, status);
        	}
        }
        
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        	super.onCharacteristicChanged(gatt, characteristic);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onPhyUpdate");
            // Notifications are routed by mode; if currentMode changes mid-session, later
            // notifications go to the other receiver.
            if(currentMode == SYNC_MODE) {
                syncData.onCharacteristicChanged(gatt, characteristic);
            }
            else {
                connect.onCharacteristicChanged(gatt, characteristic);
            }
        }
        @Override
        public void onDescriptorRead(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        	super.onDescriptorRead(gatt, descriptor, status);
        	Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onDescriptorRead");
            // Descriptor reads follow the same SYNC_MODE check.
            if(currentMode == SYNC_MODE) {
                syncData.onDescriptorRead(gatt, descriptor, status);
            }
            else {
                connect.onDescriptorRead(gatt, descriptor, status);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        	super.onDescriptorWrite(gatt, descriptor, status);
        	Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onPhyUpdate");
            // Descriptor writes, such as enabling notifications, are routed the same way.
            if(currentMode == SYNC_MODE) {
                syncData.onDescriptorWrite(gatt, descriptor, status);
            }
            else {
                connect.onDescriptorWrite(gatt, descriptor, status);
            }
        }
        @Override
        public void onReliableWriteCompleted(BluetoothGatt gatt, int status) {
        	super.onReliableWriteCompleted(gatt, status);
        	Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onReliableWriteCompleted");
            // Also the target of both PHY callbacks above.
            if(currentMode == SYNC_MODE) {
                syncData.onReliableWriteCompleted(gatt, status);
            }
            else {
                connect.onReliableWriteCompleted(gatt, status);
            }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            super.onReadRemoteRssi(gatt, rssi, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onReadRemoteRssi");
            // RSSI readings are routed by mode with their values passed through unchanged.
            if(currentMode == SYNC_MODE) {
                syncData.onReadRemoteRssi(gatt, rssi, status);
            }
            else {
                connect.onReadRemoteRssi(gatt, rssi, status);
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            Log.d("BleDeviceConnectWorker", "currentMode:" + currentMode + "> onMtuChanged");
            // MTU changes are forwarded with the new size and status.
            if(currentMode == SYNC_MODE) {
                syncData.onMtuChanged(gatt, mtu, status);
            }
            else {
                connect.onMtuChanged(gatt, mtu, status);
            }
        }
    };
    
    /**
     * Ble 그룹별 handler,msg param 예제
     */
    private final Handler bleHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Only msg.what is checked; the message object is read but not used.
            Object obj = msg.obj;

            // 동기화 완료
            if( msg.what == 1 ) {
                Log.d("BleDeviceConnectWorker", "sync Finish!!!");
                // Inside the anonymous callback, this is the Handler.Callback object, so notify
                // wakes only threads waiting on that object, not the wait in run.
                synchronized (this) {
                    notify();
                }
            }

            // Returning true marks every message as handled, including those whose what is not 1.
            return true;
        }
    });
}

/*
 * Manages Bluetooth LE scanning, pairing, settings, commands and data sync for a set of registered
 * device handlers through one shared instance. Callers first call initialize with a Context, then
 * register handlers with addDevice and scan names with addSearchDevice. Searches go through
 * CustomLeScanCallback and report to a BleSearchCallback, while pair, setting, command and sync
 * calls pick the handler whose model name best prefixes the device name, connect it, and then run
 * the step. Scan state, the current device, the user info and the three connection holders are
 * fields shared by all these paths, so starting a search or sync stops any running scan first, and
 * disconnectDevice tears all of them down. Handler callbacks are wrapped here to track
 * isConnected, fill in or check received data, and forward media control events to one listener.
 */
package com.cyridex.redwood.sdk.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.CommonSettingObj;
import com.cyridex.redwood.sdk.ble.bean.DefaultSetting;
import com.cyridex.redwood.sdk.ble.bean.DeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.DeviceSettings;
import com.cyridex.redwood.sdk.ble.bean.DeviceUserInfo;
import com.cyridex.redwood.sdk.ble.bean.HealthTraceInfo;
import com.cyridex.redwood.sdk.ble.bean.MessageAlarm;
import com.cyridex.redwood.sdk.ble.bean.PairedDeviceInfo;
import com.cyridex.redwood.sdk.ble.bean.alarmClock;
import com.cyridex.redwood.sdk.ble.bean.constant.ConnectState;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceCommand;
import com.cyridex.redwood.sdk.ble.bean.constant.DeviceType;
import com.cyridex.redwood.sdk.ble.bean.constant.EventType;
import com.cyridex.redwood.sdk.ble.bean.constant.MediaControlType;
import com.cyridex.redwood.sdk.ble.bean.constant.PacketType;
import com.cyridex.redwood.sdk.ble.bean.device.Act;
import com.cyridex.redwood.sdk.ble.bean.device.BloodPress;
import com.cyridex.redwood.sdk.ble.bean.device.BloodSugar;
import com.cyridex.redwood.sdk.ble.bean.device.BodyCompExt;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsHeartRateArr;
import com.cyridex.redwood.sdk.ble.bean.device.ExcsStatus;
import com.cyridex.redwood.sdk.ble.bean.device.HeartRateArr;
import com.cyridex.redwood.sdk.omron.utilities.sharedpreference.SharedPreference;
import com.cyridex.redwood.sdk.utils.GLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class BleManager {

    /**
     * Receives MediaControlType events raised during pairing, setting or command calls; each
     * BlePairCallback built in this class forwards onMediaControl to the listener set through
     * setMediaControlListener.
     */
    public interface MediaControlListener{
        public void onMediaControl(MediaControlType type);
    }

    /**
     * Only one listener is held: a later set replaces the earlier one, and null turns forwarding
     * off because every forwarder checks for null first.
     */
    private MediaControlListener mMediaControlListener;

    public void setMediaControlListener( MediaControlListener listener ){
        mMediaControlListener = listener;
    }


    private static BleManager instance = null;
    public static final int REQUEST_ENABLE_BT = 1;

    private boolean ready = false;
    /**
     * Set true whenever a search or sync scan starts, and cleared by stopSearch or stopSync. The
     * search and sync paths share this one flag, which is why each starter stops any running scan
     * before beginning its own.
     */
    private boolean isScanning = false;
    /**
     * Set false by every searchDevice overload and by initialize, and true only by
     * searchConnectDevice. CustomLeScanCallback reads it on each result, so already paired devices
     * are reported only while it is true.
     */
    private boolean autoConnect = false;
    /**
     * Set true by setPairConnect, deviceSyncData and syncDevice as soon as an attempt starts, and
     * again when data or a CONNECTED_SUCCESS state arrives, so it reflects an attempt rather than
     * a confirmed link. initialize, disconnectDevice and refreshDevice set it false.
     */
    private boolean isConnected = false;

    /**
     * Registered device entries whose names filter unnamed searches through isScanDevice and give
     * device types through findDeviceType; both match by substring of the advertised name.
     * initialize replaces it with an empty list.
     */
    private List<DeviceInfo> scanDeviceList = null;
    /**
     * Handlers registered through addDevice, at most one per model name. getConnectDevice chooses
     * from it, and pairDevice, settingDevice and execCommand on a DeviceInfo return false while it
     * is null or empty.
     */
    private List<BleDeviceConnectSync> connectSyncList= null;

    private boolean excludePairedDevice = true;

    private Context mContext;
    private BluetoothAdapter bluetoothAdapter ;
    private BluetoothManager bluetoothManager;
    private BluetoothGatt bluetoothGatt;
    private CustomLeScanCallback customLeScanCallback ;
    private BleSearchCallback mSearchCallback;
    private DeviceInfo currentDevice;

    /**
     * The three connection holders: mSyncData comes from deviceSyncData, mPairConnect from the
     * BleDeviceConnect paths, and mConnectSyncData is the last result of getConnectDevice.
     * disconnectDevice and refreshDevice act on whichever of them are set.
     */
    private BleDeviceSyncData mSyncData;
    private BleDeviceConnect mPairConnect;
    private BleDeviceConnectSync mConnectSyncData;

    /**
     * Scan callback that syncDevice builds for devices other than a Pedometer. It is non-null
     * while such a scan may be running; stopSync stops that scan and sets the field back to null.
     */
    public BluetoothAdapter.LeScanCallback syncScanCallback;

    private DeviceUserInfo mDeviceUserInfo;

    static public boolean KEEP_CONNECTED = false;

    // 싱글톤 패턴으로 객체를 생성하도록 한다.
    static public BleManager getInstance(){
        // Lazily creates the single instance on first call, and later calls return the same
        // object, so every caller shares the state below. mainHandler is created with it and binds
        // to the Looper of the thread making that first call.
        if( instance == null) {
            instance = new BleManager();
        }
        return instance;
    }

    /**
     * Token attached to the timed stops posted by searchDevice. stopSearch passes it to
     * removeCallbacksAndMessages, which cancels exactly those stops and leaves the 50 ms rescan of
     * deviceSyncData and the delayed commandSend queued.
     */
    private final Object searchStopToken = new Object();

    /**
     * Runs the delayed Runnables of this class on the thread this handler is bound to. Posted
     * Runnables bypass this Callback; it only receives plain messages, which it consumes without
     * doing anything.
     */
    private final Handler mainHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            return true;
        }
    });

    public boolean isConnected(){
        return isConnected;
    }

    
    /**
     * Asks the system which devices hold a GATT connection, rather than reading this class's own
     * flags, and compares bluetoothAddress exactly, case included, with each address. It returns
     * false when bluetoothManager has not yet been fetched by isReady or when nothing matches;
     * bluetoothAddress must be non-null.
     */
    public boolean isConnectStatus( String bluetoothAddress )
    {
        if(bluetoothManager != null) {
            List<BluetoothDevice> connDevice = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT);
            if( connDevice != null )
            {
                GLog.d("connected connDevice length="+connDevice.size());
                for(BluetoothDevice device:connDevice){
                    GLog.d("connected device=="+device.getName()+" address["+device.getAddress()+"]");
                    if(device.getAddress().compareTo(bluetoothAddress)==0)
                        return true;
                }
            }else{
                GLog.d("connected connDevice is null");
            }
        }
        return false;
    }


    /**
     * Replaces the user info that initialize loaded. Handlers receive it at connect time, it fills
     * the userId of pair results and received items, and settingDevice with a BleDeviceConnect
     * stores DeviceSettings inside it.
     */
    public void setDeviceUserInfo(DeviceUserInfo deviceUserInfo){

        GLog.d("BleManager.setDeviceUserInfo============="+deviceUserInfo);
        mDeviceUserInfo = deviceUserInfo;
    }
    public DeviceUserInfo getDeviceUserInfo(){

        return mDeviceUserInfo;
    }

    // 스테이트가 준비되었는지 확인한다.
    public boolean isReady()
    {
        // Each call re-fetches BluetoothManager and the adapter and overwrites both fields, so
        // other methods call it first to refresh bluetoothAdapter before using it. The result is
        // true only when initialize has stored a Context, the manager and adapter exist, and
        // Bluetooth is enabled; a missing manager also shows a Toast.
        ready = false;

        // mContext 값이 Null 이면 initialize 호출을 하지 않은 경우
        if( mContext == null) {
            GLog.d("BleManager is not initialized");
            return ready;
        }
        bluetoothAdapter = null;
        bluetoothManager = ((BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE));

        if (bluetoothManager == null) {
            Toast.makeText(mContext, "Bluetooth not available (bluetoothManager)", Toast.LENGTH_LONG).show();
        } else {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled())
            {
                ready = true;
            }
        }
        return ready;
    }
    
    // 블루투스가 켜져 있는지 확인한다 사용 가능한 상태라면 true 아니면 false 를 반환한다
    public boolean isBluetoothOn() {
        // Same result and same side effects as isReady, including the adapter refresh.
        return isReady();
    }

    /**
     * 초기화
     */
    public boolean initialize(Context context) {

        // Must run before the other methods, since isReady and the paired-device lookups need
        // mContext. The remaining steps run even when Bluetooth is off and success is false. A
        // running scan is stopped, user info is reloaded from preferences, and scanDeviceList is
        // replaced by an empty list, while connectSyncList keeps its handlers. Calling addDevice
        // again for an already registered model then returns early at its duplicate check, so that
        // model's name is not put back into the scan filter.
        isConnected = false;
        mContext = context;
        boolean success = false;
        if (isReady()) {
            GLog.i("initialize Success");
            success = true;
        } else {
            GLog.i("initialize Fail");
        }

        // 초기화 시 스캔중이면 정지
        if (isScanning) {
            stopSearch();
        }

        mDeviceUserInfo = DeviceUserInfo.readDeviceUserInfoFromPref( mContext );
    	autoConnect=false;
        scanDeviceList = new ArrayList<DeviceInfo>();
        return success;
    }


    /************************************************************************
     * 등록시켜 검색해야 할 디바이스를 지정할 수 있다.
     ************************************************************************/
    public void addSearchDevice(DeviceInfo deviceInfo){

        // Creates the list on first use and does not check for duplicates. Because matching is by
        // substring, an entry with a short name also matches longer advertised names.
        if( scanDeviceList == null )
        {
            scanDeviceList = new ArrayList<>();
        }
        scanDeviceList.add( deviceInfo );
    }

    public void removeAllSearchDevice(){
        // Empties scanDeviceList in place, and scanDeviceList must already exist, which initialize
        // or addSearchDevice ensures. Afterwards unnamed searches report only paired devices under
        // searchConnectDevice, and findDeviceType returns Unknown for every name.
        scanDeviceList.removeAll( scanDeviceList );
    }

    public boolean isScanDevice( String bluetoothDeviceName )
    {
        // True when any registered name is a substring of the advertised name, so a registered A29
        // matches an advertised A29021. A null advertised name gives false.
        if( bluetoothDeviceName != null && scanDeviceList != null )
        {
            for(DeviceInfo device:scanDeviceList) {
                if (bluetoothDeviceName.contains(device.getDeviceNm())) {
                    return true;
                }
            }
        }
        return false;
    }


    /**
     * Refreshes the adapter through isReady and returns it only while Bluetooth is enabled;
     * otherwise it returns null.
     */
    public BluetoothAdapter getBluetoothAdapter(){

        BluetoothAdapter stat = null;

        if( isReady() )
        {
            return bluetoothAdapter;
        }
        return stat;
    }

    /**
     * Ble Device 검색 Device Name으로 필터링하며 페어링된 디바이스는 제외되도록 구현되었다
     * isAvailableSearch 의 값이 true 라면 addDevice 에서 검색과연관하여 저장된 값을 기본으로
     * 필터링 된다.
     * @param deviceNm
     * @param bleSearchCallback
     * @param period
     */
    public void searchDevice(String deviceNm, BleSearchCallback bleSearchCallback,final int period)
    {
    	// Name-filtered search: a device whose advertised name contains deviceNm is reported,
    	// paired devices are skipped, and period is in milliseconds. With period 0 no timer is
    	// posted and the scan stops at the first match. With period 10000, matches keep arriving
    	// until the posted stop runs ten seconds later or stopSearch is called, whichever comes
    	// first.
    	autoConnect=false;

        // Returns without any callback when Bluetooth is off or initialize was not called, so the
        // new callback receives neither results nor stopScan.
        if( !isReady() )
        {
            return ;
        }


        // Stopping first also calls stopScan on the previous search's callback and cancels its
        // pending timed stop, so an old timer cannot end this new scan.
        if (isScanning) {
            stopSearch();
        }

        GLog.i("searchDevice==============isScanning=" + isScanning + "   deviceNm==" + deviceNm);
        customLeScanCallback = new CustomLeScanCallback(deviceNm, bleSearchCallback, period);

        // stopSearch above also stops a scan started by syncDevice, so isScanning is false here.
        if (!isScanning) {
            isScanning = true;
            bluetoothAdapter.startLeScan(customLeScanCallback);
        }

        // 스캔시 제한 시간이 있을 경우 stop 처리 및 callback 을 해 준다.
        if (period > 0) {
            // The delayed stop is tied to this scan: stopSearch cancels it. stopScan reaches the
            // search callback through stopSearch.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (isScanning) {
                        stopSearch();
                    }
                }
            }, searchStopToken, SystemClock.uptimeMillis() + period);
        }
    }


    public void searchDevice(BleSearchCallback bleSearchCallback,final int period)
    {
    	// Unnamed search: a result passes only when a scanDeviceList name is contained in the
    	// advertised name, and paired devices are skipped. Unlike the named search, no match ends
    	// the scan, so it runs until the period expires or stopSearch is called; with period 0 it
    	// runs until it is stopped.
    	autoConnect=false;

        if( !isReady() )
        {
            return ;
        }


        if (isScanning) {
            stopSearch();
        }

        customLeScanCallback = new CustomLeScanCallback(bleSearchCallback);


        GLog.i("searchDevice==============isScanning="+isScanning+" scanDeviceList="+scanDeviceList);
        if (!isScanning) {
            isScanning = true;
            bluetoothAdapter.startLeScan(customLeScanCallback);
        }

        // 스캔시 제한 시간이 있을 경우 stop 처리 한다.
        if (period > 0) {
            // Same delayed stop as above.
            mainHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    if (isScanning) {
                        stopSearch();
                    }
                }
            }, searchStopToken, SystemClock.uptimeMillis() + period);
        }
    }


    /**
     * Ble Device 검색 Device 기기등록 목록에 등록된 디바이스만 찾는다
     * @param bleSearchCallback
     */
    public void searchDevice (BleSearchCallback bleSearchCallback) {
    	// Same unnamed filter as the timed overload, but with no timer at all. The scan ends only
    	// through stopSearch, disconnectDevice, or a new search or sync.
    	autoConnect=false;

        if( !isReady() )
        {
            return ;
        }

        if (isScanning) {
            stopSearch();
        }

        customLeScanCallback = new CustomLeScanCallback(bleSearchCallback);


        GLog.i("searchDevice==============isScanning=" + isScanning);
        if (!isScanning) {
            isScanning = true;
            bluetoothAdapter.startLeScan(customLeScanCallback);
        }
    }

    public void searchConnectDevice (BleSearchCallback bleSearchCallback) {
    	// Sets autoConnect, so each result from a device in the stored paired list is reported at
    	// once, whatever its name. Unpaired devices still go through the scanDeviceList name
    	// filter, and no timer is posted.
    	autoConnect=true;
        if( !isReady() )
        {
            return ;
        }

        if (isScanning) {
            stopSearch();
        }

        customLeScanCallback = new CustomLeScanCallback(bleSearchCallback);

        GLog.i("searchDevice==============isScanning=" + isScanning);
        if (!isScanning) {
            isScanning = true;
            bluetoothAdapter.startLeScan(customLeScanCallback);
        }
    }

    /* BLE 스캔중단 */
    public void stopSearch() {
        // When Bluetooth is off or initialize was not called, this returns at once: no scan is
        // stopped, isScanning keeps its value, and any posted timed stop stays queued.
        GLog.i("stopSearch==============");
        if (!isReady()) {
            return;
        }

        // A pending timed stop from searchDevice belongs to the scan being stopped.
        mainHandler.removeCallbacksAndMessages(searchStopToken);

        // With no customLeScanCallback no search scan is stopped here. A scan on
        // syncScanCallback is stopped below.
        if (customLeScanCallback != null) {

            bluetoothAdapter.stopLeScan(customLeScanCallback);
            isScanning = false;

            if( mSearchCallback != null )
            {
                // stopScan reaches only the current search callback. A scan built by
                // deviceSyncData has cleared mSearchCallback, so no stopScan is called when that
                // scan stops.
                mSearchCallback.stopScan();
            }

            // mSearchCallback is kept after the scan stops.
            customLeScanCallback = null;

        }
        stopSync();
    }

    // 자동 싱크 중단
    public void stopSync() {
        GLog.i("stopSync===========");
        if (!isReady()) {
            return;
        }
        // Stops a scan started on syncScanCallback. stopSearch calls this as well.
        if (syncScanCallback != null) {

            bluetoothAdapter.stopLeScan(syncScanCallback);
            isScanning = false;
            syncScanCallback = null;
        }
    }
    
    
    /**
    	 * 
    			디바이스 명에 따라 타입을 판단하게 된다
    	 * @param DeviceNm
    	 * @return
    	 */
    public int findDeviceType(String DeviceNm)
    {
    	
    	// Unknown is returned for a null or empty name, and also when no registered name is
    	// contained in it.
    	if( DeviceNm ==null || "".equals(DeviceNm))
    	{
    		return DeviceType.Unknown;
    	}
    	
    	// The first entry in list order whose name is contained wins, not the longest as in
    	// getConnectDevice. With entries A29 and then A2902, a device named A29021 gets the type
    	// of A29.
    	if( scanDeviceList !=null && scanDeviceList.size()>0)
    	{
		  	for(DeviceInfo device:scanDeviceList)
		  	{
		  		if( DeviceNm.contains( device.getDeviceNm() ) )
		  		{
		  			return device.getDeviceType();
		  		}
		    }
    	}
    	
    	return DeviceType.Unknown;
    }
    
    
    
    
    /**
     * Builds a DeviceInfo from a scan result. deviceId and broadcastID are the MAC with every
     * colon removed, twelve hex characters, which is the form isPairedDeviceInfo compares.
     * macaddress keeps the colon form used by the sync scans, and the type comes from
     * findDeviceType, so an unregistered name gives Unknown.
     */
    private DeviceInfo getDeviceInfo( BluetoothDevice bluetoothDevice, int rssi )
    {
    	DeviceInfo dinfo = new DeviceInfo();
        dinfo.setDeviceId(bluetoothDevice.getAddress().replaceAll(":", ""));
        dinfo.setBroadcastID( bluetoothDevice.getAddress().replaceAll(":", "") );
    	dinfo.setDeviceNm( bluetoothDevice.getName() );
		dinfo.setMacaddress(bluetoothDevice.getAddress());
		dinfo.setDeviceType( findDeviceType( bluetoothDevice.getName() ) );
		dinfo.setRssi( String.valueOf( rssi ) );
		dinfo.setBluetoothDevice( bluetoothDevice );
		return dinfo;
    }
    

    /**
     * Matches deviceId exactly, case included, against each entry's deviceId; entries with a null
     * id are skipped, and a null list gives false. Callers pass the colon-free MAC, so a paired
     * entry is recognised only when it stores its id in that form.
     */
    public boolean isPairedDeviceInfo(List<DeviceInfo> btDevices, String deviceId) {
        if (btDevices == null) {
            return false;
        }
        for (DeviceInfo btDevice : btDevices) {

            if (btDevice.getDeviceId() != null
                    && btDevice.getDeviceId().equals(deviceId)) {

                return true;
            }
        }
        return false;
    }

    /**
     * Pairing through a BleDeviceConnect: the connect object becomes mPairConnect with its
     * callback wrapped, receives the current user info when there is any, and starts connecting.
     * Results reach the caller's BlePairCallback through that wrapper.
     */
    public void pairDevice(BleDeviceConnect connect){

        mPairConnect = setPairConnect( connect );
        if( mDeviceUserInfo != null )
        {
            mPairConnect.setDeviceUserInfo( mDeviceUserInfo );
        }
        mPairConnect.connect();
    }

    /**
     * Prepares a BleDeviceConnect for use. When its device has no BluetoothDevice, one is taken
     * from the adapter by MAC; the device then becomes currentDevice, and its callback is replaced
     * by a wrapper that passes pair results on unchanged and sends media control events to
     * mMediaControlListener. It uses bluetoothAdapter as last refreshed by isReady, so initialize
     * must have run with Bluetooth available, and it sets isConnected before any connect starts.
     */
    public BleDeviceConnect setPairConnect( BleDeviceConnect connect )
    {
        isConnected = true;

        if( connect.getCurrentDevice().getBluetoothDevice() == null )
        {
            BluetoothDevice btDevice = null;
            btDevice = bluetoothAdapter.getRemoteDevice( connect.getCurrentDevice().getMacaddress() );
            if ( btDevice != null )
            {
                connect.getCurrentDevice().setBluetoothDevice( btDevice);
            }
        }
        currentDevice = connect.getCurrentDevice();

        // Captured before setPairCallback below, so the wrapper forwards to the caller's callback.
        final BlePairCallback callback = connect.getCallback();
        BlePairCallback blecallback = new BlePairCallback() {
           @Override
           public void onPairSuccess(DeviceInfo deviceInfo) {

               callback.onPairSuccess( deviceInfo );
           }

           @Override
           public void onPairFail(String message) {

               callback.onPairFail(message);
           }

            @Override
            public void onMediaControl(MediaControlType type) {
                if( mMediaControlListener != null ){
                    mMediaControlListener.onMediaControl( type );
                }
            }
       };
       connect.setPairCallback(blecallback);

       return connect;
    }


    /**
     * Settings travel inside mDeviceUserInfo, so without user info the device is still connected
     * but receives no DeviceSettings from this call. Null settings only log. The settings also
     * remain stored in the shared user info afterwards.
     */
    public void settingDevice(BleDeviceConnect connect, DeviceSettings settings){

        if( settings != null ) {
            mPairConnect = setPairConnect( connect );
            if( mDeviceUserInfo != null )
            {
                mDeviceUserInfo.setDeviceSettings(settings);
                mPairConnect.setDeviceUserInfo(mDeviceUserInfo);
            }else{
                GLog.d("no exist DeviceUserInfo");
            }
            mPairConnect.connect();
        }else{
            GLog.d("no exist settings info");
        }
    }


    /**
     * Same path as settingDevice with a BleDeviceConnect, except that the command and its string
     * arguments are set on mPairConnect before connecting. A null command only logs, and user info
     * is optional here.
     */
    public void execCommand(BleDeviceConnect connect, DeviceCommand command, String[] values){

        if( command != null) {
            mPairConnect = setPairConnect( connect );
            if( mDeviceUserInfo != null )
            {
                mPairConnect.setDeviceUserInfo(mDeviceUserInfo);
            }else{
                GLog.d("no exist DeviceUserInfo");
            }
            mPairConnect.setExecCommand( command, values );
            mPairConnect.connect();
        }else{
            GLog.d("no exist settings info");
        }
    }


    /**
     * Sync path for a BleDeviceSyncData. Its callback is wrapped so that received data and a
     * CONNECTED_SUCCESS state set isConnected. A Pedometer is then connected directly by MAC, and
     * any other type is found by a MAC scan that starts 50 ms later on mainHandler. Bluetooth must
     * be on and syncData non-null; otherwise it returns without calling back.
     */
    public void deviceSyncData(BleDeviceSyncData syncData) {

        GLog.d("deviceSyncData!!!!");
        
        if( !isReady() )
        {
            GLog.i("not initialize");
            return ;
        }

    	if( syncData ==null )
    	{
    		return ;
    	}
    	
    	// The rescan below reuses the customLeScanCallback field and the isScanning flag, so any
    	// running search or sync scan is stopped first.
    	if(isScanning)
    		stopSearch();


        final BleSyncDataCallback callback = syncData.getCallback();
    	// 수신 데이터를 전달하는 콜백
        BleSyncDataCallback  blecallback = new BleSyncDataCallback() {
            @Override
            public void onRcvData( PacketType recvType, BaseItem baseItem) {
                isConnected = true;
                callback.onRcvData(recvType , baseItem);
            }

            @Override
            public void onRcvDataList(PacketType recvType, List<BaseItem> itemList) {
                callback.onRcvDataList( recvType, itemList);
            }

            @Override
            public void onConnectStateChange(ConnectState state) {
                if( state ==ConnectState.CONNECTED_SUCCESS ){
                    isConnected = true;
                }
                callback.onConnectStateChange(state);
            }

            @Override
            public void onFail(String message) {

                callback.onFail(message);
            }
        };
        syncData.setSyncDataCallback(blecallback);


    	mSyncData = syncData;

    	
    	DeviceInfo deviceInfo = syncData.getCurrentDevice() ;
        currentDevice = deviceInfo;
        isConnected = true;
        boolean reSearch = true;

        // deviceInfo must carry a valid MAC, since BluetoothAdapter.getRemoteDevice throws
        // IllegalArgumentException for an invalid address.
        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(deviceInfo.getMacaddress() );

        // Only a Pedometer connects directly. Other types, or a Pedometer with no remote device,
        // fall back to a MAC scan.
        if( currentDevice.getDeviceType() == DeviceType.Pedometer ) {
            if( remoteDevice != null )
            {
                GLog.i("connect success[" + currentDevice.getMacaddress() + "] " + currentDevice.getDeviceNm());

                if( mDeviceUserInfo != null )
                {
                    // On the direct path user info is attached here; on the scan path it is
                    // attached when the MAC is seen.
                    mSyncData.setDeviceUserInfo( mDeviceUserInfo );
                }
                mSyncData.getCurrentDevice().setBluetoothDevice( remoteDevice );
                mSyncData.connect();
                reSearch = false;
            }
            else{
                GLog.d("connect fail[" + currentDevice.getMacaddress() + "] " + currentDevice.getDeviceNm());
            }
        }

    	if( reSearch ) {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // This constructor clears mSearchCallback, which routes every result to the
                    // MAC-matching sync branch of onLeScan. The scan has no timer and ends at the
                    // first result carrying the device's MAC.
                    customLeScanCallback = new CustomLeScanCallback(mSyncData);
                    isScanning = true;
                    bluetoothAdapter.startLeScan(customLeScanCallback);
                }
            }, 50);
        }
    }



    /**
     * Disconnects a single paired device. deviceId is resolved through PairedDeviceInfo,
     * getConnectDevice chooses the handler and also makes it mConnectSyncData, and the handler's
     * result is passed on. A missing paired entry or no matching handler reports onFail with
     * connectSync null; callback may be null.
     */
    public void disconnectDevice( String deviceId, BleCallback callback ){

        DeviceInfo deviceInfo = PairedDeviceInfo.getPairedDeviceMac( mContext, deviceId );
        GLog.d("deviceInfo="+(deviceInfo != null ? deviceInfo.getDeviceNm() : null));
        BleDeviceConnectSync connectSync = deviceInfo != null ? getConnectDevice( deviceInfo ) : null;
        if( connectSync != null) {

            connectSync.disconnectDevice(new BleCallback() {
                @Override
                public void onSuccess(EventType eventType, Object object) {
                    if( callback != null ) {
                        callback.onSuccess(eventType, object);
                    }
                }

                @Override
                public void onFail(String message) {
                    if( callback != null ) {
                        callback.onFail(message);
                    }
                }
            });
        }else{
            GLog.d("connectSync is null");
            if( callback != null ) {
                callback.onFail("connectSync null");
            }
        }
    }

    /////////////////////////////////////////////////////
    // Disconnect
    /////////////////////////////////////////////////////
    public void disconnectDevice() {
        // Tears down every path at once. pairDevice and syncDevice also call it from their failure
        // handlers, so one failed attempt drops any other connection held here as well.
        isConnected = false;

        // Any search or sync scan is stopped first.
        stopSearch();

        GLog.i("disconnectDevice() this.mPairConnect : "+this.mPairConnect+" / this.mSyncData : "+this.mSyncData+" / this.mConnectSyncData : "+this.mConnectSyncData);

        // mPairConnect and mSyncData are released after disconnecting, while mConnectSyncData is
        // disconnected but kept. currentDevice is cleared last, so a sync scan result that still
        // arrives finds no device and stops the scan.
        if( mPairConnect != null ) {
            mPairConnect.disconnectDevice();
            mPairConnect = null;
        }

        if( mSyncData != null )
        {
            mSyncData.disconnectDevice();
            mSyncData = null;
        }

        if( mConnectSyncData != null )
        {
            mConnectSyncData.disconnectDevice();
        }else
        {
            GLog.d("mConnectSyncData is null");
        }
        currentDevice = null;
    }


    /**
     * Asks each held connection to refresh without releasing it. Only isConnected changes here;
     * currentDevice and the scan state stay as they are.
     */
    public void refreshDevice(){

        isConnected = false;

        if( mPairConnect != null ) {
            mPairConnect.refreshDevice();
        }

        if( mSyncData != null ) {
            mSyncData.refreshDevice();
        }

        if( mConnectSyncData != null ) {
            mConnectSyncData.refreshDevice();
        }
    }


    private boolean writeLogFile = false;
    public void setWriteLogFile( boolean writeLog )
    {
        writeLogFile = writeLog;
    }

    /** 페어링 및 싱크 데이터에 대한 validation 처리 유무 */
    private boolean validationChk = true;
    /**
     * With false, pairValidationChecking and syncValidationChecking return true at once, so every
     * pair result is accepted and no received item is turned into PacketType.ERROR.
     */
    public void setValidationChk( boolean validation )
    {
        validationChk = validation;
    }

    /**
     * 추가한 기기들에 대해 스캔을 하도록 한다.
     */
    private boolean isAvailableSearch = true;
    /**
     * Read only by addDevice at registration time, so changing it neither adds nor removes names
     * already in scanDeviceList.
     */
    public void setAvaliableSearch( boolean availableSearch )
    {
        isAvailableSearch = availableSearch;
    }

    /**
     * Registers a handler unless one with the same model name is already in connectSyncList; in
     * that case the call returns silently and the first handler stays. A handler lacking a current
     * device, on either side of the comparison, is never treated as a duplicate, and the stored
     * handler's getModelDeviceNm must be non-null.
     */
    public void addDevice( BleDeviceConnectSync deviceConnectSync )
    {
        if( connectSyncList == null )
        {
            connectSyncList = new ArrayList<BleDeviceConnectSync>();
        }


        if(connectSyncList.size()>0) {
            for (BleDeviceConnectSync connect:connectSyncList){
                if( connect.getCurrentDevice() !=null && deviceConnectSync.getCurrentDevice()!=null
                        && connect.getModelDeviceNm().equals(deviceConnectSync.getModelDeviceNm()))
                    return;
            }
        }

        // With isAvailableSearch off, the device is registered but not added to the scan filter. A
        // search without a name then finds it only if it was added through addSearchDevice.
        if( isAvailableSearch )
        {

            addSearchDevice( deviceConnectSync.getCurrentDevice() );

        }
        connectSyncList.add(deviceConnectSync);
    }

    // 디바이스 정보로 연결할 BleDeviceConnectSync 를 지정한다
    public void setPairedPedometer( DeviceInfo deviceInfo )
    {
        // Relies on getConnectDevice, which already stores its result in mConnectSyncData; with no
        // handlers registered, the previous value stays.
        mConnectSyncData = getConnectDevice(deviceInfo);
    }


    /**
     * Compares each registered model name exactly with the device name, unlike the prefix match of
     * getConnectDevice. With A2902 registered, a device named A29021 makes this return false,
     * while getConnectDevice still selects that handler.
     */
    public boolean existChk( DeviceInfo deviceInfo )
    {
        // 등록된 디바이스명과 비교하여 일치 여부를 반환한다.
        if( connectSyncList !=null && connectSyncList.size() > 0)
        {
            for ( BleDeviceConnectSync device:connectSyncList )
            {
                if( device.getCurrentDevice() != null && deviceInfo != null && device.getModelDeviceNm().equals(deviceInfo.getDeviceNm()))
                {
                    return true;
                }

            }
        }
        return false;
    }

    /**
     * Finds the registered BleDeviceConnectSync whose registered model name is the longest prefix
     * of deviceInfo's name, and gives it deviceInfo as its current device. mConnectSyncData is
     * overwritten with the result, or with null when nothing matches. When connectSyncList is null
     * or empty, mConnectSyncData is left unchanged and its old value is returned.
     */
    public BleDeviceConnectSync getConnectDevice( DeviceInfo deviceInfo )
    {
        String lastDeviceNm = null;
        if( connectSyncList !=null && connectSyncList.size() > 0) {
            mConnectSyncData = null;
            for (BleDeviceConnectSync connectSync:connectSyncList) {
                if( connectSync.getCurrentDevice() != null && deviceInfo != null ) {
                    // 기기명이 접두어로 겹치는 경우(예: A2902 와 A29021)가 있으므로
                    // 일치하는 등록 기기명 중 가장 긴 것을 선택한다.
                    GLog.d("deviceInfo.getDeviceNm= "+deviceInfo.getDeviceNm()
                            +" device.getCurrentDevice().getDeviceNm()= "+connectSync.getCurrentDevice().getDeviceNm());
                    // The length check skips registered names longer than the device name, since
                    // they cannot be its prefix. For A29021 with A29 and A2902 registered, A29 is
                    // taken first and A2902 then replaces it because it is longer.
                    if( deviceInfo.getDeviceNm().length() >= connectSync.getModelDeviceNm().length() )
                    {
                        // 일치하는 문자열 검색
                        if ( deviceInfo.getDeviceNm().startsWith(connectSync.getModelDeviceNm()))
                        {
                            // 일치하는 문자열 등록기기 중 가장 긴 문자열의 객체를 검색
                            if( lastDeviceNm !=null ) {
                                if (connectSync.getModelDeviceNm().length() > lastDeviceNm.length()) {
                                    if (deviceInfo.getDeviceNm().startsWith(connectSync.getModelDeviceNm())) {
                                        lastDeviceNm = connectSync.getModelDeviceNm();
                                        // setCurrentDevice is applied to each handler that becomes
                                        // the best match along the way, so a shorter match that is
                                        // later passed over also keeps deviceInfo as its current
                                        // device. A later name of equal length does not replace
                                        // the first.
                                        connectSync.setCurrentDevice(deviceInfo);
                                        mConnectSyncData = connectSync;
                                    }
                                }
                            }else{
                                lastDeviceNm = connectSync.getModelDeviceNm();
                                connectSync.setCurrentDevice(deviceInfo);
                                mConnectSyncData = connectSync;
                            }
                        }
                    }
                    GLog.d("lastDeviceNm============="+lastDeviceNm);
                }
            }
        }
        return mConnectSyncData;
    }

    /**
     * deviceId is looked up among the stored paired devices. When it is absent, the callback,
     * which must be non-null, gets onPairFail with the id, and false is returned without touching
     * Bluetooth.
     */
    public boolean pairDevice(String deviceId, final BlePairCallback callback)
    {
        DeviceInfo deviceInfo = PairedDeviceInfo.getPairedDeviceMac( mContext, deviceId );
        if( deviceInfo == null )
        {
            GLog.e("pairDevice not found "+deviceId);
            callback.onPairFail("pairDevice not found "+deviceId);
            return false;
        }
        return pairDevice( deviceInfo, callback);
    }

    /**
     * Runs connect, then user info, then the handler's pairing as nested callbacks; true means
     * only that a handler was found and connecting began. Success is reported after the userId is
     * filled from mDeviceUserInfo when the device gave none and the result passes
     * pairValidationChecking. A failed check or failed pairing reports onPairFail and then calls
     * disconnectDevice, which ends every connection held here, while a failed connect only reports
     * onPairFail.
     */
    public boolean pairDevice( final DeviceInfo deviceInfo, final BlePairCallback blePairCallback )
    {
        if( connectSyncList ==null || connectSyncList.size()==0) {
            GLog.e("add implemented class named BleDeviceConnectSync ");
            return false;
        }
        final BleDeviceConnectSync connectSync = getConnectDevice(deviceInfo);

        if( connectSync != null ) {

            connectSync.connect(new BleCallback() {
                @Override
                public void onSuccess(EventType eventType, Object object) {
                    // 유저정보를 셋팅 한다.
                    connectSync.setUserInfo( mDeviceUserInfo );

                    // 페어링을 진행한다
                    connectSync.pairDevice(new BlePairCallback() {
                        @Override
                        public void onPairSuccess(DeviceInfo deviceInfo) {
                            if( BleCommonUtil.isNull( deviceInfo.getUserId() ) && mDeviceUserInfo != null )
                            {
                                deviceInfo.setUserId( mDeviceUserInfo.getUserId() );
                            }
                            if( pairValidationChecking( deviceInfo ) )
                            {
                                blePairCallback.onPairSuccess( deviceInfo );
                            }else{
                                blePairCallback.onPairFail("validation fail");
                                disconnectDevice();
                            }

                        }

                        @Override
                        public void onPairFail(String message) {
                            blePairCallback.onPairFail(message);
                            disconnectDevice();
                        }

                        @Override
                        public void onMediaControl(MediaControlType type) {
                            if( mMediaControlListener != null )
                            {
                                mMediaControlListener.onMediaControl(type);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String message) {
                    blePairCallback.onPairFail(message);
                }
            });
            return true;
        }else{
            GLog.e("connect Sync fail ");
            return false;
        }
    }

    /**
     * Requires a pair result to carry name, broadcast id, MAC, type, serial number, firmware
     * version and model name. Every check runs, so one log line lists all missing fields, such as
     * serialNumber,modelNm, please enter values; a null deviceInfo is reported alone. What counts
     * as missing is decided by BleCommonUtil.isNull.
     */
    public boolean pairValidationChecking( DeviceInfo deviceInfo ){

        boolean validation = true;
        StringBuffer buffer = new StringBuffer();

        if( !validationChk )
        {
            return validation;
        }

        if( BleCommonUtil.isNull( deviceInfo) )
        {
            buffer.append("deviceInfo,");
            validation = false;
        }else
        {
            if( BleCommonUtil.isNull( deviceInfo.getDeviceNm()) )
            {
                buffer.append("deviceNm,");
                validation = false;
            }

            if( BleCommonUtil.isNull( deviceInfo.getBroadcastID()) )
            {
                buffer.append("broadcastID,");
                validation = false;
            }

            if( BleCommonUtil.isNull( deviceInfo.getMacaddress()) )
            {
                buffer.append("macaddress,");
                validation = false;
            }

            if( BleCommonUtil.isNull( deviceInfo.getDeviceType()) )
            {
                buffer.append("deviceType,");
                validation = false;
            }

            if( BleCommonUtil.isNull( deviceInfo.getSerialNumber()) )
            {
                buffer.append("serialNumber,");
                validation = false;
            }
            if( BleCommonUtil.isNull( deviceInfo.getFirmwareVersion()) )
            {
                buffer.append("firmwareVersion,");
                validation = false;
            }

            if( BleCommonUtil.isNull( deviceInfo.getModelNm()) )
            {
                buffer.append("modelNm,");
                validation = false;
            }
        }

        if( !validation )
        {
            GLog.e( buffer +" please enter values " );
        }
        return validation;
    }

    /**
     * Checks that a received item's class matches its PacketType and that its date and time
     * strings have the expected shape: each date eight characters starting with 20, each time six
     * characters. Failures accumulate, so one item can add several lines to the single error log.
     * Packet types without a branch here always pass, a null item fails any branch that tests its
     * class, and an empty string is reported as null.
     */
    public boolean syncValidationChecking(PacketType packetType, BaseItem baseItem){

        boolean validation = true;
        StringBuffer buffer = new StringBuffer();

        if( !validationChk )
        {
            return validation;
        }
        // A daily total only needs to be an Act; its date and time are not checked.
        if( packetType == PacketType.DAILYTOTAL )
        {
            if( !(baseItem instanceof Act) )
            {
                buffer.append("PacketType.DAILYTOTAL and object do not match\n");
                validation = false;
            }
        }


        if( packetType == PacketType.ACT )
        {
            if( !(baseItem instanceof Act) )
            {
                buffer.append("PacketType.ACT and object do not match\n");
                validation = false;
            }else{

                Act act = (Act)baseItem;
                if( act.getMeasrDe() == null || "".equals( act.getMeasrDe() ) )
                {
                    buffer.append("PacketType.ACT measrDe is null \n");
                    validation = false;

                }else if( act.getMeasrDe().length() !=8 || !act.getMeasrDe().startsWith("20") )
                {
                    buffer.append("PacketType.ACT PLEASE CHECK measrDe \n");
                    validation = false;
                }

                if( act.getMeasrTm() == null || "".equals( act.getMeasrTm() ) )
                {
                    buffer.append("PacketType.ACT measrTm is null \n");
                    validation = false;
                }else if( act.getMeasrTm().length() != 6  )
                {
                    buffer.append("PacketType.ACT PLEASE CHECK measrTm \n");
                    validation = false;
                }

            }
        }

        // An exercise status needs both a start and an end date and time, each checked the same
        // way as a measurement's date and time.
        if( packetType == PacketType.EXCSSTATUS )
        {
            if( !(baseItem instanceof ExcsStatus) )
            {
                buffer.append("PacketType.EXCSSTATUS and object do not match\n");
                validation = false;
            }else{

                ExcsStatus excsStatus = (ExcsStatus)baseItem;
                if( excsStatus.getExcsStartDe() == null || "".equals( excsStatus.getExcsStartDe() ) )
                {
                    buffer.append("PacketType.EXCSSTATUS ExcsStartDe is null \n");
                    validation = false;

                }else if( excsStatus.getExcsStartDe().length() !=8 || !excsStatus.getExcsStartDe().startsWith("20") )
                {
                    buffer.append("PacketType.EXCSSTATUS PLEASE CHECK ExcsStartDe \n");
                    validation = false;
                }

                if( excsStatus.getExcsStartTm() == null || "".equals( excsStatus.getExcsStartTm() ) )
                {
                    buffer.append("PacketType.EXCSSTATUS ExcsStartTm is null \n");
                    validation = false;
                }else if( excsStatus.getExcsStartTm().length() != 6  )
                {
                    buffer.append("PacketType.EXCSSTATUS PLEASE CHECK ExcsStartTm \n");
                    validation = false;
                }

                if( excsStatus.getExcsEndDe() == null || "".equals( excsStatus.getExcsEndDe() ) )
                {
                    buffer.append("PacketType.EXCSSTATUS ExcsEndDe is null \n");
                    validation = false;
                }else if( excsStatus.getExcsEndDe().length() !=8 || !excsStatus.getExcsEndDe().startsWith("20") )
                {
                    buffer.append("PacketType.EXCSSTATUS PLEASE CHECK ExcsEndDe \n");
                    validation = false;
                }

                if( excsStatus.getExcsEndTm() == null || "".equals( excsStatus.getExcsEndTm() ) )
                {
                    buffer.append("PacketType.EXCSSTATUS ExcsEndTm is null \n");
                    validation = false;
                }else if( excsStatus.getExcsEndTm().length() != 6  )
                {
                    buffer.append("PacketType.EXCSSTATUS PLEASE CHECK ExcsEndTm \n");
                    validation = false;
                }


            }
        }

        // Heart rate arrays are checked only on their start date and a non-zero collectTime; there
        // is no time-of-day check as there is for single measurements.
        if( packetType == PacketType.HEARTRATE )
        {
            if( !(baseItem instanceof HeartRateArr) )
            {
                buffer.append("PacketType.HEARTRATE and object do not match\n Use HeartRateArr ");
                validation = false;
            }else{

                HeartRateArr heartRateArr = (HeartRateArr)baseItem;
                if( heartRateArr.getStartDe() == null || "".equals( heartRateArr.getStartDe() ) )
                {
                    buffer.append("PacketType.HEARTRATE startDe is null \n");
                    validation = false;

                }else if( heartRateArr.getStartDe().length() !=8 || !heartRateArr.getStartDe().startsWith("20") )
                {
                    buffer.append("PacketType.HEARTRATE PLEASE CHECK measrDe \n");
                    validation = false;
                }

                // Only a collectTime of exactly 0 fails; any other value passes.
                if( heartRateArr.getCollectTime() == 0 )
                {
                    buffer.append("PacketType.HEARTRATE collectTime is zero \n");
                    validation = false;
                }


            }
        }

        if( packetType == PacketType.EXCSHEARTRATE )
        {
            if( !(baseItem instanceof ExcsHeartRateArr) )
            {
                buffer.append("PacketType.EXCSHEARTRATE and object do not match\n");
                validation = false;
            }else{

                ExcsHeartRateArr heartRateArr = (ExcsHeartRateArr)baseItem;
                if( heartRateArr.getStartDe() == null || "".equals( heartRateArr.getStartDe() ) )
                {
                    buffer.append("PacketType.EXCSHEARTRATE measrDe is null \n");
                    validation = false;

                }else if( heartRateArr.getStartDe().length() !=8 || !heartRateArr.getStartDe().startsWith("20") )
                {
                    buffer.append("PacketType.EXCSHEARTRATE PLEASE CHECK measrDe \n");
                    validation = false;
                }

                if( heartRateArr.getCollectTime() == 0 )
                {
                    buffer.append("PacketType.EXCSHEARTRATE collectTime is zero \n");
                    validation = false;
                }


            }
        }


        if( packetType == PacketType.BODYCOMP )
        {
            if( !(baseItem instanceof BodyCompExt) )
            {
                buffer.append("PacketType.BODYCOMP and object do not match\n");
                validation = false;
            }else{

                BodyCompExt bodyCompExt = (BodyCompExt)baseItem;
                if( bodyCompExt.getMeasrDe() == null || "".equals( bodyCompExt.getMeasrDe() ) )
                {
                    buffer.append("PacketType.BODYCOMP measrDe is null \n");
                    validation = false;

                }else if( bodyCompExt.getMeasrDe().length() !=8 || !bodyCompExt.getMeasrDe().startsWith("20") )
                {
                    buffer.append("PacketType.BODYCOMP PLEASE CHECK measrDe \n");
                    validation = false;
                }

                if( bodyCompExt.getMeasrTm() == null || "".equals( bodyCompExt.getMeasrTm() ) )
                {
                    buffer.append("PacketType.BODYCOMP measrTm is null \n");
                    validation = false;
                }else if( bodyCompExt.getMeasrTm().length() != 6  )
                {
                    buffer.append("PacketType.BODYCOMP PLEASE CHECK measrTm \n");
                    validation = false;
                }

            }
        }


        if( packetType == PacketType.BLOODPRESS)
        {
            if( !(baseItem instanceof BloodPress) )
            {
                buffer.append("PacketType.BLOODPRESS and object do not match\n");
                validation = false;
            }else{

                BloodPress bloodPress = (BloodPress)baseItem;
                if( bloodPress.getMeasrDe() == null || "".equals( bloodPress.getMeasrDe() ) )
                {
                    buffer.append("PacketType.BLOODPRESS measrDe is null \n");
                    validation = false;

                }else if( bloodPress.getMeasrDe().length() !=8 || !bloodPress.getMeasrDe().startsWith("20") )
                {
                    buffer.append("PacketType.BLOODPRESS PLEASE CHECK measrDe \n");
                    validation = false;
                }

                if( bloodPress.getMeasrTm() == null || "".equals( bloodPress.getMeasrTm() ) )
                {
                    buffer.append("PacketType.BLOODPRESS measrTm is null \n");
                    validation = false;
                }else if( bloodPress.getMeasrTm().length() != 6  )
                {
                    buffer.append("PacketType.BLOODPRESS PLEASE CHECK measrTm \n");
                    validation = false;
                }

            }
        }

        if( packetType == PacketType.BLOODSUGAR)
        {
            if( !(baseItem instanceof BloodSugar) )
            {
                buffer.append("PacketType.BLOODSUGAR and object do not match\n");
                validation = false;
            }else{

                BloodSugar bloodSugar = (BloodSugar)baseItem;
                if( bloodSugar.getMeasrDe() == null || "".equals( bloodSugar.getMeasrDe() ) )
                {
                    buffer.append("PacketType.BLOODSUGAR measrDe is null \n");
                    validation = false;

                }else if( bloodSugar.getMeasrDe().length() !=8 || !bloodSugar.getMeasrDe().startsWith("20") )
                {
                    buffer.append("PacketType.BLOODSUGAR PLEASE CHECK measrDe \n");
                    validation = false;
                }

                if( bloodSugar.getMeasrTm() == null || "".equals( bloodSugar.getMeasrTm() ) )
                {
                    buffer.append("PacketType.BLOODSUGAR measrTm is null \n");
                    validation = false;
                }else if( bloodSugar.getMeasrTm().length() != 6  )
                {
                    buffer.append("PacketType.BLOODSUGAR PLEASE CHECK measrTm \n");
                    validation = false;
                }

            }
        }

        if( !validation )
        {
            GLog.e( buffer.toString() );
        }

        return validation;
    }



    /**
     * Resolves deviceId through the stored paired devices. bleSyncDataCallback must be non-null,
     * because a missing entry is reported through its onFail.
     */
    public void syncDevice(String deviceId, final BleSyncDataCallback bleSyncDataCallback, final DeviceCommand command) {

        DeviceInfo deviceInfo = PairedDeviceInfo.getPairedDeviceMac( mContext, deviceId );
        if( deviceInfo == null )
        {
            GLog.e("pairDevice not found "+deviceId);
            bleSyncDataCallback.onFail("pairDevice not found "+deviceId);
        }else{
            syncDevice( deviceInfo, bleSyncDataCallback, command);
        }
    }

    public void syncDevice( final DeviceInfo deviceInfo, final BleSyncDataCallback bleSyncDataCallback, final DeviceCommand cmd ) {
        // getConnectDevice runs before the readiness check, so mConnectSyncData and the chosen
        // handler's current device are updated even when the call then returns because Bluetooth
        // is off. Neither early return calls back.
        final BleDeviceConnectSync syncData = getConnectDevice(deviceInfo);

        GLog.d("BleManager syncDevice() ");

        if( !isReady() )
        {
            GLog.i("not initialize");
            return ;
        }
        
        if( syncData == null )
        {
            return ;
        }
        
        if(isScanning)
            stopSearch();


        // Wrapper seen by the handler. Before forwarding, each item takes the device's broadcast
        // id and name when it lacks them, and always takes the current user id when there is one.
        // An item failing syncValidationChecking is then passed on with PacketType.ERROR instead
        // of its own type, still carrying the item.
        BleSyncDataCallback callback = new BleSyncDataCallback() {
            @Override
            public void onRcvData( PacketType recvType, BaseItem baseItem) {

                if( baseItem != null )
                {
                    if( BleCommonUtil.isNull(baseItem.getBroadcastId() ))
                    {
                        baseItem.setBroadcastId( deviceInfo.getBroadcastID() );
                    }

                    if( BleCommonUtil.isNull(baseItem.getDeviceNm() ))
                    {
                        baseItem.setDeviceNm( deviceInfo.getDeviceNm() );
                    }

                    if( mDeviceUserInfo !=null && !BleCommonUtil.isNull( mDeviceUserInfo.getUserId()) )
                    {
                        baseItem.setUserId( mDeviceUserInfo.getUserId());
                    }
                }

                isConnected = true;

                if( syncValidationChecking( recvType, baseItem ) ) {
                    bleSyncDataCallback.onRcvData(recvType, baseItem);
                }else{
                    bleSyncDataCallback.onRcvData(PacketType.ERROR, baseItem);
                }

            }

            @Override
            public void onRcvDataList(PacketType recvType, List<BaseItem> itemList) {
                bleSyncDataCallback.onRcvDataList( recvType, itemList);
            }

            @Override
            public void onConnectStateChange(ConnectState state) {
                if( state ==ConnectState.CONNECTED_SUCCESS ){
                    isConnected = true;
                }
                bleSyncDataCallback.onConnectStateChange(state);
            }

            @Override
            public void onFail(String message) {

                bleSyncDataCallback.onFail(message);
            }
        };

        // The scan callback below reads the currentDevice field at each result rather than a
        // local, so a later call that changes or clears currentDevice changes what it matches.
        DeviceInfo syncDeviceInfo = syncData.getCurrentDevice() ;
        currentDevice = syncDeviceInfo;

        boolean reSearch = true;
        isConnected = true;

        BluetoothDevice remoteDevice = bluetoothAdapter.getRemoteDevice(syncDeviceInfo.getMacaddress() );

        // Only a Pedometer connects directly by MAC. Every other type first scans for the
        // device's MAC and connects when it is seen.
        if( currentDevice.getDeviceType() == DeviceType.Pedometer ) {

            if( remoteDevice != null )
            {
                GLog.i("connect success[" + currentDevice.getMacaddress() + "] " + currentDevice.getDeviceNm());

                syncData.getCurrentDevice().setBluetoothDevice( remoteDevice );
                // The direct path bonds with createBond and reports CONNECTED_SUCCESS itself after
                // a successful connect, then hands the wrapper and command to the handler's
                // syncDevice. A failed connect calls disconnectDevice before onFail, ending every
                // connection held here.
                syncData.connect(new BleCallback() {
                    @Override
                    public void onSuccess(EventType eventType, Object object) {

                        if( remoteDevice != null )
                        {
                            remoteDevice.createBond();
                        }
                        callback.onConnectStateChange( ConnectState.CONNECTED_SUCCESS  );
                        syncData.setUserInfo( mDeviceUserInfo );
                        syncData.syncDevice( callback, cmd);
                    }

                    @Override
                    public void onFail(String message) {

                        disconnectDevice();
                        callback.onFail(message);
                    }
                });

                reSearch = false;
            }
            else{
                GLog.d("connect fail[" + currentDevice.getMacaddress() + "] " + currentDevice.getDeviceNm());
            }
        }

        GLog.d("BleManager syncDevice() reSearch : "+reSearch+"");
        if( reSearch ) {

            // syncScanCallback is built only while it is null. Its captured syncData, callback,
            // cmd and remoteDevice stay those of the call that built it until stopSync clears the
            // field. A running sync scan is stopped through stopSearch above, which clears the
            // field, so a later syncDevice builds its own.
            if( syncScanCallback == null ) {
                syncScanCallback = new BluetoothAdapter.LeScanCallback() {
                    @Override
                    public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

                        if (device != null) {

                            if (currentDevice == null) {
                                // synData is invalid
                                stopSearch();
                            } else {

                                GLog.i("connect[" + currentDevice.getMacaddress() + "] " + device.getName() + "=" + device.getAddress());
                                if (currentDevice.getMacaddress().equals(device.getAddress())) {

                                    GLog.d("synData=====" + currentDevice.getDeviceNm());
                                    // stopSearch also stops the scan on syncScanCallback, so
                                    // no further result starts another connect.
                                    stopSearch();

                                    // remoteDevice from getRemoteDevice above is set here, not the
                                    // scanned device object, and this path calls neither
                                    // createBond nor CONNECTED_SUCCESS before syncing.
                                    syncData.getCurrentDevice().setBluetoothDevice( remoteDevice );
                                    syncData.connect(new BleCallback() {
                                        @Override
                                        public void onSuccess(EventType eventType, Object object) {

                                            syncData.setUserInfo( mDeviceUserInfo );
                                            syncData.syncDevice( callback, cmd);
                                        }

                                        @Override
                                        public void onFail(String message) {
                                            disconnectDevice();
                                            callback.onFail(message);
                                        }
                                    });
                                }
                            }
                        }
                    }
                };
            }

            isScanning = true;
            bluetoothAdapter.startLeScan(syncScanCallback);
        }
    }

    /**
     * Resolves deviceId through the stored paired devices. A missing entry reports onPairFail when
     * callback is non-null and returns false.
     */
    public boolean settingDevice(String deviceId, final BlePairCallback callback, final DeviceSettings deviceSettings) {

        DeviceInfo deviceInfo = PairedDeviceInfo.getPairedDeviceMac( mContext, deviceId );
        GLog.i("settingDevice!!!!!");
        if( deviceInfo == null )
        {
            GLog.e("pairDevice not found "+deviceId);
            if( callback != null ) {
                callback.onPairFail("pairDevice not found " + deviceId);
            }
            return false;
        }else{
            return  settingDevice( deviceInfo, callback, deviceSettings);
        }
    }

    /**
     * Connects the chosen handler, gives it the user info, then lets it write the settings, with
     * results going straight to blePairCallback unwrapped. true means connecting began. A failed
     * connect only reports onPairFail and, unlike pairDevice, nothing is disconnected; isConnected
     * and currentDevice are not touched.
     */
    public boolean settingDevice( final DeviceInfo deviceInfo, final BlePairCallback blePairCallback, final DeviceSettings settings)
    {

        if( connectSyncList ==null || connectSyncList.size()==0) {
            GLog.e("add implemented class named BleDeviceConnectSync ");
            return false;
        }

        final BleDeviceConnectSync connectSync = getConnectDevice(deviceInfo);

        if( connectSync != null ) {

            connectSync.connect(new BleCallback() {
                @Override
                public void onSuccess(EventType eventType, Object object) {
                    // 유저정보를 셋팅 한다.
                    connectSync.setUserInfo( mDeviceUserInfo );
                    connectSync.settingDevice( blePairCallback, settings);
                }

                @Override
                public void onFail(String message) {
                    if( blePairCallback != null ) {
                        blePairCallback.onPairFail(message);
                    }
                }
            });
            return true;
        }else{
            GLog.e("connect Sync fail ");
            return false;
        }
    }

    /**
     * Same lookup by id as settingDevice, followed by the command path below.
     */
    public boolean execCommand(String deviceId, final BlePairCallback callback, final DeviceCommand cmd, final String[] args) {

        DeviceInfo deviceInfo = PairedDeviceInfo.getPairedDeviceMac( mContext, deviceId );
        if( deviceInfo == null )
        {
            GLog.e("pairDevice not found "+deviceId);
            if( callback != null ) {
                callback.onPairFail("pairDevice not found " + deviceId);
            }
            return false;
        }else{
            return execCommand( deviceInfo, callback, cmd, args);
        }
    }

    /**
     * Connect, then user info, then the handler's execCommand with cmd and args, with results
     * going straight to blePairCallback. Returns false without any callback when no handler is
     * registered or none matches the device name, and true once connecting began.
     */
    public boolean execCommand( final DeviceInfo deviceInfo, final BlePairCallback blePairCallback, final DeviceCommand cmd, final String[] args)
    {
        GLog.d("execCommand() connectSyncList : "+connectSyncList+"");
        if( connectSyncList ==null || connectSyncList.size()==0) {
            GLog.e("add implemented class named BleDeviceConnectSync ");
            return false;
        }

        final BleDeviceConnectSync connectSync = getConnectDevice(deviceInfo);

        GLog.d("execCommand() connectSync : "+connectSync+"");

        if( connectSync != null ) {

            connectSync.connect(new BleCallback() {
                @Override
                public void onSuccess(EventType eventType, Object object) {
                    // 유저정보를 셋팅 한다.
                    connectSync.setUserInfo( mDeviceUserInfo );
                    connectSync.execCommand( blePairCallback, cmd, args);
                }

                @Override
                public void onFail(String message) {
                    if( blePairCallback != null ) {
                        blePairCallback.onPairFail(message);
                    }
                }
            });
            return true;
        }else{
            GLog.e("connect Sync fail ");
            return false;
        }
    }


    public void setExcludePairedDevice(boolean excludePairedDevice) {
        this.excludePairedDevice = excludePairedDevice;
    }

    /**
     * Scan callback with two modes chosen by constructor. The search constructors set the
     * manager's mSearchCallback and load the stored paired list; the sync constructor clears
     * mSearchCallback and keeps the device to find. onLeScan picks its mode from the shared
     * mSearchCallback field, not from how this instance was built, so the last constructor run
     * decides the routing.
     */
    class CustomLeScanCallback implements BluetoothAdapter.LeScanCallback {

        private DeviceInfo connectDevice;
        private BleDeviceSyncData syncData;
        private List<DeviceInfo> pairedDevice;
        /**
         * Zero unless the timed name constructor receives a positive period; at zero, a name match
         * stops the scan after reporting it.
         */
        private int mPeriod = 0;
        private String deviceNm;

        public CustomLeScanCallback(BleDeviceSyncData syncData) {

            mSearchCallback = null;
            this.syncData = syncData;
            if( syncData != null )
            {
                connectDevice = syncData.getCurrentDevice();
            }
        }

        /**
         * The paired list is read once here, per user when user info exists, so devices paired
         * while the scan runs are not skipped.
         */
        public CustomLeScanCallback(BleSearchCallback searchCallback) {
            mSearchCallback = searchCallback;
            if( mDeviceUserInfo != null ) {
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext, mDeviceUserInfo.getUserId() );
            }else{
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext );
            }
        }

        /**
         * Named search without a period: mPeriod stays 0, so the first name match ends the scan.
         */
        public CustomLeScanCallback(String deviceNm, BleSearchCallback searchCallback) {
            mSearchCallback = searchCallback;
            this.deviceNm = deviceNm;
            if( mDeviceUserInfo != null ) {
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext, mDeviceUserInfo.getUserId() );
            }else{
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext );
            }
        }

        
        public CustomLeScanCallback(String deviceNm, BleSearchCallback searchCallback, int period) {
        	mPeriod = period;
            mSearchCallback = searchCallback;
            this.deviceNm = deviceNm;
            if( mDeviceUserInfo != null ) {
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext, mDeviceUserInfo.getUserId() );
            }else{
                pairedDevice = PairedDeviceInfo.getPairedDeviceInfo(mContext );
            }
        }
        

        @Override
        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {

            if (device != null) {

                    // Search mode whenever a search callback is set; otherwise the sync mode below
                    // matches the target MAC.
                    if (BleManager.this.mSearchCallback != null) {

                        boolean paired = false;
                        // 이미 페어링된 디바이스를 제외하도록 하는 부분이다
                        if (pairedDevice != null) {
                            paired = isPairedDeviceInfo(pairedDevice, device.getAddress().replaceAll(":", ""));
                            // Paired devices are dropped in a normal search, while under
                            // searchConnectDevice they fall through to be reported below.
                            if (paired && !autoConnect) {
                                GLog.i( "except already paired device" + device.getAddress());
                                return;
                            }
                        }

                        if (autoConnect) {
                            GLog.i("chk==autoConnect");

                            if (paired) {
                                GLog.i("chk==paired OK");

                                DeviceInfo deviceInfo = getDeviceInfo(device, rssi);
                                deviceInfo.setScanRecord(scanRecord);
                                mSearchCallback.scanResult(deviceInfo);

                                return;
                            }
                        }

                        // With no name given, the registered names in scanDeviceList filter
                        // results, and the scan keeps running after matches.
                        if( deviceNm == null )
                        {
                            if(isScanDevice( device.getName() ) ) {

                                DeviceInfo deviceInfo = getDeviceInfo(device, rssi);
                                deviceInfo.setScanRecord(scanRecord);
                                mSearchCallback.scanResult(deviceInfo);
                            }

                        }else{

                            // A device that advertises no name never matches a named search.
                            if( device.getName() != null && device.getName().contains(deviceNm)) {

                                GLog.i("chk==deviceNm=="+deviceNm);
                                
                                DeviceInfo deviceInfo = getDeviceInfo( device, rssi );
                                deviceInfo.setScanRecord( scanRecord );
                                mSearchCallback.scanResult( deviceInfo );
                                
                                // With mPeriod 0 the first match ends the scan, and stopSearch
                                // then calls stopScan; a timed search keeps reporting until its
                                // timer runs.
                                if (mPeriod==0) {
									stopSearch();
								}
                            }
                        }

                    } else if (syncData != null) {

                        if (connectDevice != null) {

                            GLog.i("connect[" + connectDevice.getMacaddress() + "] " + device.getName() + "=" + device.getAddress());
                            // The MAC comparison is exact text, so the stored macaddress must use
                            // the same case and colons as BluetoothDevice.getAddress.
                            if (connectDevice.getMacaddress().equals(device.getAddress())) {

                                GLog.d("synData=====" + connectDevice.getDeviceNm());
                                // Stopped before connecting so that later advertisements from the
                                // same device cannot start a second connect. This path hands the
                                // scanned device object itself to syncData.
                                stopSearch();
                                syncData.setDeviceUserInfo( mDeviceUserInfo );
                                syncData.getCurrentDevice().setBluetoothDevice( device );
                                syncData.connect();
                            }
                        } else {
                            // With no device to look for, the scan ends at its first result.
                            stopSearch();
                        }
                    }
            }

        }
    }

    /**
     * stopScan runs whenever stopSearch stops a search scan, including timeouts, first-match
     * stops, and stops caused by a new search, a sync or disconnectDevice.
     */
    public interface BleSearchCallback {

        public void scanResult(DeviceInfo deviceInfo);

        public void stopScan();
    }


    /**
     * Runs execCommand one second later on mainHandler, with a callback that discards pair success
     * and failure and forwards only media control events. The boolean result of execCommand is
     * dropped too, so the caller learns nothing of the outcome.
     */
    public void commandSend( final DeviceInfo deviceInfo, final DeviceCommand cmd, final String[] args) {


        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                execCommand(deviceInfo, new BlePairCallback() {
                    @Override
                    public void onPairSuccess(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onPairFail(String message) {

                    }

                    @Override
                    public void onMediaControl(MediaControlType type) {
                        if( mMediaControlListener != null )
                        {
                            mMediaControlListener.onMediaControl(type);
                        }
                    }
                }, cmd, args);

            }
        }, 1000);

    }

    /**
     * Reads dataType from the JSON, then parses the same JSON again as the matching type.
     * alarmClock, defaultSetting and healthTrace each build a DeviceSettings holding that one part
     * and send it through settingDevice by MAC address, which is looked up as a paired device id.
     * messageAlarm only stores flags in preferences and sends nothing, and any other dataType does
     * nothing beyond the final log.
     */
    public void defaultSettring(DeviceInfo deviceInfo,String json) {
        DeviceSettings settings = new DeviceSettings();
        Gson gson = new Gson();
        CommonSettingObj obj = gson.fromJson(json,CommonSettingObj.class);

        switch (obj.dataType){

            case "alarmClock":
                alarmClock alarmClock = gson.fromJson(json,com.cyridex.redwood.sdk.ble.bean.alarmClock.class);
                // The JSON must include data.alarmList, whose size is logged before the settings
                // are sent.
                GLog.i("ALRAMCLOCK ?? " + alarmClock.data.alarmList.size());
                settings.setAlramClock(alarmClock);
                // In this case dataType is alarmClock, so the check passes and settingDevice runs.
                // Every callback except media control is empty, so success or failure is not
                // observed.
                if (!obj.dataType.equalsIgnoreCase("messageAlarm"))
                    settingDevice(deviceInfo.getMacaddress(),new BlePairCallback() {
                        @Override
                        public void onPairSuccess(DeviceInfo deviceInfo) {

                        }

                        @Override
                        public void onPairFail(String message) {

                        }

                        @Override
                        public void onMediaControl(MediaControlType type) {
                            if( mMediaControlListener != null )
                            {
                                mMediaControlListener.onMediaControl(type);
                            }
                        }
                    },settings);
                break;
        case "defaultSetting":
            settings.setDefaultSetting(gson.fromJson(json,DefaultSetting.class));
            if (!obj.dataType.equalsIgnoreCase("messageAlarm"))
                settingDevice(deviceInfo.getMacaddress(),new BlePairCallback() {
                    @Override
                    public void onPairSuccess(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onPairFail(String message) {

                    }

                    @Override
                    public void onMediaControl(MediaControlType type) {
                        if( mMediaControlListener != null )
                        {
                            mMediaControlListener.onMediaControl(type);
                        }
                    }
                },settings);
            break;
        case "messageAlarm":
                MessageAlarm messageAlarm = gson.fromJson(json,MessageAlarm.class);
                // Each flag is true only when its field is exactly Y; N, any other text or a
                // missing field stores false, since TextUtils.equals treats null as unequal.
                SharedPreference.write(mContext,DeviceSettings.SNSType.CALL.name(),TextUtils.equals("Y",messageAlarm.data.callAlarm));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_FACEBOOK.name(),TextUtils.equals("Y",messageAlarm.data.facebook));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_GMAIL.name(),TextUtils.equals("Y",messageAlarm.data.gmail));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SMS.name(),TextUtils.equals("Y",messageAlarm.data.phoneMessage));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_INSTARGRAM.name(),TextUtils.equals("Y",messageAlarm.data.instargram));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_KAKAO.name(),TextUtils.equals("Y",messageAlarm.data.kakao));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_LINE.name(),TextUtils.equals("Y",messageAlarm.data.line));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_TELEGRAM.name(),TextUtils.equals("Y",messageAlarm.data.telegram));
                SharedPreference.write(mContext,DeviceSettings.SNSType.SNS_TWITER.name(),TextUtils.equals("Y",messageAlarm.data.twiter));
            break;
            case "healthTrace":
                HealthTraceInfo healthTraceInfo = gson.fromJson(json,HealthTraceInfo.class);
                GLog.i("healthTrace");
                settings.setHealthTraceInfo(healthTraceInfo);
                if (!obj.dataType.equalsIgnoreCase("messageAlarm"))
                settingDevice(deviceInfo.getMacaddress(),new BlePairCallback() {
                    @Override
                    public void onPairSuccess(DeviceInfo deviceInfo) {

                    }

                    @Override
                    public void onPairFail(String message) {

                    }

                    @Override
                    public void onMediaControl(MediaControlType type) {
                        if( mMediaControlListener != null )
                        {
                            mMediaControlListener.onMediaControl(type);
                        }
                    }
                },settings);
                break;


        }
        GLog.i("Mac ? " + deviceInfo.getMacaddress());

    }
}

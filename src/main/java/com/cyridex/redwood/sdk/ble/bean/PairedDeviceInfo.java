/*
 * Keeps the app's list of paired BLE devices, held as a map from broadcast ID to DeviceInfo, and
 * answers lookups over it. The working store is a Gson JSON string in the app's private
 * SharedPreferences. savePairedDeviceInfoToFile and deletePairedDeviceInfo load the whole object,
 * change the map and write it all back. The lookup methods load the store again through
 * readPairedDeviceInfoFromFile on every call. A separate pair of methods writes and reads the
 * object by Java serialization to a private file, and two more methods act on the system Bluetooth
 * bond list instead of the stored map.
 */
package com.cyridex.redwood.sdk.ble.bean;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.cyridex.redwood.sdk.ble.bean.constant.DeviceType;
import com.cyridex.redwood.sdk.utils.GLog;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serializable backs saveToFile and readFromFile, while Gson writes the same single instance field
 * for the JSON form.
 */
public class PairedDeviceInfo implements Serializable {

    public HashMap<String, DeviceInfo> getPairedDeviceMap() {
        return pairedDeviceMap;
    }

    public void setPairedDeviceMap (HashMap<String, DeviceInfo> pairedDeviceMap) {
        this.pairedDeviceMap = pairedDeviceMap;
    }

    /**
     * Keyed by broadcast ID. savePairedDeviceInfoToFile replaces an entry that has the same device
     * ID instead of adding a second one. The field stays null until it is set.
     */
    private HashMap<String,DeviceInfo> pairedDeviceMap;
    /**
     * readFromFile opens this name, and saveToFile gets the same name from its File path. Being
     * static, it is not part of the serialized object.
     */
    public static String fileName = "PairedDeviceInfo.ser";
    /**
     * SharedPreferences key that holds the JSON. The read and delete paths spell out the same
     * class name directly, so all of them meet on one key.
     */
    private static final String saveKey = PairedDeviceInfo.class.getName();

    /**
     * Starts with a null map, so callers must set one before saving.
     */
    public PairedDeviceInfo () {
    }

    public void saveToFile(Context context) {
        try {
            // Only getName() of this path is used, so the object is written to
            // PairedDeviceInfo.ser in the app's private files directory, not to external storage.
            File file = new File(Environment.getExternalStorageDirectory(),
                    "/PairedDeviceInfo.ser");
            // MODE_PRIVATE replaces any earlier file of the same name.
            FileOutputStream fos = context.openFileOutput(file.getName(), Context.MODE_PRIVATE);
            ObjectOutputStream oos = new ObjectOutputStream(fos);
            oos.writeObject(PairedDeviceInfo.this);
            oos.close();
            fos.close();
        } catch (IOException e) {
            // An I/O failure is only printed, and the caller gets no signal of it.
            e.printStackTrace();
        }
    }

    public static PairedDeviceInfo readPairedDeviceInfoFromFile(Context context) {

        String json_data = "";
        // The preferences file is named after the application info name, the same as in
        // saveToSharedPreferences, so reads and writes use the same file.
        SharedPreferences permission = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        if (permission != null) {
            // getString yields null when nothing has been saved. Gson.fromJson then returns null,
            // so an empty store reaches callers as null.
            json_data = permission.getString(PairedDeviceInfo.class.getName(), null);
            Gson gson = new Gson();
            Log.e("read info=",json_data+"");
            return gson.fromJson(json_data, PairedDeviceInfo.class);

        }
        return null;
    }

    public static DeviceInfo getDeviceByBroadcastId(String bid,Context context){
        // Null or empty IDs are rejected before storage is read.
        if(bid == null || bid.length() <= 0){
            return null;
        }
        PairedDeviceInfo pairedDeviceInfo = readPairedDeviceInfoFromFile(context);
        if(pairedDeviceInfo == null || pairedDeviceInfo.getPairedDeviceMap() == null || pairedDeviceInfo.getPairedDeviceMap().isEmpty()){
            return null;
        }
        // Exact key match on broadcast ID, giving null when the key is absent.
        return pairedDeviceInfo.getPairedDeviceMap().get(bid);
    }

    public static PairedDeviceInfo readFromFile(Context context) {
        try {
            // When saveToFile has never run, opening fails with an IOException, which is reported
            // as null.
            FileInputStream fis = context.openFileInput(fileName);
            ObjectInputStream ois = new ObjectInputStream(fis);
            PairedDeviceInfo pairedDeviceInfo = (PairedDeviceInfo) ois.readObject();
            ois.close();
            fis.close();
            return pairedDeviceInfo;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void savePairedDeviceInfoToFile(Context context, DeviceInfo deviceInfo) {
        GLog.d("savePairedDeviceInfoToFile()");
        // A device without a device ID is dropped silently, because that ID is what duplicates are
        // matched on.
        if(deviceInfo == null || deviceInfo.getDeviceId() == null){
            return;
        }
        GLog.d("savePairedDeviceInfoToFile="+deviceInfo.getDeviceId());
        PairedDeviceInfo pairedDeviceInfo = readPairedDeviceInfoFromFile(context);
        if(pairedDeviceInfo != null) {
            HashMap<String, DeviceInfo> hashPairDeviceMap = pairedDeviceInfo.getPairedDeviceMap();
            if(hashPairDeviceMap != null && hashPairDeviceMap.size() > 0){//동일한 디바이스ID가 있으면 기존 항목을 교체한다
                String id = isPairedDeviceExist(hashPairDeviceMap,deviceInfo.getDeviceId());//동일한 디바이스ID 검색
                if(id != null){//기존 항목 삭제
                    // Example: the map {B1: device D1} plus a new D1 with broadcast ID B2 becomes
                    // {B2: new}. The old key is removed first so the stale broadcast ID does not
                    // remain.
                    hashPairDeviceMap.remove(id);
                    hashPairDeviceMap.put(deviceInfo.getBroadcastID(), deviceInfo);//새 브로드캐스트ID로 저장
                }else{//새 항목 추가
                    // A new device whose broadcast ID is already a key replaces that entry through
                    // put.
                    if(hashPairDeviceMap != null) hashPairDeviceMap.put(deviceInfo.getBroadcastID(), deviceInfo);
                }
                pairedDeviceInfo.setPairedDeviceMap(hashPairDeviceMap);
            }else{
                // An existing object with a null or empty map gets a fresh map holding only this
                // device.
                HashMap<String, DeviceInfo> hashPairDeviceMapNew = new HashMap<>();
                hashPairDeviceMapNew.put(deviceInfo.getBroadcastID(), deviceInfo);
                pairedDeviceInfo.setPairedDeviceMap(hashPairDeviceMapNew);
            }
        }else{
            pairedDeviceInfo = new PairedDeviceInfo();
            HashMap<String, DeviceInfo> hashPairDeviceMapNew = new HashMap<>();
            hashPairDeviceMapNew.put(deviceInfo.getBroadcastID(), deviceInfo);
            pairedDeviceInfo.setPairedDeviceMap(hashPairDeviceMapNew);
        }
        Gson gson = new Gson();
        // The whole object is rewritten, so every stored device is serialized again on each save.
        String json = gson.toJson(pairedDeviceInfo);
        Log.e("deviceInfo",json);
        saveToSharedPreferences(context,saveKey,json);
    }

    public static boolean deletePairedDeviceInfo(Context context,String broadCastId){
        if(broadCastId == null || broadCastId.length() <= 0){
            return false;
        }
        PairedDeviceInfo pairedDeviceInfo = readPairedDeviceInfoFromFile(context);
        if(pairedDeviceInfo != null) {
            HashMap<String, DeviceInfo> hashPairDeviceMap = pairedDeviceInfo.getPairedDeviceMap();
            // Returns false when the store, the map or the key is missing, so true means an entry
            // was actually removed and written back.
            if(hashPairDeviceMap == null || hashPairDeviceMap.size() <= 0 || !hashPairDeviceMap.containsKey(broadCastId)){
                return false;
            }
            hashPairDeviceMap.remove(broadCastId);
            pairedDeviceInfo.setPairedDeviceMap(hashPairDeviceMap);
            Gson gson = new Gson();
            String json = gson.toJson(pairedDeviceInfo);
            Log.e("deleteDeviceInfo", json);
            saveToSharedPreferences(context, PairedDeviceInfo.class.getName(), json);
            return true;
        }
        return false;
    }

    public static String isPairedDeviceExist(Map<String,DeviceInfo> pairedDeviceMap,String deviceId) {
        if(deviceId == null)
            return null;
        if(pairedDeviceMap == null || pairedDeviceMap.isEmpty())
            return null;
        for (Map.Entry<String, DeviceInfo> entry : pairedDeviceMap.entrySet()) {
            DeviceInfo value = entry.getValue();
            if(value == null)
                continue;
            // Returns the first match in HashMap order, which is unspecified if several entries
            // share a device ID. The result is the entry's own broadcast ID, which equals its key
            // when savePairedDeviceInfoToFile stored it, so the caller can remove the entry by it.
            if(deviceId.equals(value.getDeviceId()))
                return value.getBroadcastID();
        }
        return null;
    }

    private static String readFromSharedPreferences(Context context, String key) {
        String strValue = null;
        // Bad arguments give null with a log line, never an exception.
        if (context == null || key == null || key.length() <= 0) {
            Log.e("PairedDeviceInfo", "Failed to read value from share preferences,is null....");
            return null;
        }
        SharedPreferences permission = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        if(permission != null) {
            strValue = permission.getString(key, null);
        }else{
            return null;
        }
        GLog.d("read value from share preferences,key ="+key+";value="+strValue);
        return strValue;
    }

    private static void saveToSharedPreferences(Context context, String key, String value) {
        // A null value is logged and skipped, leaving the earlier JSON in place.
        if (context == null || key == null || key.length() <= 0 || value == null) {
            Log.e("PairedDeviceInfo", "Failed to save content to share preferences,is null....");
            return;
        }
        SharedPreferences permission = context.getSharedPreferences(context.getApplicationInfo().name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = permission.edit();
        editor.putString(key, value);
        // commit writes synchronously, so the new JSON is stored before the save and delete
        // methods return.
        editor.commit();
    }

    public static List<DeviceInfo> getPairedDeviceInfo(Context context,String userID){
        // The one-argument overload always returns a list, which may be empty.
        List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        if(pairedDevices == null){
            return null;
        }
        List<DeviceInfo> dlist = new ArrayList<>();
        if(pairedDevices.size() > 0){
            for(DeviceInfo deviceInfo : pairedDevices){
                // A null userID never matches, because equals is called on the stored ID.
                if(deviceInfo.getUserId() != null && deviceInfo.getUserId().equals(userID)){
                    dlist.add(deviceInfo);
                }
            }
        }
        // No match gives null rather than an empty list, so callers must check for null.
        if(dlist.size() == 0){
            dlist = null;
        }
        return dlist;
    }

    public static List<DeviceInfo> getPairedDeviceInfo(Context context){
        // Always returns a list, empty when nothing is stored. Null map values are skipped, and
        // the order follows HashMap iteration.
        List<DeviceInfo> dlist = new ArrayList<>();
        PairedDeviceInfo pairedDeviceInfo = readPairedDeviceInfoFromFile(context);
        if(pairedDeviceInfo != null && pairedDeviceInfo.getPairedDeviceMap() != null){
            HashMap<String, DeviceInfo> hashPairDeviceMap = pairedDeviceInfo.getPairedDeviceMap();
            for (Map.Entry<String, DeviceInfo> entry : hashPairDeviceMap.entrySet()) {
                DeviceInfo value = entry.getValue();
                if(value != null){
                    dlist.add(value);
                }
            }
        }
        return dlist;
    }

    /**
     * With several Pedometer devices, which one is returned is unspecified.
     */
    public static DeviceInfo getPairedPedometer(Context context) {
        GLog.d("getPairedPedometer=="+context);
        List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        if(pairedDevices != null){
            for(DeviceInfo deviceInfo : pairedDevices){
                if(deviceInfo.getDeviceType() == DeviceType.Pedometer){
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    public static DeviceInfo getPairedDevice(Context context,int type,String uid) {
        GLog.d("getPairedDevice=="+context);
        List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        if(pairedDevices != null){
            for(DeviceInfo deviceInfo : pairedDevices){
                // uid must not be null, because equals is called on it. The first device of the
                // given type owned by uid is returned.
                if(deviceInfo.getDeviceType() == type && uid.equals(deviceInfo.getUserId())){
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * Only Pedometer entries are checked, so their MAC must be set. Colons are ignored and case is
     * not, e.g. "AA:BB:CC:DD:EE:FF" matches "AABBCCDDEEFF" but not "aabbccddeeff".
     */
    public static DeviceInfo getPairedDeviceMac(Context context,String macAddress) {
        GLog.d("getPairedDevice=="+context);
        List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        // A null or empty macAddress returns null without scanning.
        if(macAddress != null && macAddress.length() > 0 && pairedDevices != null){
            for(DeviceInfo deviceInfo : pairedDevices){
                if(deviceInfo.getDeviceType() == DeviceType.Pedometer
                        && deviceInfo.getMacaddress().replaceAll(":","").equals(macAddress.replaceAll(":","")))
                {
                    return deviceInfo;
                }
            }
        }
        return null;
    }

    /**
     * 주어진 디바이스ID가 이미 페어링되어 있는지 확인
     */
    public static boolean isPairedDeviceInfo(Context context, String deviceId) {
        List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        if(pairedDevices == null){
            return false;
        }
        for(DeviceInfo deviceInfo : pairedDevices){
            // A null deviceId never matches.
            if(deviceInfo.getDeviceId() != null && deviceInfo.getDeviceId().equals(deviceId)){
                return true;
            }
        }
        return false;
    }

   /**
    * 주어진 타입의 디바이스가 이미 페어링되어 있는지 확인
    */
    public static boolean isPairedDeviceType(Context context,int type) {
    	List<DeviceInfo> pairedDevices = getPairedDeviceInfo(context);
        if(pairedDevices == null){
            return false;
        }
        for(DeviceInfo deviceInfo : pairedDevices){
            // Any stored device of this type counts, whoever owns it.
            if(deviceInfo.getDeviceType() == type){
                return true;
            }
        }
        return false;
    }

    /**
     * 시스템의 블루투스 페어링 목록에 주어진 MAC 주소가 있는지 확인합니다.
     */
    public static boolean getBTBondedDevices(String deviceCode) {
        GLog.d("getBTBondedDevices() saved Device macAddr : " + deviceCode);

        boolean pairedResult = false;
        try {
            // getDefaultAdapter returns null on hardware without Bluetooth. The resulting
            // exception, like a permission error, lands in the catch and gives false.
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for(BluetoothDevice device : pairedDevices){
                GLog.d("getBTBondedDevices()"
                        + " getName : " + device.getName()
                        + " / getAddress : " + device.getAddress());

                // An exact, case-sensitive comparison with colons included, unlike the
                // colon-stripping match in getPairedDeviceMac.
                if(TextUtils.equals(deviceCode, device.getAddress())){
                    GLog.d("getBTBondedDevices() equals");
                    pairedResult = true;
                    break;
                }
            }
        }catch(Exception e){
            GLog.e("getBTBondedDevices() Exception : " + e);
        }

        return pairedResult;
    }

    public static void removeBondedBands() {
        try {
            Set<BluetoothDevice> pairedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            for(BluetoothDevice device : pairedDevices){
                GLog.d("removeBondedBands()"
                        + " getName : " + device.getName()
                        + " / getAddress : " + device.getAddress());

                // Only bonds whose name contains one of these substrings are removed, and devices
                // with no name are skipped.
                if (!TextUtils.isEmpty(device.getName()) && (device.getName().contains("InBodyBand")
                        || device.getName().contains("InLabWATCH")
                        || device.getName().contains("PWB-600")
                        || device.getName().contains("SE_HL5")
                        || device.getName().contains("SE_HL7")
                        || device.getName().contains("JOINFIT")
                        || device.getName().contains("P_WATCH")
                        || device.getName().contains("MP-203")
                        || device.getName().contains("MP-301"))) {
                    GLog.d("removeBondedBands() contains");
                    // A failure on one device is logged, and the loop goes on to the rest.
                    try {
                        // removeBond는 공개 API가 아니므로 리플렉션으로 호출
                        Method m = device.getClass().getMethod("removeBond", (Class[]) null);
                        // The return value of removeBond is ignored.
                        m.invoke(device, (Object[]) null);
                    } catch (Exception e) {
                        GLog.e("removeBondedBands() removeBond Exception : " + e);
                    }
                }
            }
        }catch(Exception e){
            GLog.e("removeBondedBands() Exception : " + e);
        }
    }
}

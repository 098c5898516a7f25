/*
 * Collects the constants for talking to the band over BLE: marker bytes and a packet length,
 * paired request and confirm message codes, sub-command codes, GATT UUIDs for two band
 * generations, and the byte cap that PWBUtils applies to SMS text. The three static methods choose
 * a UUID set by asking TJBandType.isOverBmhc3 about the given type. When it answers true they
 * return the _600 UUIDs, otherwise the original D973F2E* set, so RX, TX and service lookups for
 * one type come from the same set.
 */
package com.cyridex.redwood.sdk.ble.manufacturer.partron;

import com.cyridex.redwood.sdk.utils.GLog;

import java.util.UUID;

public class PWB250Const {

    public static final int MESSAGE_BLUETOOTH_CONECTION = 0x1000;
    public static final int MESSAGE_GATT_CONNECTED = 0x01;


    public static final int BLE_MSG_PACKET_LEN = 12;
    /**
     * Marker values above 0x7F are cast to byte and so stored signed: 0xAA becomes -86, 0xA5
     * becomes -91, while 0x5A stays 90. Compare received bytes against these byte constants, not
     * against int literals like 0xAA, which would never match a signed byte.
     */
    public static final byte STX = (byte)0xAA;
    public static final byte ETX1 = (byte)0xA5;
    public static final byte ETX2 = (byte)0x5A;
    public static final byte ETX3 = (byte)'~';  // 0x7E 126

    /* CONNECTION SERVICE */
    public static final byte BLE_MSG_CONNECTION_REQ = 9;
    /**
     * In every REQ/CFM pair of this class the confirm code is the request code plus one, as with 9
     * and 10 here.
     */
    public static final byte BLE_MSG_CONNECTION_CFM = 10;

    /* VERSION SERVICE */
    public static final byte BLE_MSG_VERSION_REQ = 88;
    public static final byte BLE_MSG_VERSION_CFM = 89;

    /* USER PPG SERVICE */
    public static final byte BLE_MSG_USER_PPG_REQ = 90;
    public static final byte BLE_MSG_USER_PPG_CFM = 91;

    /* SLEEP TIME SERVICE */
    public static final byte BLE_MSG_SLEEP_TIME_REQ = 92;
    public static final byte BLE_MSG_SLEEP_TIME_CFM = 93;

    /* URBAN GOAL SERVICE */
    public static final byte BLE_MSG_URBAN_GOAL_REQ = 22;
    public static final byte BLE_MSG_URBAN_GOAL_CFM = 23;

    /* OLED DISPLAY */
    public static final byte BLE_MSG_OLED_DISPLAY_REQ = 104;
    public static final byte BLE_MSG_OLED_DISPLAY_CFM = 105;

    /* URBAN SYNC INFO */
    public static final byte BLE_MSG_URBAN_SYNC_INFO_REQ = 26;
    public static final byte BLE_MSG_URBAN_SYNC_INFO_CFM = 27;

    /* UBAN SLEEP SYNC */
    public static final byte BLE_MSG_URBAN_SLEEP_SYNC_START_REQ = 40;
    public static final byte BLE_MSG_URBAN_SLEEP_SYNC_START_CFM = 41;
    public static final byte BLE_MSG_URBAN_SLEEP_SYNC_DATA_REQ = 42;
    public static final byte BLE_MSG_URBAN_SLEEP_SYNC_DATA_CFM = 43;

    /* EXERCISE SYNC */
    public static final byte BLE_MSG_EXERCISE_AtoB_START_REQ = 52;
    public static final byte BLE_MSG_EXERCISE_AtoB_START_CFM = 53;

    public static final byte BLE_MSG_EXERCISE_AtoB_STOP_REQ = 54;
    public static final byte BLE_MSG_EXERCISE_AtoB_STOP_CFM = 55;


    /* OTA */
    public static final byte BLE_OTA_START_REQ = (byte)0x94;
    /**
     * These OTA codes are negative once cast: 0x94 is stored as -108 and 0x95 as -107, so equality
     * checks on raw packet bytes still match them.
     */
    public static final byte BLE_OTA_START_CFM = (byte)0x95;
    public static final byte BLE_OTA_DATA_REQ = (byte)0x96;
    public static final byte BLE_OTA_DATA_CFM = (byte)0x97;

    /* NOTIFY */
    public static final byte BLE_MSG_CALL_REQ = 112;
    public static final byte BLE_MSG_CALL_CFM = 113;
    public static final byte BLE_MSG_CALL_ACCEPT_REQ = 114;
    public static final byte BLE_MSG_CALL_ACCEPT_CFM = 115;

    public static final byte BLE_MSG_SMS_REQ = 116;
    public static final byte BLE_MSG_SMS_CFM = 117;

    public static final byte BLE_MSG_TILT_REQ = 100;
    public static final byte BLE_MSG_TILT_CFM = 101;

    public static final byte BLE_MSG_APP_NOTI_REQ = (byte)0x7A;
    public static final byte BLE_MSG_APP_NOTI_CFM = (byte)0x7B;

    /* Exercise AtoB_Start Sub CMD */
    public static final byte EXERCISE_SUB_AtoB_START_MSG = 3;

    /* Exercise AtoB_STOP Sub CMD */
    public static final byte EXERCISE_SUB_AtoB_STOP_MSG = 4;

    /* NOTI Sub CMD */
    public static final byte NOTI_SUB_CALL_MSG = 1;
    /**
     * Sub-command values are only distinct within their own group; 1 and 2 here are also
     * TJ_SUB_RTC_MSG and TJ_SUB_USER_PROFILE_MSG, and 3 is also TJ_SUB_ACT_START_MSG, so the value
     * alone cannot tell these constants apart.
     */
    public static final byte NOTI_SUB_CALL_ACCEPT_MSG = 2;
    public static final byte NOTI_SUB_SMS_START_MSG = 6;
    public static final byte NOTI_SUB_SMS_DATA_MSG = 7;
    public static final byte NOTI_SUB_SNS_START_MSG = 8;
    public static final byte NOTI_SUB_SNS_DATA_MSG = 9;


    /* SNS */
    public static final byte BLE_MSG_SNS_START_REQ = (byte)0xCC;
    public static final byte BLE_MSG_SNS_START_CFM = (byte)0xCD;

    public static final byte BLE_MSG_SNS_DATA_REQ = (byte)0xCE;
    public static final byte BLE_MSG_SNS_DATA_CFM = (byte)0xCF;

    /* SMS */
    public static final byte SMS_START_REQ = (byte)0x98;
    /**
     * The SMS codes 0x98 to 0x9B follow the OTA codes 0x94 to 0x97 and are stored as -104 to -101.
     */
    public static final byte SMS_START_CFM = (byte)0x99;

    public static final byte SMS_DATA_REQ = (byte)0x9A;
    public static final byte SMS_DATA_CFM = (byte)0x9B;

    /* Urban sync */
    public static final byte URBAN_SUB_SYNC_INFO_MSG = 10;
    public static final byte URBAN_SUB_SLEEP_DB_START_MSG = 20;
    public static final byte URBAN_SUB_SLEEP_DB_DATA_MSG = 21;

    /*-------------------*/
    /*       Tj Band     */
    /*-------------------*/
    public static final byte TJ_MSG_REQ = -70;
    /**
     * -70 and -69 are the signed byte forms of 0xBA and 0xBB, written in decimal here, unlike the
     * hex-cast codes above.
     */
    public static final byte TJ_MSG_CFM = -69;

    public static final byte TJ_SUB_RTC_MSG = 1;
    public static final byte TJ_SUB_USER_PROFILE_MSG = 2;
    public static final byte TJ_SUB_ACT_START_MSG = 3;
    public static final byte TJ_SUB_ACT_DATA_MSG = 4;
    public static final byte TJ_SUB_PPG_START_MSG = 5;
    public static final byte TJ_SUB_PPG_DATA_MSG = 6;
    public static final byte TJ_SUB_EXERCISE_START_MSG = 7;
    public static final byte TJ_SUB_EXERCISE_DATA_MSG = 8;
    public static final byte TJ_SUB_EXPPG_START_MSG = 9;
    public static final byte TJ_SUB_EXPPG_DATA_MSG = 10;
    /**
     * Values are not listed in numeric order: 16 comes after 17, and the setting codes run 49 then
     * 48, so check new codes for clashes by value, not by position.
     */
    public static final byte TJ_SUB_VERSION_INFO_MSG = 17;
    public static final byte TJ_SUB_MODEL_NAME_MSG = 16;
    public static final byte TJ_SUB_SN_INFO_MSG = 18;
    public static final byte TJ_SUB_CONNECTION_MSG = 64; //0x40
    public static final byte TJ_SUB_MSG_SETTING_GET_MSG = 49;
    public static final byte TJ_SUB_MSG_SETTING_SET_MSG = 48;

    /* Band 600 */
    public static final byte TJ_MSG_REQ_600 = 16;
    /**
     * Band 600 codes reuse values found elsewhere in this class: 16 and 17 equal
     * TJ_SUB_MODEL_NAME_MSG and TJ_SUB_VERSION_INFO_MSG, and 64 equals TJ_SUB_CONNECTION_MSG, so a
     * byte value alone cannot name the constant.
     */
    public static final byte TJ_MSG_CFM_600 = 17;
    public static final byte TJ_MSG_EXERCISE_REQ_600 = 32;
    public static final byte TJ_MSG_EXERCISE_CFM_600 = 33;
    public static final byte TJ_MSG_NOTI_REQ_600 = 64;
    public static final byte TJ_MSG_NOTI_CFM_600 = 65;

    /**
     * Written in binary; its value is 2.
     */
    public static final int CS_RG = 0b10;

    public static final UUID RXTX_SERVICE_UUID = UUID.fromString("D973F2E0-B19E-11E2-9E96-0800200C9A66");
    public static final UUID TX_CHAR_UUID = UUID.fromString("D973F2E2-B19E-11E2-9E96-0800200C9A66");
    public static final UUID RX_CHAR_UUID = UUID.fromString("D973F2E1-B19E-11E2-9E96-0800200C9A66");
    /**
     * One descriptor UUID shared by both band sets; there is no _600 variant.
     */
    public static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /* Band 600 UUID */
    public static final UUID RXTX_SERVICE_UUID_600 = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb7");
    public static final UUID TX_CHAR_UUID_600 = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cba");
    public static final UUID RX_CHAR_UUID_600 = UUID.fromString("0783b03e-8535-b5a0-7140-a304d2495cb8");

    /* SMS String Constant */
    public static final int MAX_SMS_BYTES = 108;

    /**
     * Callers that look up RX and TX separately must pass the same type to both, or they could mix
     * UUIDs from the two sets.
     */
    public static UUID getRxUUID(TJBandType type){
        if (TJBandType.isOverBmhc3(type)){
            return RX_CHAR_UUID_600;
        }else {
            return RX_CHAR_UUID;
        }
    }

    public static UUID getTxUUID(TJBandType type){
        if (TJBandType.isOverBmhc3(type)){
            return TX_CHAR_UUID_600;
        }else{
            return TX_CHAR_UUID;
        }
    }

    /**
     * Logs the incoming type and the chosen UUID through GLog.e on every call before returning it.
     */
    public static UUID getServiceUUID(TJBandType type){
        UUID serviceUUID ;
        GLog.e("type = "+ type);
        if (TJBandType.isOverBmhc3(type)){
            serviceUUID = RXTX_SERVICE_UUID_600;
            GLog.e("PWB250Const.RXTX_SERVICE_UUID_600 = "+ serviceUUID);
        }else{
            serviceUUID = RXTX_SERVICE_UUID;
            GLog.e("PWB250Const.RXTX_SERVICE_UUID = "+ serviceUUID);
        }
        return serviceUUID;
    }

}

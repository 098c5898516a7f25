/*
 * Alarm clock settings, with the alarm entries held inside an inner data object.
 */
package com.cyridex.redwood.sdk.ble.bean;

import java.util.ArrayList;

/**
 * 알람 시계 설정
 */
public class alarmClock extends CommonSettingObj {

    public data data;

    public class data {
        public ArrayList<alarmList> alarmList;
    }
}

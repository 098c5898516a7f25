/*
 * Holds a single heart-rate reading as a measurement date string, a time string and the rate
 * itself, with TABLE_NM reported through getTableNm and the map built by the inherited
 * ConvertObjectToMap.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

public class HeartRate extends BaseItem {
    public static final String TABLE_NM = "TN_MS_HEART_RATE"; //테이블명
	private String measrDe; //측정일자
	private String measrTm; //측정시간
	/**
	 * Kept as a String, unlike the int rates in HeartRateArr and ExcsStatus, so any text is stored
	 * without parsing.
	 */
	private String heartRate; //심박수

    @Override
    public String getTableNm() {
        return TABLE_NM;
    }

    @Override
    public Map<String, Object> getConvertMap() {
        return ConvertObjectToMap(this);
    }

    public String getMeasrDe() {
        return measrDe;
    }

    public void setMeasrDe(String measrDe) {
        this.measrDe = measrDe;
    }

    public String getMeasrTm() {
        return measrTm;
    }

    public void setMeasrTm(String measrTm) {
        this.measrTm = measrTm;
    }

    public String getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(String heartRate) {
        this.heartRate = heartRate;
    }
}

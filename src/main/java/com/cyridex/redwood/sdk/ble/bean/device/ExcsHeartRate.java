package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Single exercise heart-rate reading stored under TABLE_NM, with all fields held as Strings.
 */
public class ExcsHeartRate extends BaseItem{
    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_RUNNING_HR";
    private String measrDe; //측정일자
    private String measrTm; //측정시간
    /**
     * Kept as text with no numeric or range check; it may be null.
     */
    private String heartRate; //심박수
    /**
     * setAutoManuClf stores any string; nothing restricts it to the two listed codes.
     */
    private String autoManuClf; //A001:수동 A002:자동

    @Override
    public String getTableNm(){
        return TABLE_NM;
    }

    /**
     * Hands this instance to the base-class ConvertObjectToMap, so the map reflects the current
     * field values.
     */
    @Override
    public Map<String, Object> getConvertMap(){
        return ConvertObjectToMap(this);
    }

    /**
     * Gets measr de.
     *
     * @return the measr de
     */
    public String getMeasrDe(){
        return measrDe;
    }

    /**
     * Sets measr de.
     *
     * @param measrDe the measr de
     */
    public void setMeasrDe(String measrDe){
        this.measrDe = measrDe;
    }

    /**
     * Gets measr tm.
     *
     * @return the measr tm
     */
    public String getMeasrTm(){
        return measrTm;
    }

    /**
     * Sets measr tm.
     *
     * @param measrTm the measr tm
     */
    public void setMeasrTm(String measrTm){
        this.measrTm = measrTm;
    }

    /**
     * Gets heart rate.
     *
     * @return the heart rate
     */
    public String getHeartRate(){
        return heartRate;
    }

    /**
     * Sets heart rate.
     *
     * @param heartRate the heart rate
     */
    public void setHeartRate(String heartRate){
        this.heartRate = heartRate;
    }

    /**
     * Gets auto manu clf.
     *
     * @return the auto manu clf
     */
    public String getAutoManuClf(){
        return autoManuClf;
    }

    /**
     * Sets auto manu clf.
     *
     * @param autoManuClf the auto manu clf
     */
    public void setAutoManuClf(String autoManuClf){
        this.autoManuClf = autoManuClf;
    }
}

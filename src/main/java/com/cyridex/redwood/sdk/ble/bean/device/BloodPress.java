package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Blood pressure record stored under TABLE_NM. Readings are floats with no range check, so an
 * unset reading reads as 0.0 and cannot be told apart from a real zero.
 */
public class BloodPress extends BaseItem{
    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_BLOOD_PRESS";
    private String measrDe; //측정일자
    private String measrTm; //측정시간
    /**
     * Nothing enforces that bloodPressMax is at least bloodPressMin; the setters store values as
     * given.
     */
    private float bloodPressMax; //수축기
    private float bloodPressMin; //이완기
    private float pulse; //맥박
    /**
     * A free-text remark that may be null.
     */
    private String rmk; //비고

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
     * Get measr de string.
     *
     * @return the string
     */
    public String getMeasrDe(){
        return measrDe;
    }

    /**
     * Set measr de.
     *
     * @param measrDe the measr de
     */
    public void setMeasrDe(String measrDe){
        this.measrDe = measrDe;
    }

    /**
     * Get measr tm string.
     *
     * @return the string
     */
    public String getMeasrTm(){
        return measrTm;
    }

    /**
     * Set measr tm.
     *
     * @param measrTm the measr tm
     */
    public void setMeasrTm(String measrTm){
        this.measrTm = measrTm;
    }

    /**
     * Get blood press max float.
     *
     * @return the float
     */
    public float getBloodPressMax(){
        return bloodPressMax;
    }

    /**
     * Set blood press max.
     *
     * @param bloodPressMax the blood press max
     */
    public void setBloodPressMax(float bloodPressMax){
        this.bloodPressMax = bloodPressMax;
    }

    /**
     * Get blood press min float.
     *
     * @return the float
     */
    public float getBloodPressMin(){
        return bloodPressMin;
    }

    /**
     * Set blood press min.
     *
     * @param bloodPressMin the blood press min
     */
    public void setBloodPressMin(float bloodPressMin){
        this.bloodPressMin = bloodPressMin;
    }

    /**
     * Get pulse float.
     *
     * @return the float
     */
    public float getPulse(){
        return pulse;
    }

    /**
     * Set pulse.
     *
     * @param pulse the pulse
     */
    public void setPulse(float pulse){
        this.pulse = pulse;
    }

    /**
     * Get rmk string.
     *
     * @return the string
     */
    public String getRmk(){
        return rmk;
    }

    /**
     * Set rmk.
     *
     * @param rmk the rmk
     */
    public void setRmk(String rmk){
        this.rmk = rmk;
    }
}

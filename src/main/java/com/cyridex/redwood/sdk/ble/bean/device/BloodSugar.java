package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Blood sugar record stored under TABLE_NM. The reading is a float that defaults to 0.0 when
 * unset, and no range check is applied.
 */
public class BloodSugar extends BaseItem{

    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_BLOOD_SUGAR";
    private String measrDe;  //측정일자
    private String measrTm; //측정시간
    private float bloodSugar; //혈당
    /**
     * Held as a raw code string; setMealClf accepts any value, including null or a code not listed
     * here.
     */
    private String mealClf; //식사분류(E001:CODE BF : _정보없음, E002  : _식전, E003:식후)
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
     * Get blood sugar float.
     *
     * @return the float
     */
    public float getBloodSugar(){
        return bloodSugar;
    }

    /**
     * Set blood sugar.
     *
     * @param bloodSugar the blood sugar
     */
    public void setBloodSugar(float bloodSugar){
        this.bloodSugar = bloodSugar;
    }

    /**
     * Get meal clf string.
     *
     * @return the string
     */
    public String getMealClf(){
        return mealClf;
    }

    /**
     * Set meal clf.
     *
     * @param mealClf the meal clf
     */
    public void setMealClf(String mealClf){
        this.mealClf = mealClf;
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

package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Body composition record stored under TABLE_NM. Every measurement is held as a String, so nothing
 * here checks numbers, units or ranges, and any field may be null or empty.
 */
public class BodyComp extends BaseItem{

    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_BODY_COMP";
    private String measrDe; //측정일자
    private String measrTm; //측정시간
    /**
     * Percentages and amounts are kept as separate fields, for example bodyFatPer and bodyFat.
     * Nothing derives one from the other or checks that they agree with weight.
     */
    private String weight; //체중
    private String bmi; //BMI
    private String bodyFatPer; //체지방률
    private String bodyFat; //체지방량
    private String bodyWaterPer; //체수분율
    private String visceralFatLvl; //내장지방레벨
    private String musclePer; //근육률
    private String muscle; //근육량
    private String boneDensity; //골밀도
    /**
     * Like the other measurements, bmr is a free-form String and is not parsed here.
     */
    private String bmr; //기초대사량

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
     * Get weight string.
     *
     * @return the string
     */
    public String getWeight(){
        return weight;
    }

    /**
     * Set weight.
     *
     * @param weight the weight
     */
    public void setWeight(String weight){
        this.weight = weight;
    }

    /**
     * Get bmi string.
     *
     * @return the string
     */
    public String getBmi(){
        return bmi;
    }

    /**
     * Set bmi.
     *
     * @param bmi the bmi
     */
    public void setBmi(String bmi){
        this.bmi = bmi;
    }

    /**
     * Get body fat per string.
     *
     * @return the string
     */
    public String getBodyFatPer(){
        return bodyFatPer;
    }

    /**
     * Set body fat per.
     *
     * @param bodyFatPer the body fat per
     */
    public void setBodyFatPer(String bodyFatPer){
        this.bodyFatPer = bodyFatPer;
    }

    /**
     * Get body fat string.
     *
     * @return the string
     */
    public String getBodyFat(){
        return bodyFat;
    }

    /**
     * Set body fat.
     *
     * @param bodyFat the body fat
     */
    public void setBodyFat(String bodyFat){
        this.bodyFat = bodyFat;
    }

    /**
     * Get body water per string.
     *
     * @return the string
     */
    public String getBodyWaterPer(){
        return bodyWaterPer;
    }

    /**
     * Set body water per.
     *
     * @param bodyWaterPer the body water per
     */
    public void setBodyWaterPer(String bodyWaterPer){
        this.bodyWaterPer = bodyWaterPer;
    }

    /**
     * Get visceral fat lvl string.
     *
     * @return the string
     */
    public String getVisceralFatLvl(){
        return visceralFatLvl;
    }

    /**
     * Set visceral fat lvl.
     *
     * @param visceralFatLvl the visceral fat lvl
     */
    public void setVisceralFatLvl(String visceralFatLvl){
        this.visceralFatLvl = visceralFatLvl;
    }

    /**
     * Get muscle per string.
     *
     * @return the string
     */
    public String getMusclePer(){
        return musclePer;
    }

    /**
     * Set muscle per.
     *
     * @param musclePer the muscle per
     */
    public void setMusclePer(String musclePer){
        this.musclePer = musclePer;
    }

    /**
     * Get muscle string.
     *
     * @return the string
     */
    public String getMuscle(){
        return muscle;
    }

    /**
     * Set muscle.
     *
     * @param muscle the muscle
     */
    public void setMuscle(String muscle){
        this.muscle = muscle;
    }

    /**
     * Get bone density string.
     *
     * @return the string
     */
    public String getBoneDensity(){
        return boneDensity;
    }

    /**
     * Set bone density.
     *
     * @param boneDensity the bone density
     */
    public void setBoneDensity(String boneDensity){
        this.boneDensity = boneDensity;
    }

    /**
     * Get bmr string.
     *
     * @return the string
     */
    public String getBmr(){
        return bmr;
    }

    /**
     * Set bmr.
     *
     * @param bmr the bmr
     */
    public void setBmr(String bmr){
        this.bmr = bmr;
    }
}

package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Uses the same TABLE_NM as BodyComp but does not extend it. It repeats BodyComp's twelve fields
 * and adds more, so a change to BodyComp's fields is not carried over here.
 */
public class BodyCompExt extends BaseItem{
    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_BODY_COMP";
    /**
     * As in BodyComp, every measurement is a String with no parsing, unit or range check, and any
     * field may be null.
     */
    private String measrDe; //측정일자
    private String measrTm; //측정시간
    private String weight; //체중
    private String bmi; //BMI
    private String bodyFatPer; //체지방률
    private String bodyFat; //체지방량
    private String bodyWaterPer; //체수분율
    private String visceralFatLvl; //내장지방레벨
    private String musclePer; //근육률
    private String muscle; //근육량
    private String boneDensity; //골밀도
    private String bmr; //기초대사량
    /**
     * The fields from here down exist only in this class; a BodyComp instance for the same table
     * never carries them.
     */
    private String fatFreeWeight;  //제지방량
    private String subFat;     //피하지방
    /**
     * visFat and visceralFatLvl are separate fields; nothing copies or reconciles one with the
     * other.
     */
    private String visFat;     //내장지방
    private String skeletalMuscle;   //골격근량
    private String protein;    //단백질
    /**
     * The ratio is stored as given; nothing here computes it from other fields.
     */
    private String whr;        //허리/엉덩이 비율
    private String fattyLiverRisk;     //지방간 위험
    private String bodyShape;     //체형
    private String bodyAge;  //신체나이
    /**
     * Like the rest, sinew has no parsing or check and may be null.
     */
    private String sinew;
    private String score; //점수
    private String resistance; //저항값
    /**
     * Heart rate is a String here but an int in ExcsHeartRateArr; convert explicitly when moving
     * values between them.
     */
    private String heartRate; //심박수

    /**
     * Returns the same table name as BodyComp.
     */
    @Override
    public String getTableNm(){
        return TABLE_NM;
    }

    /**
     * Hands this instance to the base-class ConvertObjectToMap. The map includes the extra fields,
     * so it can hold keys that a BodyComp map for the same table lacks.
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

    /**
     * Gets sub fat.
     *
     * @return the sub fat
     */
    public String getSubFat(){
        return subFat;
    }

    /**
     * Sets sub fat.
     *
     * @param subFat the sub fat
     */
    public void setSubFat(String subFat){
        this.subFat = subFat;
    }

    /**
     * Gets vis fat.
     *
     * @return the vis fat
     */
    public String getVisFat(){
        return visFat;
    }

    /**
     * Sets vis fat.
     *
     * @param visFat the vis fat
     */
    public void setVisFat(String visFat){
        this.visFat = visFat;
    }

    /**
     * Gets skeletal muscle.
     *
     * @return the skeletal muscle
     */
    public String getSkeletalMuscle(){
        return skeletalMuscle;
    }

    /**
     * Sets skeletal muscle.
     *
     * @param skeletalMuscle the skeletal muscle
     */
    public void setSkeletalMuscle(String skeletalMuscle){
        this.skeletalMuscle = skeletalMuscle;
    }

    /**
     * Gets protein.
     *
     * @return the protein
     */
    public String getProtein(){
        return protein;
    }

    /**
     * Sets protein.
     *
     * @param protein the protein
     */
    public void setProtein(String protein){
        this.protein = protein;
    }

    /**
     * Gets whr.
     *
     * @return the whr
     */
    public String getWhr(){
        return whr;
    }

    /**
     * Sets whr.
     *
     * @param whr the whr
     */
    public void setWhr(String whr){
        this.whr = whr;
    }

    /**
     * Gets fatty liver risk.
     *
     * @return the fatty liver risk
     */
    public String getFattyLiverRisk(){
        return fattyLiverRisk;
    }

    /**
     * Sets fatty liver risk.
     *
     * @param fattyLiverRisk the fatty liver risk
     */
    public void setFattyLiverRisk(String fattyLiverRisk){
        this.fattyLiverRisk = fattyLiverRisk;
    }

    /**
     * Gets body shape.
     *
     * @return the body shape
     */
    public String getBodyShape(){
        return bodyShape;
    }

    /**
     * Sets body shape.
     *
     * @param bodyShape the body shape
     */
    public void setBodyShape(String bodyShape){
        this.bodyShape = bodyShape;
    }

    /**
     * Gets fat free weight.
     *
     * @return the fat free weight
     */
    public String getFatFreeWeight(){
        return fatFreeWeight;
    }

    /**
     * Sets fat free weight.
     *
     * @param fatFreeWeight the fat free weight
     */
    public void setFatFreeWeight(String fatFreeWeight){
        this.fatFreeWeight = fatFreeWeight;
    }

    /**
     * Gets body age.
     *
     * @return the body age
     */
    public String getBodyAge(){
        return bodyAge;
    }

    /**
     * Sets body age.
     *
     * @param bodyAge the body age
     */
    public void setBodyAge(String bodyAge){
        this.bodyAge = bodyAge;
    }

    /**
     * Gets sinew.
     *
     * @return the sinew
     */
    public String getSinew(){
        return sinew;
    }

    /**
     * Sets sinew.
     *
     * @param sinew the sinew
     */
    public void setSinew(String sinew){
        this.sinew = sinew;
    }

    /**
     * Gets score.
     *
     * @return the score
     */
    public String getScore(){
        return score;
    }

    /**
     * Sets score.
     *
     * @param score the score
     */
    public void setScore(String score){
        this.score = score;
    }

    /**
     * Gets resistance.
     *
     * @return the resistance
     */
    public String getResistance(){
        return resistance;
    }

    /**
     * Sets resistance.
     *
     * @param resistance the resistance
     */
    public void setResistance(String resistance){
        this.resistance = resistance;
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
}

package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Activity record stored under TABLE_NM. All fields are plain holders with no validation; unset
 * ints and doubles stay 0 and unset strings stay null.
 */
public class Act extends BaseItem{
    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_ACT";
    private String measrDe; //측정일자
    private String measrTm; //측정시간
    private int actCnt; //활동카운트
    private int actTm; //활동시간
    private int actDstc; //활동거리
    private double actCal; //활동칼로리
    /**
     * Totals are kept separately from the per-record values; nothing in this class derives one
     * from the other or checks that a total is at least its record value.
     */
    private int totActCnt;
    private int totActTm;
    private int totActDstc;
    private double totActCal;
    /**
     * The hour is kept apart from measrTm and has no format check. It is also left out of
     * toString, so it is missing from log output.
     */
    private String measrHour;

    @Override
    public String getTableNm(){
        return TABLE_NM;
    }

    /**
     * Instantiates a new Act.
     */
    public Act(){ }

    /**
     * Instantiates a new Act.
     *
     * @param measrDe the measr de
     * @param actCnt  the act cnt
     */
    public Act(String measrDe, int actCnt){
        // Only the date and count are set; every other field keeps its default of 0 or null until
        // a setter is called.
        this.measrDe = measrDe;
        this.actCnt = actCnt;
    }

    /**
     * Hands this instance to the base-class ConvertObjectToMap, so the map reflects the field
     * values at the moment of the call.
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
     * Get act cnt int.
     *
     * @return the int
     */
    public int getActCnt(){
        return actCnt;
    }

    /**
     * Set act cnt.
     *
     * @param actCnt the act cnt
     */
    public void setActCnt(int actCnt){
        this.actCnt = actCnt;
    }

    /**
     * Get act tm int.
     *
     * @return the int
     */
    public int getActTm(){
        return actTm;
    }

    /**
     * Set act tm.
     *
     * @param actTm the act tm
     */
    public void setActTm(int actTm){
        this.actTm = actTm;
    }

    /**
     * Get act dstc int.
     *
     * @return the int
     */
    public int getActDstc(){
        return actDstc;
    }

    /**
     * Set act dstc.
     *
     * @param actDstc the act dstc
     */
    public void setActDstc(int actDstc){
        this.actDstc = actDstc;
    }

    /**
     * Get act cal double.
     *
     * @return the double
     */
    public double getActCal(){
        return actCal;
    }

    /**
     * Set act cal.
     *
     * @param actCal the act cal
     */
    public void setActCal(double actCal){
        this.actCal = actCal;
    }

    /**
     * Gets tot act cnt.
     *
     * @return the tot act cnt
     */
    public int getTotActCnt(){
        return totActCnt;
    }

    /**
     * Sets tot act cnt.
     *
     * @param totActCnt the tot act cnt
     */
    public void setTotActCnt(int totActCnt){
        this.totActCnt = totActCnt;
    }

    /**
     * Gets tot act tm.
     *
     * @return the tot act tm
     */
    public int getTotActTm(){
        return totActTm;
    }

    /**
     * Sets tot act tm.
     *
     * @param totActTm the tot act tm
     */
    public void setTotActTm(int totActTm){
        this.totActTm = totActTm;
    }

    /**
     * Gets tot act dstc.
     *
     * @return the tot act dstc
     */
    public int getTotActDstc(){
        return totActDstc;
    }

    /**
     * Sets tot act dstc.
     *
     * @param totActDstc the tot act dstc
     */
    public void setTotActDstc(int totActDstc){
        this.totActDstc = totActDstc;
    }

    /**
     * Gets tot act cal.
     *
     * @return the tot act cal
     */
    public double getTotActCal(){
        return totActCal;
    }

    /**
     * Sets tot act cal.
     *
     * @param totActCal the tot act cal
     */
    public void setTotActCal(double totActCal){
        this.totActCal = totActCal;
    }

    /**
     * Labels are joined with no separator, so each value runs straight into the next label. This
     * string is meant for reading in logs, not for parsing.
     */
    @Override
    public String toString(){
        return "Act{"
        + "measrDe ="
        + measrDe
        + "measrTm ="
        + measrTm
        + "actCnt  ="
        + actCnt
        + "totActCnt  ="
        + totActCnt
        + "actTm   ="
        + actTm
        + "totActTm   ="
        + totActTm
        + "actDstc ="
        + actDstc
        + "totActDstc ="
        + totActDstc
        + "actCal  ="
        + actCal
        + "totActCal  ="
        + totActCal
        + '}';
    }

    /**
     * Get MEASR_HOUR
     *
     * @return the measr hour data
     */
    public String getMeasrHour(){
        return measrHour;
    }

    /**
     * Stored as given, with no format or null check.
     */
    public void setMeasrHour(String value){
        this.measrHour = value;
    }
}

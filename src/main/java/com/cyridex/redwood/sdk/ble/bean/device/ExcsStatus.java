/*
 * Holds one exercise session's summary as plain mutable fields: start and end date and time
 * strings, count, exercise and rest durations, calorie, heart-rate, pace, altitude and pitch
 * figures, distance and an ExerciseClassify value. As a BaseItem it reports TABLE_NM through
 * getTableNm and builds its map through the inherited ConvertObjectToMap. The getters and setters
 * store and return values unchanged, with no checks and no derived fields. No call order is
 * required, and any field never set keeps the Java default of 0, 0.0 or null.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;
import com.cyridex.redwood.sdk.ble.bean.constant.ExerciseClassify;

import java.util.Map;

public class ExcsStatus extends BaseItem {
    /**
     * Returned unchanged by getTableNm, so every instance of this class reports the same name.
     */
    public static final String TABLE_NM = "TN_MS_RUNNING_STATUS";
	private String excsStartDe; // 운동시작일자
	private String excsStartTm; // 운동시작시간
	private String excsEndDe; // 운동종료일자
	private String excsEndTm; // 운동종료시간
    private int excsCnt; // 운동횟수
    /**
     * Both durations are long while pace, altitude and pitch are int, so they take values past the
     * int limit of 2147483647.
     */
    private long excsTm; // 운동시간
    private long restTm; // 휴식시간
    /**
     * Calories are double, so fractional values are kept, while the heart-rate, pace, altitude,
     * pitch and distance fields hold only whole numbers.
     */
    private double totCal;// 총소모칼로리
    private double maxCal; // 최대소모칼로리
	/**
	 * Max, min and average rates are set separately and never checked against each other, so min
	 * may exceed max if a caller sets them that way.
	 */
	private int maxHeartRate; // 최대심박수
	private int minHeartRate; // 최소심박수
	private int avgHeartRate; // 평균심박수
	/**
	 * No allowed values are enforced here; any string, including null, is stored as given.
	 */
	private String autoManuClf;
    private int maxPace; // 최대Pace
    private int avgPace; // 평균Pace
    private int maxAltitude; // 최대고도
    private int avgAltitude; // 평균고도
    private int maxPitch; // 최대경사도
    private int avgPitch; // 평균경사도
    /**
     * Held as the ExerciseClassify type rather than a string, and null until setExcsClf is called.
     */
    private ExerciseClassify excsClf; // 운동종류
    private int excsDstc; //운동거리

    @Override
    public String getTableNm() {
        return TABLE_NM;
    }

    @Override
    public Map<String, Object> getConvertMap() {
        // Nothing is computed here: the map comes from the inherited ConvertObjectToMap given this
        // object. Setting fields after the call does not alter a map that was already returned.
        return ConvertObjectToMap(this);
    }

    public String getExcsStartDe() {
        return excsStartDe;
    }

    public void setExcsStartDe(String excsStartDe) {
        this.excsStartDe = excsStartDe;
    }

    public String getExcsStartTm() {
        return excsStartTm;
    }

    public void setExcsStartTm(String excsStartTm) {
        this.excsStartTm = excsStartTm;
    }

    public String getExcsEndDe() {
        return excsEndDe;
    }

    public void setExcsEndDe(String excsEndDe) {
        this.excsEndDe = excsEndDe;
    }

    public String getExcsEndTm() {
        return excsEndTm;
    }

    public void setExcsEndTm(String excsEndTm) {
        this.excsEndTm = excsEndTm;
    }

    public int getExcsCnt() {
        return excsCnt;
    }

    public void setExcsCnt(int excsCnt) {
        this.excsCnt = excsCnt;
    }

    public long getExcsTm() {
        return excsTm;
    }

    public void setExcsTm(long excsTm) {
        this.excsTm = excsTm;
    }

    public double getMaxCal() {
        return maxCal;
    }

    public void setMaxCal(double maxCal) {
        this.maxCal = maxCal;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public String getAutoManuClf() {
        return autoManuClf;
    }

    public void setAutoManuClf(String autoManuClf) {
        this.autoManuClf = autoManuClf;
    }

    public double getTotCal() {
        return totCal;
    }

    public void setTotCal(double totCal) {
        this.totCal = totCal;
    }

    public int getMaxPace() {
        return maxPace;
    }

    public void setMaxPace(int maxPace) {
        this.maxPace = maxPace;
    }

    public int getAvgPace() {
        return avgPace;
    }

    public void setAvgPace(int avgPace) {
        this.avgPace = avgPace;
    }

    public int getMaxAltitude() {
        return maxAltitude;
    }

    public void setMaxAltitude(int maxAltitude) {
        this.maxAltitude = maxAltitude;
    }

    public int getAvgAltitude() {
        return avgAltitude;
    }

    public void setAvgAltitude(int avgAltitude) {
        this.avgAltitude = avgAltitude;
    }

    public ExerciseClassify getExcsClf() {
        return excsClf;
    }

    public void setExcsClf(ExerciseClassify excsClf) {
        this.excsClf = excsClf;
    }

    public int getMaxPitch() {
        return maxPitch;
    }

    public void setMaxPitch(int maxPitch) {
        this.maxPitch = maxPitch;
    }

    public int getAvgPitch() {
        return avgPitch;
    }

    public void setAvgPitch(int avgPitch) {
        this.avgPitch = avgPitch;
    }

    public long getRestTm() {
        return restTm;
    }

    public void setRestTm(long restTm) {
        this.restTm = restTm;
    }

    public int getExcsDstc() {
        return excsDstc;
    }

    public void setExcsDstc(int excsDstc) {
        this.excsDstc = excsDstc;
    }
}

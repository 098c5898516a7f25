/*
 * Holds a batch of heart-rate readings that starts at one date and time, with a collection
 * interval, max, min and average rates, a count and the readings in one string. As a BaseItem it
 * reports TABLE_NM and builds its map through the inherited ConvertObjectToMap. Every accessor
 * only stores or returns a field.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

public class HeartRateArr extends BaseItem {
    public static final String TABLE_NM = "TN_MS_HEART_RATE_ARR"; // 테이블명
	private String startDe; //측정일자
	private String startTm; //측정시간
	private int collectTime; //측정주기
	private int maxHeartRate; //최대심박수
    private int minHeartRate; //최소심박수
	private int avgHeartRate; //평균심박수
	/**
	 * Not derived from heartRateList; the caller sets it, so it can disagree with the number of
	 * entries in that string.
	 */
	private int heartRateCnt; // 심박수 개수
	/**
	 * Stored as a single string with no format enforced here, and null until set.
	 */
	private String heartRateList;

    @Override
    public String getTableNm() {
        return TABLE_NM;
    }

    @Override
    public Map<String, Object> getConvertMap() {
        return ConvertObjectToMap(this);
    }

    public String getStartDe() {
        return startDe;
    }

    public void setStartDe(String startDe) {
        this.startDe = startDe;
    }

    public String getStartTm() {
        return startTm;
    }

    public void setStartTm(String startTm) {
        this.startTm = startTm;
    }

    public int getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(int collectTime) {
        this.collectTime = collectTime;
    }

    public int getMaxHeartRate() {
        return maxHeartRate;
    }

    public void setMaxHeartRate(int maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    public int getMinHeartRate() {
        return minHeartRate;
    }

    public void setMinHeartRate(int minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    public int getAvgHeartRate() {
        return avgHeartRate;
    }

    public void setAvgHeartRate(int avgHeartRate) {
        this.avgHeartRate = avgHeartRate;
    }

    public int getHeartRateCnt() {
        return heartRateCnt;
    }

    public void setHeartRateCnt(int heartRateCnt) {
        this.heartRateCnt = heartRateCnt;
    }

    public String getHeartRateList() {
        return heartRateList;
    }

    public void setHeartRateList(String heartRateList) {
        this.heartRateList = heartRateList;
    }
}

/*
 * Holds one sleep record with start and end date and time strings, the total sleep time, a kind
 * string and totals for deep, light and awake time and awake count. It reports TABLE_NM and builds
 * its map through the inherited ConvertObjectToMap like the other device beans, and it also
 * overrides getStartDate and getEndDate to join each date with its time. The totals are not
 * checked against sleepTm.
 */
package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

public class Sleep extends BaseItem {
    public static final String TABLE_NM =  "TN_MS_SLEEP";
	/**
	 * Stored as given; nothing here assigns or increments it.
	 */
	private int sleepSn; // 수면일련번호
	private String sleepStartDe;     //수면시작일자
	private String sleepStartTm;     //수면시작시간
	private String sleepEndDe;   //수면종료일자
	private String sleepEndTm;   //수면종료시간
	private long sleepTm; // 수면시간
	private String sleepClf; // 수면구분
    private long totDeepSleepTm; // 총깊은수면시간
    private long totLightSleepTm; // 총얕은수면시간
    private long totAwakeSleepTm; // 총각성시간
    /**
     * A count, yet typed long like the duration fields around it.
     */
    private long totAwakeSleepCnt; // 총각성횟수

    @Override
    public String getTableNm() {
        return TABLE_NM;
    }

    @Override
    public Map<String, Object> getConvertMap() {
        return ConvertObjectToMap(this);
    }

    public int getSleepSn() {
        return sleepSn;
    }

    public void setSleepSn(int sleepSn) {
        this.sleepSn = sleepSn;
    }

    public String getSleepStartDe() {
        return sleepStartDe;
    }

    public void setSleepStartDe(String sleepStartDe) {
        this.sleepStartDe = sleepStartDe;
    }

    public String getSleepStartTm() {
        return sleepStartTm;
    }

    public void setSleepStartTm(String sleepStartTm) {
        this.sleepStartTm = sleepStartTm;
    }

    public String getSleepEndDe() {
        return sleepEndDe;
    }

    public void setSleepEndDe(String sleepEndDe) {
        this.sleepEndDe = sleepEndDe;
    }

    public String getSleepEndTm() {
        return sleepEndTm;
    }

    public void setSleepEndTm(String sleepEndTm) {
        this.sleepEndTm = sleepEndTm;
    }

    public long getSleepTm() {
        return sleepTm;
    }

    public void setSleepTm(long sleepTm) {
        this.sleepTm = sleepTm;
    }

    public String getSleepClf() {
        return sleepClf;
    }

    public void setSleepClf(String sleepClf) {
        this.sleepClf = sleepClf;
    }

    public long getTotDeepSleepTm() {
        return totDeepSleepTm;
    }

    public void setTotDeepSleepTm(long totDeepSleepTm) {
        this.totDeepSleepTm = totDeepSleepTm;
    }

    public long getTotLightSleepTm() {
        return totLightSleepTm;
    }

    public void setTotLightSleepTm(long totLightSleepTm) {
        this.totLightSleepTm = totLightSleepTm;
    }

    public long getTotAwakeSleepTm() {
        return totAwakeSleepTm;
    }

    public void setTotAwakeSleepTm(long totAwakeSleepTm) {
        this.totAwakeSleepTm = totAwakeSleepTm;
    }

    public long getTotAwakeSleepCnt() {
        return totAwakeSleepCnt;
    }

    public void setTotAwakeSleepCnt(long totAwakeSleepCnt) {
        this.totAwakeSleepCnt = totAwakeSleepCnt;
    }


    /// 시작일자와 시작시간, 종료일자와 종료시간을 각각 하나의 스트링으로 붙여서 반환 합니다.
    @Override
    public String getStartDate() {
        // Joined with no separator or padding. If the date string has 8 characters, the time
        // starts at index 8. If either part is null, Java string concatenation inserts the text
        // "null" in its place.
        return sleepStartDe + sleepStartTm;
    }

    @Override
    public String getEndDate() {
        // Built the same way as getStartDate from the end fields, so it has the same null
        // behavior.
        return sleepEndDe + sleepEndTm;
    }

}

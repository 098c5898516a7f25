package com.cyridex.redwood.sdk.ble.bean.device;

import com.cyridex.redwood.sdk.ble.bean.BaseItem;

import java.util.Map;

/**
 * Heart-rate series for one exercise session stored under TABLE_NM. The summary ints and the list
 * are set independently, and unset ints read as 0.
 */
public class ExcsHeartRateArr extends BaseItem{
    /**
     * Table name
     */
    public static final String TABLE_NM = "TN_MS_RUNNING_HR_ARR";

    private String startDe; //시작일자
    private String startTm; //시작시간
    /**
     * Stored as given; zero or negative values are not rejected.
     */
    private int collectTime; //측정시간간격
    /**
     * Max, min and average are not computed from heartRateList, and nothing checks that min is at
     * most avg and avg is at most max.
     */
    private int maxHeartRate; //최대심박수
    private int minHeartRate; //최소심박수
    private int avgHeartRate; //평균심박수
    /**
     * Not derived from heartRateList; keeping the count equal to the number of entries in the list
     * is up to the caller.
     */
    private int heartRateCnt; //심박수 갯수
    /**
     * The whole series is one String, and its separator or format is not checked here.
     */
    private String heartRateList; //심박수 목록
    /**
     * Unlike ExcsCalorie and ExcsHeartRate, no code list is documented for this field; any string
     * is accepted.
     */
    private String autoManuClf; //자동 수동 구분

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
     * Gets start de.
     *
     * @return the start de
     */
    public String getStartDe(){
        return startDe;
    }

    /**
     * Sets start de.
     *
     * @param startDe the start de
     */
    public void setStartDe(String startDe){
        this.startDe = startDe;
    }

    /**
     * Gets start tm.
     *
     * @return the start tm
     */
    public String getStartTm(){
        return startTm;
    }

    /**
     * Sets start tm.
     *
     * @param startTm the start tm
     */
    public void setStartTm(String startTm){
        this.startTm = startTm;
    }

    /**
     * Gets collect time.
     *
     * @return the collect time
     */
    public int getCollectTime(){
        return collectTime;
    }

    /**
     * Sets collect time.
     *
     * @param collectTime the collect time
     */
    public void setCollectTime(int collectTime){
        this.collectTime = collectTime;
    }

    /**
     * Gets max heart rate.
     *
     * @return the max heart rate
     */
    public int getMaxHeartRate(){
        return maxHeartRate;
    }

    /**
     * Sets max heart rate.
     *
     * @param maxHeartRate the max heart rate
     */
    public void setMaxHeartRate(int maxHeartRate){
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * Gets min heart rate.
     *
     * @return the min heart rate
     */
    public int getMinHeartRate(){
        return minHeartRate;
    }

    /**
     * Sets min heart rate.
     *
     * @param minHeartRate the min heart rate
     */
    public void setMinHeartRate(int minHeartRate){
        this.minHeartRate = minHeartRate;
    }

    /**
     * Gets avg heart rate.
     *
     * @return the avg heart rate
     */
    public int getAvgHeartRate(){
        return avgHeartRate;
    }

    /**
     * Sets avg heart rate.
     *
     * @param avgHeartRate the avg heart rate
     */
    public void setAvgHeartRate(int avgHeartRate){
        this.avgHeartRate = avgHeartRate;
    }

    /**
     * Gets heart rate cnt.
     *
     * @return the heart rate cnt
     */
    public int getHeartRateCnt(){
        return heartRateCnt;
    }

    /**
     * Sets heart rate cnt.
     *
     * @param heartRateCnt the heart rate cnt
     */
    public void setHeartRateCnt(int heartRateCnt){
        this.heartRateCnt = heartRateCnt;
    }

    /**
     * Gets heart rate list.
     *
     * @return the heart rate list
     */
    public String getHeartRateList(){
        return heartRateList;
    }

    /**
     * Sets heart rate list.
     *
     * @param heartRateList the heart rate list
     */
    public void setHeartRateList(String heartRateList){
        this.heartRateList = heartRateList;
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

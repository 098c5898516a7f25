/*
 * Realm-persisted daily step-counter state keyed by _id. It holds today's count, the total
 * accumulated before today and yesterday's count, plus today's date and the last step time as
 * strings, and a flag for a device reboot. RealmConst lists the names of the six non-key fields.
 */
package com.cyridex.redwood.sdk.realm;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class ROStepData extends RealmObject {
    /**
     * Primary key and required, so each distinct _id is one stored state row.
     */
    @PrimaryKey  @Required
    private String _id;

    /**
     * The counts are int, so each holds at most 2,147,483,647 steps before it overflows.
     */
    private int todayBeforeStepCount;       //오늘이전 걸음 누적치
    private int todayStepCount;             //오늘 걸음수
    /**
     * Stored as a String rather than a Date, so its format is whatever callers write.
     */
    private String todayEndDate;            //마지막 걸음 시간
    private boolean restartPedometer;       //기기 재부팅 여부
    private String todayDate;               //오늘 날짜
    private int yesterDayStepCount;               //어제 걸음수
    /**
     * Zeroes the three counts and clears the reboot flag, while todayDate and todayEndDate stay
     * null until they are set.
     */
    public ROStepData() {
        this.todayBeforeStepCount = 0;
        this.todayStepCount = 0;
        this.restartPedometer = false;
        this.yesterDayStepCount = 0;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public int getTodayBeforeStepCount() {
        return todayBeforeStepCount;
    }

    public void setTodayBeforeStepCount(int todayBeforeStepCount) {
        this.todayBeforeStepCount = todayBeforeStepCount;
    }

    public int getTodayStepCount() {
        return todayStepCount;
    }

    public void setTodayStepCount(int todayStepCount) {
        this.todayStepCount = todayStepCount;
    }

    public String getTodayEndDate() {
        return todayEndDate;
    }

    public void setTodayEndDate(String todayEndDate) {
        this.todayEndDate = todayEndDate;
    }

    public boolean isRestartPedometer() {
        return restartPedometer;
    }

    public void setRestartPedometer(boolean restartPedometer) {
        this.restartPedometer = restartPedometer;
    }

    public String getTodayDate() {
        return todayDate;
    }

    public void setTodayDate(String todayDate) {
        this.todayDate = todayDate;
    }

    public int getYesterDayStepCount() {
        return yesterDayStepCount;
    }

    public void setYesterDayStepCount(int yesterDayStepCount) {
        this.yesterDayStepCount = yesterDayStepCount;
    }
}

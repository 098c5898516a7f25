/* Stand-in for the UTE watch SDK (com.yc.utesdk), not the vendor's code: a watch record. */
package com.yc.utesdk.bean;


public class AlarmClockInfo {
    private int alarmShakeCount;
    private int alarmId;
    private int alarmStatus;
    private int alarmHour;
    private int alarmMinute;
    private int alarmCycle;
    public int getAlarmShakeCount() { return alarmShakeCount; }
    public void setAlarmShakeCount(int alarmShakeCount) { this.alarmShakeCount = alarmShakeCount; }
    public int getAlarmId() { return alarmId; }
    public void setAlarmId(int alarmId) { this.alarmId = alarmId; }
    public int getAlarmStatus() { return alarmStatus; }
    public void setAlarmStatus(int alarmStatus) { this.alarmStatus = alarmStatus; }
    public int getAlarmHour() { return alarmHour; }
    public void setAlarmHour(int alarmHour) { this.alarmHour = alarmHour; }
    public int getAlarmMinute() { return alarmMinute; }
    public void setAlarmMinute(int alarmMinute) { this.alarmMinute = alarmMinute; }
    public int getAlarmCycle() { return alarmCycle; }
    public void setAlarmCycle(int alarmCycle) { this.alarmCycle = alarmCycle; }
}

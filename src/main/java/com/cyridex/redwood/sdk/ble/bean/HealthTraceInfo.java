/*
 * Health alarm payload that adds a data block to the inherited dataType and callback. The block
 * groups five alarm sections: exercise heart-rate limits, hand washing, stress warning, menstrual
 * cycle and step goal. Each section carries its own isAlarm string and settings as strings, Time
 * values or per-day boolean arrays.
 */
package com.cyridex.redwood.sdk.ble.bean;

public class HealthTraceInfo extends CommonSettingObj {
    public data data;

    /**
     * All nested types are inner (non-static) classes, so each instance must be created through an
     * enclosing HealthTraceInfo instance.
     */
    public class data {
        public ExerciseGoalHeartRateAlarm exerciseGoalHeartRateAlarm;
        public HandWashAlarm handWashAlarm;
        public StressWarningAlarm stressWarningAlarm;
        public MenstrualCycleAlarm menstrualCycleAlarm;
        public GoalWalk goalWalk;
    }

    public class StressWarningAlarm {
        public String isAlarm;
        public String stressThresholdValue;
        public String alarmInterval;
        public Time startTime;
        public Time endTime;
        /**
         * Array length and day order are not fixed here; the code that fills the array decides
         * them.
         */
        public boolean[] days;
    }

    public class MenstrualCycleAlarm {
        public String isAlarm;
        public String period;
        public String mensesPeriod;
        public String beforeAlarmDay;
        public String ovulationAlarmDay;
        public LatestMensesDay latestMensesDay;
    }

    /**
     * Year, month and day are kept as separate strings, not as a date type.
     */
    public class LatestMensesDay {
        public String year;
        public String month;
        public String day;
    }

    public class HandWashAlarm {
        public String isAlarm;
        public String alarmInterval;
        public boolean[] days;

    }

    public class ExerciseGoalHeartRateAlarm {
        public String minHeartRate;
        public String maxHeartRate;
        public String isAlarm;
    }

    public class GoalWalk {
        public String isAlarm;
        public String stepCount;
    }
}

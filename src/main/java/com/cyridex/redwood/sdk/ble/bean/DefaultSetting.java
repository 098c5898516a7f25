/*
 * Nested settings payload that adds a data block to the inherited dataType and callback. The block
 * holds flat string switches plus a night section with a display flag and a start and end Time.
 */
package com.cyridex.redwood.sdk.ble.bean;

public class DefaultSetting extends CommonSettingObj {
    public data data;
    
    /**
     * Inner (non-static) classes like this one can only be created through an instance of the
     * enclosing DefaultSetting.
     */
    public class night {
        public String display;
        public timeData timeData;
    }

    public class timeData {
        public Time startTime;
        public Time endTime;
    }

    public class data {
        public night night;
        public String wristOn;
        public String wristSelect;
        public String screenMode;
        public String autoHealthMode;
        public String findPhone;
        public String music;
        public String displayClock;
        public String heartRateControl;
    }
}

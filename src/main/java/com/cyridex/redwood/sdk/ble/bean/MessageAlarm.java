/*
 * Message notification payload whose data block holds one Y/N-style string per channel: calls,
 * phone messages and several messaging apps.
 */
package com.cyridex.redwood.sdk.ble.bean;

public class MessageAlarm extends CommonSettingObj {
    /**
     * Stays null until assigned; only the inner data constructor sets defaults.
     */
    public data data;

    public class data {
        public String callAlarm;
        public String phoneMessage;
        public String kakao;
        public String line;
        public String gmail;
        public String facebook;
        public String twiter;
        public String instargram;
        public String telegram;

        /**
         * Every channel starts as "N", so a freshly built block has all notifications off until
         * fields are changed.
         */
        public data() {
            super();
            this.callAlarm = "N";
            this.phoneMessage = "N";
            this.kakao = "N";
            this.line = "N";
            this.gmail = "N";
            this.facebook = "N";
            this.twiter = "N";
            this.instargram = "N";
            this.telegram = "N";
        }

    }


}

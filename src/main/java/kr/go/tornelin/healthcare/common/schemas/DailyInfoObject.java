/*
 * Holds a daily info reply: a status code plus one result with a date and that day's water, pee
 * and step counts.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class DailyInfoObject {
    public int code;
    /**
     * The result reference is final and set once in the constructor, but its own fields stay
     * mutable.
     */
    public final result result;

    public DailyInfoObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public String date;
        /**
         * water, pee and step are ints and default to 0 when absent.
         */
        public int water;
        public int pee;
        public int step;

        public result(String _date, int _water, int _pee, int _step) {
            date = _date;
            water = _water;
            pee = _pee;
            step = _step;
        }
    }
}

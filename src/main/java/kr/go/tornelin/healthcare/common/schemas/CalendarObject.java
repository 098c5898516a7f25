/*
 * Holds a status code, a string-array result and an array of menstruation periods, each with
 * owner, start and end strings.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class CalendarObject {
    public int code;
    public final menstruation[] menstruation;
    public final String[] result;

    /**
     * Parameter order differs from field order: the result array comes before the menstruation
     * array.
     */
    public CalendarObject(int _code, String[] _result, menstruation[] _menstruation) {
        code = _code;
        result = _result;
        menstruation = _menstruation;
    }

    public static class menstruation {
        public String owner;
        public String startAt;
        public String endAt;

        public menstruation(String _owner, String _startAt, String _endAt) {
            owner = _owner;
            startAt = _startAt;
            endAt = _endAt;
        }
    }
}

/*
 * Holds one diary result: owner, date, origin, emotion, contents, an image URL array and a
 * showTypes string.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class DiaryObject {
    public int code;
    public final result result;

    /**
     * Takes only the result, so code stays 0 unless it is assigned afterwards.
     */
    public DiaryObject(result _result) {
        result = _result;
    }

    public static final class result {
        public String owner;
        public String date;
        public String origin;
        public String emotion;
        public String contents;
        public String[] imgUrl;
        /**
         * showTypes is a String here, while the meal classes in the food schemas use an int.
         */
        public String showTypes;

        public result(String _owner, String _date, String _origin, String _emotion,
                      String _contents, String[] _imgUrl, String _showTypes) {
            owner = _owner;
            date = _date;
            origin = _origin;
            emotion = _emotion;
            contents = _contents;
            imgUrl = _imgUrl;
            showTypes = _showTypes;
        }
    }
}

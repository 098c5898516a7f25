/*
 * Models a paged board response: a status code, plus a result holding an array of board entries, a
 * start index and a total count.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class BoardObject {
    public int code;
    /**
     * Final, so after construction only the code field can be reassigned at this level.
     */
    public final result result;

    public BoardObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public board[] board;
        /**
         * startIndex and total are stored as given; nothing here checks them against the length of
         * the board array.
         */
        public int startIndex;
        public int total;

        public result(board[] _board, int _startIndex, int _total) {
            board = _board;
            startIndex = _startIndex;
            total = _total;
        }
    }

    /**
     * One board entry. Dates stay as raw strings, and browser and nonMembersPopup are plain ints
     * kept exactly as passed.
     */
    public static final class board {
        public String eventSequence;
        public String category;
        public String title;
        public String bannerId;
        public String startDate;
        public String image;
        public int browser;
        public String link;
        public int nonMembersPopup;

        public board(String _eventSequence, String _category, String _title,
                     String _bannerId, String _startDate, String _image, int _browser,
                     String _link, int _nonMembersPopup) {
            eventSequence = _eventSequence;
            category = _category;
            title = _title;
            bannerId = _bannerId;
            startDate = _startDate;
            image = _image;
            browser = _browser;
            link = _link;
            nonMembersPopup = _nonMembersPopup;
        }
    }
}

/*
 * Holds a status code and a result with a boolean merge-history flag and a hasOwner value that is
 * a String, not a boolean.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class CheckMergeCodeObject {
    public int code;
    public final result result;

    public CheckMergeCodeObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public boolean hasMergeHistory;
        public String hasOwner;

        public result(boolean _hasMergeHistory, String _hasOwner) {
            hasMergeHistory = _hasMergeHistory;
            hasOwner = _hasOwner;
        }
    }
}

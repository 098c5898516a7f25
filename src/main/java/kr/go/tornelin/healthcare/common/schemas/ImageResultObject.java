/*
 * Single-upload counterpart of the array result: a status code, plus one final upload path and one
 * final file name.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class ImageResultObject {
    public int code;
    public final result result;

    public ImageResultObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public final String uploadPath;
        public final String filename;

        public result(String _uploadPath, String _filename) {
            uploadPath = _uploadPath;
            filename = _filename;
        }
    }
}

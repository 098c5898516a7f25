/*
 * Holds a status code and a result with two arrays, upload paths and file names, stored as given;
 * nothing here ties their lengths together.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class ImageResultArrayObject {
    public int code;
    public final result result;

    public ImageResultArrayObject(int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public final String[] uploadPath;
        public final String[] filename;

        public result(String[] _uploadPath, String[] _filename) {
            uploadPath = _uploadPath;
            filename = _filename;
        }
    }
}

/*
 * Holds a status code and a result whose auth token and secret strings are final and fixed once
 * built.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class FatKeyObject {
    public int code;
    public final result result;

    public FatKeyObject( int _code, result _result) {
        code = _code;
        result = _result;
    }

    public static final class result {
        public final String auth_token;
        public final String auth_secret;

        public result( String _auth_token, String _auth_secret) {
            auth_token = _auth_token;
            auth_secret = _auth_secret;
        }
    }
}

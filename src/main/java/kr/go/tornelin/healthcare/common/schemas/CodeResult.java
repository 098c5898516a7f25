/*
 * Carries only a final integer status code.
 */
package kr.go.tornelin.healthcare.common.schemas;

public class CodeResult {

    public final int code;

    public CodeResult(int _code) {
        code = _code;
    }
}

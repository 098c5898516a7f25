/*
 * Unchecked SDK error that carries a numeric code next to the usual message and cause. ApiCallback
 * puts the HTTP status here. Every constructor sets the code.
 */
package com.cyridex.redwood.sdk.common.model;

/**
 * 에러 객체
 */
public class PhrSdkError extends RuntimeException {

    public int code;

    public PhrSdkError(int errCode) {
        super();
        code = errCode;
    }
    public PhrSdkError(int errCode, String message) {
        super(message);
        code = errCode;
    }
    public PhrSdkError(int errCode, String message, Throwable cause) {
        super(message, cause);
        code = errCode;
    }
    public PhrSdkError(int errCode, Throwable cause) {
        super(cause);
        code = errCode;
    }

}

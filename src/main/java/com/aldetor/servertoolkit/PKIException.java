/*
 * Checked exception with a numeric code and description; the message is built once as "code:
 * desc", so 100 and "timeout" give "100: timeout".
 */
package com.aldetor.servertoolkit;

/** A server toolkit failure with its code. */
public class PKIException extends Exception {
    private int errorCode;
    private String errorDesc;

    public PKIException(int errorCode, String errorDesc) {
        super(errorCode + ": " + errorDesc);
        this.errorCode = errorCode;
        this.errorDesc = errorDesc;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    /**
     * The setters leave getMessage as it was first built.
     */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }
}

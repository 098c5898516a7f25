// Stand-in for the HSJPKI toolkit, not the vendor's code: the last error of a CRL tool.
package com.normerio.hsjpki.common;

import java.io.Serializable;

public class CrlBase implements Serializable {
    private String errorMessage = "";
    private int errorCode;

    protected void setError(String message, int code) {
        errorMessage = message;
        errorCode = code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLastErrorDesc() {
        return errorMessage;
    }

    public int getLastErrorCode() {
        return errorCode;
    }
}

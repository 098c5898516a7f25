package com.aldetor.app.security;

/** A failure of the security API, with a numeric code where the caller gives one. */
public class CryptoException extends Exception {
    private final int code;

    public CryptoException(String message) {
        this(0, message);
    }

    public CryptoException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

package com.aldetor.app.security;

/** The E2E filter's settings: the server certificate fields are filtered with; empty means no filtering. */
public class FilterE2ECrypto {
    private static final FilterE2ECrypto INSTANCE = new FilterE2ECrypto();
    private String certificate = "";
    private boolean debug;

    public static FilterE2ECrypto getInstance() {
        return INSTANCE;
    }

    public void init(String certificate, boolean debug) throws Exception {
        if (certificate == null) throw new Exception("certificate is null");
        this.certificate = certificate;
        this.debug = debug;
    }
}

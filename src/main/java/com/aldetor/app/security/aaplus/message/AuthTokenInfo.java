package com.aldetor.app.security.aaplus.message;

/** What a token states: the app hash and hashed length the server expects, the random process and the client nonce. */
public class AuthTokenInfo {
    private final String appHash, appLen, randomProcess;
    private final byte[] clientNonce;

    AuthTokenInfo(String appHash, String appLen, String randomProcess, byte[] clientNonce) {
        this.appHash = appHash;
        this.appLen = appLen;
        this.randomProcess = randomProcess;
        this.clientNonce = clientNonce;
    }

    public String getAPPHash() {
        return appHash;
    }

    public String getAPPLen() {
        return appLen;
    }

    public String getRandomProcess() {
        return randomProcess;
    }

    public byte[] getClientNonce() {
        return clientNonce;
    }
}

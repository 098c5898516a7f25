package com.aldetor.app.security.aaplus.message;

/** What an ApplicationID names: the integrity server URL, the package, a description and the server's public key. */
public class ApplicationInfo {
    private final String aaplusUrl, packageName, description;
    private final byte[] serverPublicKey;

    ApplicationInfo(String aaplusUrl, String packageName, String description, byte[] serverPublicKey) {
        this.aaplusUrl = aaplusUrl;
        this.packageName = packageName;
        this.description = description;
        this.serverPublicKey = serverPublicKey;
    }

    public String getAaplusUrl() {
        return aaplusUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDescription() {
        return description;
    }

    public byte[] getServerPublicKey() {
        return serverPublicKey;
    }
}

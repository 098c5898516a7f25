package com.aldetor.app.security.aaplus.message;

/** The request a device ID was issued for: the service and the package. */
public class ReqDeviceIDInfo {
    private final String serviceName, packageName;

    ReqDeviceIDInfo(String serviceName, String packageName) {
        this.serviceName = serviceName;
        this.packageName = packageName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getPackageName() {
        return packageName;
    }
}

// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

public class HealthDevice {
    private final String mUuid;

    HealthDevice(String uuid) { mUuid = uuid; }

    public String getUuid() { return mUuid; }
}

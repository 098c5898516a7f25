// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

public class HealthConnectionErrorResult {
    public static final int PLATFORM_NOT_INSTALLED = 2;

    private final int mErrorCode;
    private final boolean mHasResolution;

    HealthConnectionErrorResult(int errorCode, boolean hasResolution) {
        mErrorCode = errorCode;
        mHasResolution = hasResolution;
    }

    public int getErrorCode() { return mErrorCode; }

    public boolean hasResolution() { return mHasResolution; }
}

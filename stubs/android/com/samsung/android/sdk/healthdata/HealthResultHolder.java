// Stand-in for the Samsung Health Data SDK, not the vendor's code: by default a phone without Samsung Health; tests set one up through HealthDataStore's *ForTest hooks.
package com.samsung.android.sdk.healthdata;

import android.os.Handler;
import android.os.Looper;

public class HealthResultHolder<T> {
    public interface ResultListener<T> {
        void onResult(T result);
    }

    private final Handler mHandler;
    private final T mResult;

    HealthResultHolder(Handler handler, T result) {
        mHandler = handler != null ? handler : new Handler(Looper.getMainLooper());
        mResult = result;
    }

    public void setResultListener(ResultListener<T> listener) {
        mHandler.post(() -> listener.onResult(mResult));
    }
}

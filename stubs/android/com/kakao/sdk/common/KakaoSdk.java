// Stand-in for the Kakao SDK, not the vendor's code: init keeps the app key and the application
// context; nothing else of the SDK is called.
package com.kakao.sdk.common;

import android.content.Context;

public final class KakaoSdk {
    private static String appKey;
    private static Context applicationContext;

    private KakaoSdk() {
    }

    public static synchronized void init(Context context, String appKey) {
        KakaoSdk.applicationContext = context.getApplicationContext();
        KakaoSdk.appKey = appKey;
    }
}

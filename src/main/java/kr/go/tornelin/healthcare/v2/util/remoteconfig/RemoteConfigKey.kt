/*
 * Selects the review popup's remote config key, using the test key on the test server.
 */
package kr.go.tornelin.healthcare.v2.util.remoteconfig

import kr.go.tornelin.healthcare.v2.config.ServerModeConfig

object RemoteConfigKey {
    val REMOTE_REVIEW_POPUP_ANDROID =
        if (ServerModeConfig.isTestServer()) "review_popup_android_test" else "review_popup_android"
}

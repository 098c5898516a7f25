/*
 * Loads Firebase Remote Config and copies one of its values into app preferences. `fetch` sets the
 * defaults and the fetch interval. Once the settings are applied, `setValues` calls
 * fetch-and-activate. When that finishes, the review popup flag is written to `AppPreference`,
 * whether the fetch succeeded or failed. The Remote Config instance is shared and created on first
 * use.
 */
package kr.go.tornelin.healthcare.v2.util.firebase

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import kr.go.tornelin.healthcare.R
import kr.go.tornelin.healthcare.common.util.AppPreference
import kr.go.tornelin.healthcare.common.util.CLog
import kr.go.tornelin.healthcare.v2.config.ServerModeConfig
import kr.go.tornelin.healthcare.v2.util.remoteconfig.RemoteConfigKey

object FirebaseRemoteConfigManager {
    // 가져오기까지 소요시간 (초) = 1시간
    private const val REMOTE_CONFIG_CACHING_TIME = 3600L

    /**
     * Obtained on first access, so nothing touches Firebase until `fetch` runs.
     */
    private val remoteConfig: FirebaseRemoteConfig by lazy { FirebaseRemoteConfig.getInstance() }

    /**
     * 테스트, QA 서버만 fetch 간격을 1초로 설정
     */
    private fun getCachingTime(): Long =
        if (ServerModeConfig.isTestServer() || ServerModeConfig.isQAServer()) {
            // A one-second minimum interval lets almost every call fetch fresh values on test or
            // QA servers, instead of once per hour.
            1L
        } else {
            REMOTE_CONFIG_CACHING_TIME
        }

    /**
     * remoteConfig 값을 가져옵니다.
     */
    fun fetch() {
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(getCachingTime())
            .build()

        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        // Fetching starts only inside this callback, so the chosen minimum interval is already in
        // force when it runs.
        remoteConfig.setConfigSettingsAsync(configSettings).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                setValues()
            } else {
                CLog.e(task.exception?.message)
            }
        }
    }

    /**
     * 값을 가져온 후 각 키별로 값을 가져와서 프리퍼런스를 업데이트합니다.
     */
    private fun setValues() {
        // The catch covers only exceptions thrown while starting the fetch, not failures reported
        // later through the task.
        try {
            remoteConfig.fetchAndActivate()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful.not()) {
                        CLog.e("RemoteConfigException : ${task.exception?.stackTraceToString()}")
                    }

                    // Runs on failure too, so the preference gets the last activated value or the
                    // XML default.
                    setValuesToAppPreference()
                }
        } catch (e: Exception) {
            CLog.e(e.stackTraceToString())
        }
    }

    /**
     * 리모트 컨피그 값을 기반으로 SharedPreference의 값을 업데이트합니다.
     */
    private fun setValuesToAppPreference() {
        val editor = AppPreference.edit()
        editor.putBoolean(
            "REMOTE_CONFIG_REVIEW_POPUP_VISIBLE",
            remoteConfig.getBoolean(RemoteConfigKey.REMOTE_REVIEW_POPUP_ANDROID),
        )
        // `apply` saves asynchronously and does not report errors.
        editor.apply()
    }
}

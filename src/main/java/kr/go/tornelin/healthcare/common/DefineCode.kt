/*
 * Holds shared constants for push codes, notification ids, accelerometer step-detection tuning,
 * and step-update action and extra names.
 */
package kr.go.tornelin.healthcare.common

import kr.go.tornelin.healthcare.v2.config.ServerModeConfig

object DefineCode {

    /**
     * 공통코드 분류코드
     */
    var APP_PUSH = "PUSH"

    const val WEB_SERVICE_CODE = "wristdoctor"

    const val ACTIVITY_PERMISSION_NOTIFICATION_ID = 2
    const val SEOUL_HEALTH_NOTIFICATION_ID = 1

    // Accelerometer delay & threshold
    const val PREFERENCE_ACCELEROMETER_STEP_DELAY = 300
    const val PREFERENCE_ACCELEROMETER_THRESHOLD = 6

    const val STEP_NOTI_ID = 1

    const val ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH = "ACTION_SERVICE_STEP_UPDATE_SEOUL_HEALTH"
    const val EXTRA_STEP_UPDATE = "EXTRA_STEP_UPDATE"

    /**
     * This value is picked once, when DefineCode is first loaded, from
     * ServerModeConfig.isTestServer(), so a later server switch doesn't change it.
     */
    val FCM_EXP_EVENT_TOPIC = if(ServerModeConfig.isTestServer()) "exp_event_aos_test" else "exp_event_aos"
}

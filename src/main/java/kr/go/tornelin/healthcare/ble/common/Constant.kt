/*
 * Gathers app-wide constants: build flags, retry and type codes, notification channel identifiers
 * and health data keys. Because every value is a const val, it is inlined where used, so any
 * change needs a rebuild of all callers.
 */
package kr.go.tornelin.healthcare.ble.common

object Constant {

    const val CHECK_TRUST_APP = true
    const val PREVENT_SCREEN_CAPTURE = false
    const val IS_SYNC_ALL_HEALTH_DATA = true
    const val IS_COMMERCIAL = true
    const val IS_STAGING = true


    // ✅ 연결 재시도 최대 횟수
    const val RETRY_CONNECT_COUNT = 4

    /**
     * These three codes are the distinct integers 0, 1 and 2, so a new code must not reuse one of
     * them.
     */
    const val TYPE_UPDATE = 0
    const val TYPE_CLOSE = 1
    const val TYPE_APP_FINISH = 2

    /**
     * These tags are lowercase, so "samsung" here is not equal to DeviceUtil.SAMSUNG ("Samsung")
     * under a case-sensitive comparison.
     */
    const val DEVICE = "device"
    const val SAMSUNG = "samsung"
    const val NO_BAND = "noband"

    // ✅ API 코드
    const val CODE_SUCCESS = "200"

    // ✅ 파일 캐시 저장 location
    const val FILE_CACHE_DIRECTORY_NAME = "pickImg"

    // ✅ 채널 ID & 이름 & 알림 ID
    const val CHANNEL_ID_FOR_PEDOMETER = "kr.go.tornelin.channel.id.for.pedometer"
    const val CHANNEL_NAME_FOR_PEDOMETER = "손목닥터 걸음수"
    /**
     * The pedometer and push notifications use different IDs, 1000 and 1001.
     */
    const val NOTIFICATION_ID_FOR_PEDOMETER = 1000

    const val CHANNEL_ID_FOR_PUSH = "kr.go.tornelin.channel.id.for.push"
    const val CHANNEL_NAME_FOR_PUSH = "손목닥터 알림"
    const val NOTIFICATION_ID_FOR_PUSH_REST = 1001
    const val ACTION_NOTIFICATION_CLICK = "kr.go.tornelin.action.notification.click"

    // ✅ 헬스 데이터 KEY
    const val KEY_STEP = "step"
    const val KEY_HEART_RATE = "heartRate"
    const val KEY_SLEEP = "sleep"
    const val KEY_EXERCISE = "exercise"
    const val KEY_OXYGEN = "oxygenSaturation"
    const val KEY_STRESS = "stress"

}

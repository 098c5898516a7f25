/*
 * Maps a device name to the number of health data kinds that device measures. getHealthDataCount
 * checks the name against a fixed list of model names, in order, and returns the count for the
 * first one found. It returns 0 when none match.
 */
package kr.go.tornelin.healthcare.ble.common

object DeviceUtil {

    // ✅ 헬스케어 시작 이름
    const val START_WITH_IN_BODY = "InBody"
    const val START_WITH_IN_LAB = "InLab"
    /**
     * Both prefixes are also the start of the full names MP_203 and MP_301.
     */
    const val START_WITH_MP_203 = "MP-2"
    const val START_WITH_MP_301 = "MP-3"

    // ✅ 헬스케어 이름
    const val JOIN_FIT = "JOINFIT"
    const val SE_HL5 = "SE_HL5"
    const val SE_HL7 = "SE_HL7"
    const val P_WATCH = "P_WATCH"

    const val MP_203 = "MP-203"
    const val MP_301 = "MP-301"

    const val IN_LAB_WATCH = "InLabWATCH"

    const val IN_BODY_WATCH = "InBodyWATCH"
    const val IN_BODY_BAND_2 = "InBodyBand2"

    const val PWB_600S = "PWB-600S"

    // ✅ BLE 장치 매니저
    const val BLE_MANGER_DEVICE = "BLEMgrDevice"

    // ✅ 삼성 기기
    const val SAMSUNG = "Samsung"

    // ✅ 각 디바이스 별 측정하는 헬스 데이터 개수
    const val JOIN_FIT_COUNT = 6
    const val SE_HL5_COUNT = 5
    const val SE_HL7_COUNT = 6
    const val P_WATCH_COUNT = 6
    const val PWB_600S_COUNT = 4
    const val MP_203_COUNT = 5
    const val MP_301_COUNT = 5

    /**
     * 디바이스 이름에 따라 측정 가능한 헬스 데이터 개수 반환
     */
    fun getHealthDataCount(deviceNm: String): Int {
        // The first match wins. For example, "SE_HL7-01" fails the SE_HL5 check and returns 6.
        // Matching is case-sensitive. InBody and InLab names are not checked, so "InBodyWATCH"
        // returns 0.
        return when {
            deviceNm.contains(SE_HL5) -> SE_HL5_COUNT
            deviceNm.contains(SE_HL7) -> SE_HL7_COUNT
            deviceNm.contains(MP_203) -> MP_203_COUNT
            deviceNm.contains(MP_301) -> MP_301_COUNT
            deviceNm.contains(P_WATCH) -> P_WATCH_COUNT
            deviceNm.contains(JOIN_FIT) -> JOIN_FIT_COUNT
            deviceNm.contains(PWB_600S) -> PWB_600S_COUNT
            else -> 0
        }
    }
}

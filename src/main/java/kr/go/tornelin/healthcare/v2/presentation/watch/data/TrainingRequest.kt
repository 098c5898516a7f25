package kr.go.tornelin.healthcare.v2.presentation.watch.data

import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchTraining

data class TrainingRequest(
    /** 측정 시작일시 [2022-01-01 00:00:00] */
    val mesureBeginDt: String,
    /** 측정 종료일시 [2022-01-01 00:00:00] */
    val measureEndDt: String,
    /** 운동명 */
    val exrciseNm: String,
    /** 운동명_설명 (운동명 값을 그대로 사용) */
    val exrciseDc: String,
    /** 운동시간(분) */
    val exrciseTimeMi: Int,
    /** 칼로리 */
    val exrciseCal: String,
    /** 거리 -> Int toString */
    val exrciseDstnc: String,
    /** 데이터 출처 -> "samsungHealth" 또는 "manual" */
    val mesureMethodNm: String,
    /** 고강도 운동시간 -> 0으로 보냄 */
    val highinExrciseTimeMi: Int,
    /** 중강도 운동시간 -> 0으로 보냄 */
    val mediinExrciseTimeMi: Int,
    /** 웜업 운동시간 -> 0으로 보냄 */
    val warmupExrciseTimeMi: Int,
    /** 운동 기기별 구분 -> 웨어러블 mac 주소 */
    val deviceId: String,
    /** 최대 심박수  */
    val exrciseMaxHr: Int,
    /** 최소 심박수 */
    val exrciseMinHr: Int,
    /** 평균 심박수 */
    val exrciseAvgHr: Int
) {
    companion object {

        /**
         * Builds the request from a stored WatchTraining. The start time comes from
         * createTimeMillis and the end time from endTimeMillis, both formatted as yyyy-MM-dd
         * HH:mm:ss.
         */
        fun create(training: WatchTraining): TrainingRequest {
            // Calorie, distance and heart rates are truncated by toInt, so 152.9 kcal is sent as
            // "152". The source is samsungHealth only when mac contains "SamsungHealth" with that
            // exact case. Any other mac is sent as manual.
            return TrainingRequest(
                mesureBeginDt = DateUtil.getDate(
                    training.createTimeMillis,
                    "yyyy-MM-dd HH:mm:ss"
                ),
                measureEndDt = DateUtil.getDate(
                    training.endTimeMillis,
                    "yyyy-MM-dd HH:mm:ss"
                ),
                exrciseNm = training.display,
                exrciseDc = training.display,
                exrciseTimeMi = training.duration,
                exrciseCal = training.calorie.toInt().toString(),
                exrciseDstnc = training.distance.toInt().toString(),
                //운동 데이터 측정 출처 구분 (기본 : manual)
                mesureMethodNm = if (training.mac.contains("SamsungHealth")) "samsungHealth" else "manual",
                highinExrciseTimeMi = 0,
                mediinExrciseTimeMi = 0,
                warmupExrciseTimeMi = 0,
                deviceId = training.mac,
                exrciseMaxHr = training.max.toInt(),
                exrciseMinHr = training.min.toInt(),
                exrciseAvgHr = training.hr.toInt()
            )
        }
    }
}

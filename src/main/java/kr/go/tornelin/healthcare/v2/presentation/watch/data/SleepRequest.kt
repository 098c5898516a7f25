/*
 * Maps one stored WatchSleep record to a flat request holding formatted start and end times, a
 * measurement method label, the device identifier and each sleep stage duration converted with
 * toInt.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.data

import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchSleep

data class SleepRequest(
    val mesureBeginDt: String,
    val mesureEndDt: String,
    val mesureMethodNm: String,
    val deviceId: String,
    val totSleepTimeMi: Int,
    val deepSleepTimeMi: Int,
    val lightSleepTimeMi: Int,
    val awakeTimeMi: Int,
    val remSleepTimeMi: Int,
) {

    companion object {

        /**
         * The method label is samsungHealth only when the record's mac string contains
         * SamsungHealth. Every other mac value, including an empty one, is labelled manual.
         */
        fun create(sleep: WatchSleep): SleepRequest = SleepRequest(
            mesureBeginDt = DateUtil.getDate(sleep.startTimeMillis, "yyyy-MM-dd HH:mm:ss"),
            mesureEndDt = DateUtil.getDate(sleep.endTimeMillis, "yyyy-MM-dd HH:mm:ss"),
            mesureMethodNm = if (sleep.mac.contains("SamsungHealth")) "samsungHealth" else "manual",
            deviceId = sleep.mac,
            totSleepTimeMi = sleep.total.toInt(),
            deepSleepTimeMi = sleep.deep.toInt(),
            lightSleepTimeMi = sleep.light.toInt(),
            awakeTimeMi = sleep.awake.toInt(),
            remSleepTimeMi = sleep.rem.toInt()
        )
    }
}

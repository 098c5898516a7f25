/*
 * Turns stored WatchStress readings into stress requests, either one per reading or one per clock
 * hour. The list form buckets readings by the hour they fall in and summarizes each bucket's
 * stress values into a max, a min and a mean.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.data

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchStress

data class StressRequest(
    val mesureBeginDt: String,
    val mesureEndDt: String,
    val mesureMethodNm: String,
    val deviceId: String,
    val maxStress: Int,
    val minStress: Int,
    val avgStress: Int,
) {

    companion object {

        /**
         * Begin and end both come from the single creation time, and avgStress copies the
         * reading's stress field.
         */
        fun create(stress: WatchStress): StressRequest = StressRequest(
            mesureBeginDt = DateUtil.getDate(stress.createTimeMillis, "yyyy-MM-dd HH:mm:ss"),
            mesureEndDt = DateUtil.getDate(stress.createTimeMillis, "yyyy-MM-dd HH:mm:ss"),
            mesureMethodNm = if (stress.mac.contains("SamsungHealth")) "samsungHealth" else "manual",
            deviceId = stress.mac,
            maxStress = stress.max.toInt(),
            minStress = stress.min.toInt(),
            avgStress = stress.stress.toInt(),
        )

        // Groups measurements by hour and summarizes max, min and average stress per hour
        fun create(list: List<WatchStress>): List<StressRequest> {

            return list.groupBy {
                // The group key is the reading time with minutes, seconds and milliseconds cleared
                // in the default time zone, so readings at 14:37:12.500 and 14:05:00 share the
                // 14:00:00 bucket.
                Calendar.getInstance().apply {
                    timeInMillis = it.createTimeMillis
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                }.timeInMillis
            }.map {
                val createTime = it.key
                val group = it.value

                if (group.isEmpty()) return@map null

                val startMillis = createTime
                // The end is one second before the next hour, so a 14:00:00 bucket ends at
                // 14:59:59.
                val endMillis = createTime + TimeUnit.HOURS.toMillis(1) - TimeUnit.SECONDS.toMillis(1)

                val startTime = DateUtil.getDate(startMillis, "yyyy-MM-dd HH:mm:ss")
                val endTime = DateUtil.getDate(endMillis, "yyyy-MM-dd HH:mm:ss")
                // The device identifier and the method label come from the group's first reading
                // only.
                val mac = group.firstOrNull()?.mac ?: ""
                val measureMethodNm = if (mac.contains("SamsungHealth")) "samsungHealth" else "manual"
                // The Double mean is truncated by toInt below, so stress values 3 and 4 average
                // 3.5 and are sent as 3.
                val avgStress = group.map { stress -> stress.stress }.average()
                val minStress = group.minOf { stress -> stress.stress }
                val maxStress = group.maxOf { stress -> stress.stress }

                return@map StressRequest(
                    mesureBeginDt = startTime,
                    mesureEndDt = endTime,
                    mesureMethodNm = measureMethodNm,
                    deviceId = mac,
                    maxStress = maxStress.toInt(),
                    minStress = minStress.toInt(),
                    avgStress = avgStress.toInt(),
                )
            }.filterNotNull()
        }
    }
}

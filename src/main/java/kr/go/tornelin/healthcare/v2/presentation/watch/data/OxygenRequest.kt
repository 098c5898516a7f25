/*
 * Converts raw watch SpO2 readings into one upload record per local clock hour. create groups each
 * WatchOxygen by its hour start. It then builds one OxygenRequest per group, with
 * DateUtil-formatted bounds and the maximum, minimum and average of the oxygen values. Device id
 * and method come from the group's first reading, so an hour with mixed sources reports only that
 * one.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.data

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchOxygen

data class OxygenRequest(
    val mesureBeginDt: String,  // 측정시작시간 YYYY-MM-DD HH24:MI:SS
    val mesureEndDt: String,    // 측정종료시간 YYYY-MM-DD HH24:MI:SS
    val mesureMethodNm: String, // 측정방법명 (samsungHealth, manual)
    val deviceId: String,       // 장치아이디
    val maxSpo2: Int,           // 최대산소포화도(%)
    val minSpo2: Int,           // 최소산소포화도(%)
    val avgSpo2: Int,           // 평균산소포화도(%)
) {
    companion object {
        fun create(list: List<WatchOxygen>): List<OxygenRequest> {
            // The map keeps insertion order, so the results are ordered by each hour's first
            // appearance in the input list.
            val hourlyGroups = mutableMapOf<Long, MutableList<WatchOxygen>>()

            // 각 데이터를 시간별 그룹에 분류
            for (oxygen in list) {
                // Truncation uses the default time zone, so readings at 09:02 and 09:58 share the
                // 09:00:00.000 key.
                val cal = Calendar.getInstance()
                cal.timeInMillis = oxygen.createTimeMillis
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val hourStartTime = cal.timeInMillis

                hourlyGroups.getOrPut(hourStartTime) { mutableListOf() }.add(oxygen)
            }

            return hourlyGroups.mapNotNull { (hourStartMillis, hourData) ->
                if (hourData.isEmpty()) return@mapNotNull null

                val startDateTime = DateUtil.getDate(hourStartMillis, "yyyy-MM-dd HH:mm:ss")
                // One hour minus one second means a 09:00:00 start ends at 09:59:59.
                val endDateTime = DateUtil.getDate(
                    hourStartMillis + TimeUnit.HOURS.toMillis(1) - TimeUnit.SECONDS.toMillis(1),
                    "yyyy-MM-dd HH:mm:ss"
                )

                val firstMac = hourData.firstOrNull()?.mac ?: ""
                // Only a mac containing exactly "SamsungHealth" counts as samsungHealth.
                val measureMethod = if (firstMac.contains("SamsungHealth")) "samsungHealth" else "manual"

                OxygenRequest(
                    mesureBeginDt = startDateTime,
                    mesureEndDt = endDateTime,
                    mesureMethodNm = measureMethod,
                    deviceId = firstMac,
                    maxSpo2 = hourData.maxOf { it.oxygen }.toInt(),
                    minSpo2 = hourData.minOf { it.oxygen }.toInt(),
                    avgSpo2 = hourData.sumOf { it.oxygen }.div(hourData.size).toInt()
                )
            }
        }
    }
}

/*
 * Converts raw watch heart-rate readings into one upload record per clock hour. create buckets
 * each WatchHR by the start of its local hour. For each bucket it formats the hour's first and
 * last second through DateUtil and reduces the readings to maximum, minimum and average. The
 * device id and method are taken from the bucket's first reading.
 */
package kr.go.tornelin.healthcare.v2.presentation.watch.data

import java.util.Calendar
import java.util.concurrent.TimeUnit
import kr.go.tornelin.healthcare.common.util.DateUtil
import kr.go.tornelin.healthcare.v2.db.model.WatchHR

data class HeartRateRequest(
    val mesureBeginDt: String,  //측정시작시간  	 YYYY-MM-DD HH24:MI:SS
    val mesureEndDt: String,    //측정종료시간   	 YYYY-MM-DD HH24:MI:SS
    val mesureMethodNm: String, //측정방법명  (samsungHealth, manual)
    val deviceId: String,       //장치아이디  	 단말기정보
    val maxHr: Int,             //최대심박수  	(BPM)(int)
    val minHr: Int,             //최소심박수  	 BPM(int)
    val avgHr: Int,             //평균심박수  	BPM(int)
) {
    companion object {
        fun create(list: List<WatchHR>): List<HeartRateRequest> {
            // Keys are hour-start epoch millis. mutableMapOf keeps insertion order, so the output
            // follows the order in which each hour first appears in the input.
            val hourlyGroups = mutableMapOf<Long, MutableList<WatchHR>>()

            // 각 데이터를 시간별 그룹에 분류
            for (heartRate in list) {
                // Uses the default time zone, so a reading at 14:37:12.500 local time falls into
                // the 14:00:00.000 bucket.
                val cal = Calendar.getInstance()
                cal.timeInMillis = heartRate.createTimeMillis
                cal.set(Calendar.MINUTE, 0)
                cal.set(Calendar.SECOND, 0)
                cal.set(Calendar.MILLISECOND, 0)
                val hourStartTime = cal.timeInMillis

                hourlyGroups.getOrPut(hourStartTime) { mutableListOf() }.add(heartRate)
            }

            return hourlyGroups.mapNotNull { (hourStartMillis, hourData) ->
                if (hourData.isEmpty()) return@mapNotNull null

                val startDateTime = DateUtil.getDate(hourStartMillis, "yyyy-MM-dd HH:mm:ss")
                // This is the hour's last second, so a 14:00:00 start gives 14:59:59.
                val endDateTime = DateUtil.getDate(
                    hourStartMillis + TimeUnit.HOURS.toMillis(1) - TimeUnit.SECONDS.toMillis(1),
                    "yyyy-MM-dd HH:mm:ss"
                )

                val firstMac = hourData.firstOrNull()?.mac ?: ""
                // The check is case-sensitive, and any other mac, including an empty one, is
                // labelled manual.
                val measureMethod = if (firstMac.contains("SamsungHealth")) "samsungHealth" else "manual"

                HeartRateRequest(
                    mesureBeginDt = startDateTime,
                    mesureEndDt = endDateTime,
                    mesureMethodNm = measureMethod,
                    deviceId = firstMac,
                    maxHr = hourData.maxOf { it.hr }.toInt(),
                    minHr = hourData.minOf { it.hr }.toInt(),
                    avgHr = hourData.sumOf { it.hr }.div(hourData.size).toInt()
                )
            }
        }
    }
}

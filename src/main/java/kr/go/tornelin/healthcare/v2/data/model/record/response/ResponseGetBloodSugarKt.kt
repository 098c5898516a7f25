/*
 * Turns the server's blood sugar rows into a BloodSugarData keyed by measurement state, splitting
 * each "HH:mm" time and passing the hour through DateUtils for the AM flag and 12-hour value.
 */
@file:JvmName("ResponseGetBloodSugarKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarData
import kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar.BloodSugarTimeState
import kr.go.tornelin.healthcare.v2.util.date.DateUtils

/**
 *  혈당 Data to Domain
 */
fun List<ResponseGetBloodSugar>.toDomain(): BloodSugarData {
    return BloodSugarData(
        bloodSugarLog = this.mapNotNull { item ->
            val timeParts = item.time.split(":")
            // A missing or non-numeric hour or minute becomes 0, so "7" gives 7:00 and "ab:15"
            // gives 0:15.
            val bloodSugarHour = timeParts.getOrNull(0)?.toIntOrNull() ?: 0
            val bloodSugarMin = timeParts.getOrNull(1)?.toIntOrNull() ?: 0

            val bloodSugarState = BloodSugarTimeState.getValueByString(item.state)
            // Rows whose state matches no BloodSugarTimeState are dropped instead of failing the
            // list.
            if (bloodSugarState == null) return@mapNotNull null

            bloodSugarState to BloodSugarData.BloodSugarLogData(
                isAm = DateUtils.getIsAm(bloodSugarHour),
                hour = DateUtils.toTime12Hour(bloodSugarHour),
                minute = bloodSugarMin,
                savedBloodSugar = item.value
            )
        }.associate {
            // If two rows share a state, only the later one in the list is kept.
            it.first to it.second
        }
    )
}

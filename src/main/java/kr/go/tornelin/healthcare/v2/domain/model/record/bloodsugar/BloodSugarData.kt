/*
 * Holds at most one blood-sugar reading per time state, each with an AM flag, hour and minute; the
 * map starts empty.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.bloodsugar

data class BloodSugarData(
    val bloodSugarLog: Map<BloodSugarTimeState, BloodSugarLogData> = mapOf()
) {
    data class BloodSugarLogData(
        val isAm: Boolean = true,
        val hour: Int = 0,
        val minute: Int = 0,
        val savedBloodSugar: Int = 0
    )
}

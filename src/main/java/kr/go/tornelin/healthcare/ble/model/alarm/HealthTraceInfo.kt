/*
 * Nullable holder for typed health readings, where every field has a default so an empty instance
 * needs no arguments.
 */
package kr.go.tornelin.healthcare.ble.model.alarm

data class HealthTraceInfo(
    val data: Data? = null
) {

    data class Data(
        val healthDataList: List<HealthData>? = null
    )

    data class HealthData(
        val type: String? = null,
        val value: Int = 0
    )
}

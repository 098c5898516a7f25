package kr.go.tornelin.healthcare.helper

/**
 * A row of the legacy daily table: steps, water, toilet visits and weight of one date.
 */
data class ConfigurationVo(
    var seq: Int = 0,
    var step: Int = 0,
    var water: String? = "",
    var water_count: Int = 0,
    var bowel: String? = "",
    var bowel_count: Int = 0,
    var date: String? = "",
    var weight: String? = "",
    var updateStatus: Int = 0,
) {
    constructor(step: Int, water: String?, water_count: Int, bowel: String?, bowel_count: Int, date: String?, weight: String?, updateStatus: Int) :
        this(0, step, water, water_count, bowel, bowel_count, date, weight, updateStatus)
}

package kr.go.tornelin.healthcare.v2.domain.model.record.request

/**
 * Weight request; the weight is a Double with no range check.
 */
data class RequestWeightDataEntity(
    val date: String,
    val weight: Double
)

package kr.go.tornelin.healthcare.util.model

import java.util.Date

/** One Samsung Health heart-rate sample. */
data class SHeartRateModel(
    var date: Date? = null,
    var heartRateValue: Float = 0f
)

package kr.go.tornelin.healthcare.util.model

/** Samsung Health readings gathered before they become one record: start times and values. */
data class SHealthModel(
    var startDataList: MutableList<Long>? = null,
    var sHealthList: MutableList<Float>? = null
)

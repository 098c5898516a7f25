package kr.go.tornelin.healthcare.v2.data.model.record.response

/**
 *  혈당 조회를 하자
 */
data class ResponseGetBloodSugar(
    val date: String,
    val time: String,
    val state: String,
    val value: Int
)

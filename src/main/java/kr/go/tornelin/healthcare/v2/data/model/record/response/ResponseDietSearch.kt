package kr.go.tornelin.healthcare.v2.data.model.record.response

/**
 *  서버의 간단 식품명 검색 Response
 */
data class ResponseDietSearch(
    val totalCount: Int? = null,
    val foods: List<ResponseFood>? = null
) {
    /**
     *  응답 foods
     */
    data class ResponseFood(
        val name: String? = null,
        val kcal: Double? = null
    )
}

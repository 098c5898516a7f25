/*
 * Holds a counseling's detail and its nested answer, with each field defaulted so an empty
 * instance can be built; -1 marks an unset id or timestamp, which the answer check relies on.
 */
package kr.go.tornelin.healthcare.v2.domain.model.healthcounselings

import kr.go.tornelin.healthcare.v2.presentation.counselings.write.HealthCounselingsPhoto

/**
 * 건강상담 상세 데이터
 */
data class HealthCounselingsDetail(
    val answer: Answer = Answer(),
    val category: String = "",
    val content: String = "",
    val createdAt: Long = -1,
    val id: Long = -1,
    val title: String = "",
    val attachments: List<HealthCounselingsPhoto>? = null,
    val memo: String? = null
) {
    /**
     * 답변 데이터
     */
    data class Answer(
        val answererName: String = "",
        val content: String = "",
        val createdAt: Long = -1,
        val attachments: List<HealthCounselingsPhoto>? = null
    ) {
        /**
         * 답변완료 체크
         */
        fun isAnswered(): Boolean {
            // All three must be set: a name and content with createdAt -1 still yields false.
            return (answererName.isNotEmpty() && content.isNotEmpty() && createdAt != -1L)
        }
    }
}

/*
 * Carries the date and integer pee value of a bowel record request.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestBowelDataEntity(
    val date: String,
    val pee: Int
)

/*
 * Holds a condition record request in which only condition may be null, while date and emotion may
 * not.
 */
package kr.go.tornelin.healthcare.v2.domain.model.record.request

data class RequestConditionDataEntity(
    val date: String,
    val emotion: String,
    val condition: String?
)

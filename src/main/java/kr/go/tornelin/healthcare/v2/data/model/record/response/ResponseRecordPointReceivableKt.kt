/*
 * Builds RecordPointReceivable by position from the response; a null point count becomes 0 and a
 * null flag becomes false.
 */
@file:JvmName("ResponseRecordPointReceivableKt")

package kr.go.tornelin.healthcare.v2.data.model.record.response

import kr.go.tornelin.healthcare.v2.domain.model.record.response.RecordPointReceivable

fun ResponseRecordPointReceivable.toRecordPointReceivable() = RecordPointReceivable(
    receivablePoint ?: 0,
    grantConditionFulfilled ?: false
)

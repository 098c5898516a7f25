/*
 * States for checking and granting record points; unlike the record states there is no Loading
 * step.
 */
package kr.go.tornelin.healthcare.v2.presentation.calendar.viewmodel

import kr.go.tornelin.healthcare.v2.domain.model.record.response.DailyFoodPointReceivable

sealed class RecordUserIsPointState {
    object UnInitialized : RecordUserIsPointState()
    data class Error(val errorCode: Int) : RecordUserIsPointState()
    /**
     * Keeps the point type and date strings together with the receivability result, so one value
     * says which check it answers.
     */
    data class SuccessUserRecordData(
        val pointType: String,
        val date: String,
        val dailyFoodPointReceivable: DailyFoodPointReceivable
    ) : RecordUserIsPointState()

    object SuccessUserPutPoint : RecordUserIsPointState()
}

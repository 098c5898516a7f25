/*
 * Hands HomeViewModel.updateRecord the MEALSDATA record type and an OtherRecordUpdate built from
 * the new meal contents, which may be null.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs
import kr.go.tornelin.healthcare.v2.presentation.calendar.dialog.RecordType

internal class CollectOtherRecordState(
    private val model: HomeViewModel,
) {
    operator fun invoke(new: List<UserDailyTotalLogs.DailyMeal.Content>?) =
        model.updateRecord(RecordType.MEALSDATA, OtherRecordUpdate(new))
}

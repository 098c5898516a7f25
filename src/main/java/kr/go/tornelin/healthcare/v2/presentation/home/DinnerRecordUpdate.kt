/*
 * Function object that returns a copy of a UserRecord whose dinner is the mapped meal contents, or
 * null when none were given.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

internal class DinnerRecordUpdate(
    private val dinner: List<UserDailyTotalLogs.DailyMeal.Content>?,
) : (UserRecord) -> UserRecord {
    override fun invoke(updateRecord: UserRecord): UserRecord =
        updateRecord.copy(
            dinner = dinner?.map { it.toMealContent() },
        )
}

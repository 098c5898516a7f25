/*
 * Function object that returns a copy of a UserRecord whose other meals are the mapped contents,
 * or null when none were given.
 */
package kr.go.tornelin.healthcare.v2.presentation.home

import kr.go.tornelin.healthcare.v2.domain.model.record.response.UserDailyTotalLogs

internal class OtherRecordUpdate(
    private val other: List<UserDailyTotalLogs.DailyMeal.Content>?,
) : (UserRecord) -> UserRecord {
    override fun invoke(updateRecord: UserRecord): UserRecord =
        updateRecord.copy(
            other = other?.map { it.toMealContent() },
        )
}
